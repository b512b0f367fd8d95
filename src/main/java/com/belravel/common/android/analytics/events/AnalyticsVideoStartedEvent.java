package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/**
 * A video began: an on-demand item with its duration in seconds, or a live stream by title.
 */
public class AnalyticsVideoStartedEvent {
    public MediaItem video;
    public String duration;
    public String title;
    public boolean isLive;

    public AnalyticsVideoStartedEvent(MediaItem video, String duration) {
        this.video = video;
        this.duration = duration;
        this.title = video.title;
    }

    public AnalyticsVideoStartedEvent(String title, boolean isLive) {
        this.title = title;
        this.isLive = isLive;
    }
}
