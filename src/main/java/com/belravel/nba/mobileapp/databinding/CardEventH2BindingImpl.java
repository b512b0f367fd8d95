package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_event_h2; none of its views is bound.
 */
public class CardEventH2BindingImpl extends LayoutBinding {

    public CardEventH2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
