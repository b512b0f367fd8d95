package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_a1; none of its views is bound.
 */
public class CardMediaA1BindingImpl extends LayoutBinding {

    public CardMediaA1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
