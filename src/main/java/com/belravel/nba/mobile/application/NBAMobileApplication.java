package com.belravel.nba.mobile.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

/**
 * The app's base: on creation it loads the settings; an app says whether and how it onboards a
 * new user, and how it tracks.
 */
public abstract class NBAMobileApplication extends Application implements ThirdPartyAnalyticsInterface {

    @Override
    public void onCreate() {
        super.onCreate();
        BelravelAccountManager.init(this);
        loadConfig();
    }

    /**
     * Makes the stored environment current, which sets the app server's URL in BaseConfig.
     */
    public void loadConfig() {
        UrlSettingsManager.getInstance().setCurrentEnvironment(this);
    }

    public abstract Intent getOnboardingIntent(Context context);

    public abstract boolean onboardingNeedsShown();

    /**
     * Called when the user has gone through onboarding.
     */
    public abstract void onboardingShown();

    public abstract boolean usesMediaEndlessScroll();
}
