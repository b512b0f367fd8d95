package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout basic_player_view; none of its views is bound.
 */
public class BasicPlayerViewBindingImpl extends LayoutBinding {

    public BasicPlayerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
