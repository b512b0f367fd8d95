package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_media_nfl_a3; none of its views is bound.
 */
public class CardMediaNflA3BindingImpl extends LayoutBinding {

    public CardMediaNflA3BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
