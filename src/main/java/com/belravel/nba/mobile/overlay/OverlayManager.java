/*
 * Lays a full-screen help image over an activity the first time a given screen name is seen. It
 * keeps one boolean per screen name in private preferences.
 */
package com.belravel.nba.mobile.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Help overlays: a screen's overlay image covers it the first time the screen is shown, until
 * tapped.
 */
public class OverlayManager {

    private static final String PREFS = "overlays shown";

    public static void showOverlayOnFirstLaunch(Activity activity, String screenName, int imageResource) {
        SharedPreferences shown = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (shown.getBoolean(screenName, false)) {
            return;
        }
        // The flag is saved before the overlay is shown, so the overlay appears only once even if
        // it is never tapped.
        shown.edit().putBoolean(screenName, true).apply();
        ImageView overlay = new ImageView(activity);
        overlay.setImageResource(imageResource);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        // A tap removes the image from its parent view.
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
