package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_player_media_fragment; none of its views is bound.
 */
public class AflPlayerMediaFragmentBindingImpl extends LayoutBinding {

    public AflPlayerMediaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
