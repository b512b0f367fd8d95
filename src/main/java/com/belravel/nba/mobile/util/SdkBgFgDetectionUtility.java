package com.belravel.nba.mobile.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nielsen.app.sdk.AppSdk;

/**
 * Tells the Nielsen SDK when the app goes to the background (its last started activity stops) and
 * when it comes back (an activity starts while none is started).
 */
public class SdkBgFgDetectionUtility implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private int started;

    public SdkBgFgDetectionUtility(Application application) {
        this.application = application;
    }

    public void handleSdkLifecycleEvents() {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            AppSdk.appInForeground(application);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            AppSdk.appInBackground(application);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
