package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout stat_text_header; none of its views is bound.
 */
public class StatTextHeaderBindingImpl extends LayoutBinding {

    public StatTextHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
