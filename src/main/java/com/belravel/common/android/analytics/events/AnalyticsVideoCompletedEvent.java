/*
 * Carries a completed video's name and live flag for analytics, stamped with wall-clock
 * milliseconds when constructed.
 */
package com.belravel.common.android.analytics.events;

public class AnalyticsVideoCompletedEvent {
    public final String videoName;
    public final long timestamp;
    public boolean isLive;

    public AnalyticsVideoCompletedEvent(String videoName, boolean isLive) {
        this.videoName = videoName;
        this.isLive = isLive;
        this.timestamp = System.currentTimeMillis();
    }
}
