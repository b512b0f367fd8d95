package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout card_event_h7; none of its views is bound.
 */
public class CardEventH7BindingImpl extends LayoutBinding {

    public CardEventH7BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
