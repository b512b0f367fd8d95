package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_player_card; none of its views is bound.
 */
public class AflPlayerCardBindingImpl extends LayoutBinding {

    public AflPlayerCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
