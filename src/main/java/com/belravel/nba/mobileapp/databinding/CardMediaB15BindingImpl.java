package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b15; none of its views is bound.
 */
public class CardMediaB15BindingImpl extends LayoutBinding {

    public CardMediaB15BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
