package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b23; none of its views is bound.
 */
public class CardMediaB23BindingImpl extends LayoutBinding {

    public CardMediaB23BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
