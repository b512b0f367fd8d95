package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b7; none of its views is bound.
 */
public class CardMediaB7BindingImpl extends LayoutBinding {

    public CardMediaB7BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
