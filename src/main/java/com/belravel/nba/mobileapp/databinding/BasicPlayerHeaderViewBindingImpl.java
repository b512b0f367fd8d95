package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout basic_player_header_view; none of its views is bound.
 */
public class BasicPlayerHeaderViewBindingImpl extends LayoutBinding {

    public BasicPlayerHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
