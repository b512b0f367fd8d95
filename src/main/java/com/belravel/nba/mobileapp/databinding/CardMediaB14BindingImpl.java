package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b14; none of its views is bound.
 */
public class CardMediaB14BindingImpl extends LayoutBinding {

    public CardMediaB14BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
