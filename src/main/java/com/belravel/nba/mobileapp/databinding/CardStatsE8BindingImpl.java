package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_stats_e8; none of its views is bound.
 */
public class CardStatsE8BindingImpl extends LayoutBinding {

    public CardStatsE8BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
