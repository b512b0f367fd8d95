package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout layout_sso_personalization_cell; none of its views is bound.
 */
public class LayoutSsoPersonalizationCellBindingImpl extends LayoutBinding {

    public LayoutSsoPersonalizationCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
