/*
 * Carries an exited video's name and live flag for analytics; the timestamp is epoch milliseconds
 * at construction.
 */
package com.belravel.common.android.analytics.events;

public class AnalyticsVideoExitedEvent {
    public final String videoName;
    public final long timestamp;
    public boolean isLive;

    public AnalyticsVideoExitedEvent(String videoName, boolean isLive) {
        this.videoName = videoName;
        this.isLive = isLive;
        this.timestamp = System.currentTimeMillis();
    }
}
