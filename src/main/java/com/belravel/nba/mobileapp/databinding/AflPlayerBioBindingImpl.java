package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_player_bio; none of its views is bound.
 */
public class AflPlayerBioBindingImpl extends LayoutBinding {

    public AflPlayerBioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
