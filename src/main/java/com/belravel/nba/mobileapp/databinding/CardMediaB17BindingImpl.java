package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b17; none of its views is bound.
 */
public class CardMediaB17BindingImpl extends LayoutBinding {

    public CardMediaB17BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
