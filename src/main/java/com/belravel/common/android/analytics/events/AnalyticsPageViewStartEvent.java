package com.belravel.common.android.analytics.events;

/**
 * A screen's page view starts: its analytics major and minor strings.
 */
public class AnalyticsPageViewStartEvent {
    public final String major;
    public final String minor;

    public AnalyticsPageViewStartEvent(String major, String minor) {
        this.major = major;
        this.minor = minor;
    }
}
