package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout layout_sso_personalization_selection; none of its views is bound.
 */
public class LayoutSsoPersonalizationSelectionBindingImpl extends LayoutBinding {

    public LayoutSsoPersonalizationSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
