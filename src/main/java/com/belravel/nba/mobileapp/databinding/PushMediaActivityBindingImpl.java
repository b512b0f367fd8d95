package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout push_media_activity; none of its views is bound.
 */
public class PushMediaActivityBindingImpl extends LayoutBinding {

    public PushMediaActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
