package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_event_h1; none of its views is bound.
 */
public class CardEventH1BindingImpl extends LayoutBinding {

    public CardEventH1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
