package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b4; none of its views is bound.
 */
public class CardMediaB4BindingImpl extends LayoutBinding {

    public CardMediaB4BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
