package com.belravel.common.android.analytics.events;

/**
 * A screen's page view ends: its analytics major and minor strings.
 */
public class AnalyticsPageViewEndEvent {
    public final String major;
    public final String minor;

    public AnalyticsPageViewEndEvent(String major, String minor) {
        this.major = major;
        this.minor = minor;
    }
}
