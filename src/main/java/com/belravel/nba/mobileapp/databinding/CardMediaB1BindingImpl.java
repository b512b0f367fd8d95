package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b1; none of its views is bound.
 */
public class CardMediaB1BindingImpl extends LayoutBinding {

    public CardMediaB1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
