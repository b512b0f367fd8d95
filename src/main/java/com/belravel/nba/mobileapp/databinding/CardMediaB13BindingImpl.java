package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b13; none of its views is bound.
 */
public class CardMediaB13BindingImpl extends LayoutBinding {

    public CardMediaB13BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
