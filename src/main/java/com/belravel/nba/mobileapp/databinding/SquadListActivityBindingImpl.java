package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout squad_list_activity; none of its views is bound.
 */
public class SquadListActivityBindingImpl extends LayoutBinding {

    public SquadListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
