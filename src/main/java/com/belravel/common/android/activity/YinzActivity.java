/*
 * Base activity that locks the screen to portrait by default and passes each lifecycle step to a
 * static list of extensions, after the framework's own step has run. On every start it posts a
 * page-view start event to the named analytics bus, and on every stop it posts the matching end
 * event. A subclass names its screen for analytics by overriding getAnalyticsMajorResource, and
 * with the default 0 the class's simple name is used. An extension is told only of the steps that
 * happen after it is registered.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.analytics.events.AnalyticsPageViewEndEvent;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's screens. Reports a page view on the "ANALYTICS_BUS" while the screen is
 * started, and calls every registered lifecycle extension on each lifecycle step.
 */
public class YinzActivity extends AppCompatActivity {

    /**
     * Called for every YinzActivity as it goes through its lifecycle.
     */
    public interface ActivityLifecycleExtension {
        void onActivityCreated(Activity activity);
        void onActivityStarted(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
        void onActivityStopped(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    /**
     * This list is static, so every activity instance shares it and it lasts for the process.
     * Nothing here removes an entry, and an extension registered twice is called twice at each
     * step.
     */
    private static final List<ActivityLifecycleExtension> extensions = new ArrayList<ActivityLifecycleExtension>();

    public static void registerLifecycleExtension(ActivityLifecycleExtension extension) {
        extensions.add(extension);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and before the extensions. A subclass whose
        // getLockToPortrait returns false leaves the requested orientation as it was.
        if (getLockToPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        extensions.forEach(extension -> extension.onActivityCreated(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is posted on every start, so a screen that comes back from the background reports a
        // new page view. The major and minor strings are computed again in onStop for the end
        // event.
        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsPageViewStartEvent(getAnalyticsMajorString(), getAnalyticsMinorString()));
        extensions.forEach(extension -> extension.onActivityStarted(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        extensions.forEach(extension -> extension.onActivityResumed(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        extensions.forEach(extension -> extension.onActivityPaused(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsPageViewEndEvent(getAnalyticsMajorString(), getAnalyticsMinorString()));
        extensions.forEach(extension -> extension.onActivityStopped(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        extensions.forEach(extension -> extension.onActivityDestroyed(this));
    }

    /**
     * True keeps the screen in portrait.
     */
    public boolean getLockToPortrait() {
        return true;
    }

    /**
     * A string resource naming the screen for analytics, or 0.
     */
    protected int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMajorString() {
        // Example: a subclass FooActivity that keeps the default 0 reports "FooActivity". A
        // subclass that returns a string resource id reports that resource's text, which is looked
        // up twice per call.
        return getAnalyticsMajorResource() == 0 ? getClass().getSimpleName() : getString(getAnalyticsMajorResource());
    }

    public String getAnalyticsMinorString() {
        return "";
    }
}
