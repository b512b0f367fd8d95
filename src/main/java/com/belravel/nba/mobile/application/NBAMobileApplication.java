package com.belravel.nba.mobile.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.config.Config;

/**
 * The app's base: on creation it notes whether the device is a tablet and loads the settings; an
 * app says whether and how it onboards a new user, and how it tracks.
 */
public abstract class NBAMobileApplication extends Application implements ThirdPartyAnalyticsInterface {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.isTABLET = getResources().getBoolean(R.bool.is_tablet);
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
