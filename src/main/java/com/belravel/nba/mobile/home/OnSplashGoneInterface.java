package com.belravel.nba.mobile.home;

import android.app.Activity;

/**
 * Told when the launcher's splash screen has gone.
 */
public interface OnSplashGoneInterface {
    void onSplashGone(Activity activity, int speedtestCheckRequired);
}
