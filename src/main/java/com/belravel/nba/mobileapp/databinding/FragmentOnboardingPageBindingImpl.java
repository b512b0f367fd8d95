package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout fragment_onboarding_page; none of its views is bound.
 */
public class FragmentOnboardingPageBindingImpl extends LayoutBinding {

    public FragmentOnboardingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
