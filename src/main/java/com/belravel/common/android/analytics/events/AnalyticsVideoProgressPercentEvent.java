/*
 * Carries a video's id, title and progress percentage for analytics, stored exactly as passed with
 * no timestamp.
 */
package com.belravel.common.android.analytics.events;

public class AnalyticsVideoProgressPercentEvent {
    public final String id;
    public final String title;
    public final int percent;

    public AnalyticsVideoProgressPercentEvent(String id, String title, int percent) {
        this.id = id;
        this.title = title;
        this.percent = percent;
    }
}
