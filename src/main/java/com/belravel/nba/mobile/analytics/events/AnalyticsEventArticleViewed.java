package com.belravel.nba.mobile.analytics.events;

import com.belravel.common.android.model.MediaItem;

/**
 * A media item was opened; position is its place in the list it was opened from.
 */
public class AnalyticsEventArticleViewed {
    public final MediaItem data;
    public final int position;

    public AnalyticsEventArticleViewed(MediaItem data, int position) {
        this.data = data;
        this.position = position;
    }
}
