package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_player_stats_fragment; none of its views is bound.
 */
public class AflPlayerStatsFragmentBindingImpl extends LayoutBinding {

    public AflPlayerStatsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
