package com.belravel.common.android.analytics.events;

/**
 * A live stream is still playing: its id.
 */
public class AnalyticsVideoProgressEvent {
    public final String id;

    public AnalyticsVideoProgressEvent(String id) {
        this.id = id;
    }
}
