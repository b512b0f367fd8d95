package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b16; none of its views is bound.
 */
public class CardMediaB16BindingImpl extends LayoutBinding {

    public CardMediaB16BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
