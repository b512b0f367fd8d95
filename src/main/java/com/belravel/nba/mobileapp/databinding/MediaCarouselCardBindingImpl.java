package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout media_carousel_card; none of its views is bound.
 */
public class MediaCarouselCardBindingImpl extends LayoutBinding {

    public MediaCarouselCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
