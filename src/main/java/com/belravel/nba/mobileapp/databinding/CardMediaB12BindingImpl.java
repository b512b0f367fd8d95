package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b12; none of its views is bound.
 */
public class CardMediaB12BindingImpl extends LayoutBinding {

    public CardMediaB12BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
