/*
 * Shows a page in a full-screen WebView. Every setting comes from the starting intent's extras:
 * the address to load, an optional title, and analytics names that replace the base class's when
 * present.
 */
package com.belravel.nba.mobile.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Shows a web page inside the app; its page view takes the analytics names that the extras give.
 */
public class WebActivity extends YinzMenuActivity {

    public static final String EXTRA_URL = "Web activity extra url";
    public static final String EXTRA_TITLE = "Web activity extra title";
    public static final String EXTRA_ANALYTICS_MAJOR = "Web activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR = "Web activity extra analytics minor res";

    @Override
    protected void populateViews() {
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void populateTitlebar() {
        // Without a title extra, the title bar keeps whatever the base sets.
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        String major = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR);
        // Only a missing extra falls back to the base class's name. The minor name below follows
        // the same rule.
        return major == null ? super.getAnalyticsMajorString() : major;
    }

    @Override
    public String getAnalyticsMinorString() {
        String minor = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR);
        return minor == null ? super.getAnalyticsMinorString() : minor;
    }
}
