package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_b24; none of its views is bound.
 */
public class CardMediaB24BindingImpl extends LayoutBinding {

    public CardMediaB24BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
