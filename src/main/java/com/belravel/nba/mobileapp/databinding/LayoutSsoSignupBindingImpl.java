package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout layout_sso_signup; none of its views is bound.
 */
public class LayoutSsoSignupBindingImpl extends LayoutBinding {

    public LayoutSsoSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
