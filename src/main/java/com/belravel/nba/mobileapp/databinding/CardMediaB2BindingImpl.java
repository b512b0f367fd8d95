package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b2; none of its views is bound.
 */
public class CardMediaB2BindingImpl extends LayoutBinding {

    public CardMediaB2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
