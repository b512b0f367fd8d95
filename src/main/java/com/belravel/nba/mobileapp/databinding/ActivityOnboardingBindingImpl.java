package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout activity_onboarding; none of its views is bound.
 */
public class ActivityOnboardingBindingImpl extends LayoutBinding {

    public ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
