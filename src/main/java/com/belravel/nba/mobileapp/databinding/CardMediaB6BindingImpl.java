package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b6; none of its views is bound.
 */
public class CardMediaB6BindingImpl extends LayoutBinding {

    public CardMediaB6BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
