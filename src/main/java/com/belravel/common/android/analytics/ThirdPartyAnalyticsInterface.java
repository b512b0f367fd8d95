package com.belravel.common.android.analytics;

import android.location.Location;

import java.util.ArrayList;

/**
 * The application's tracking calls, for screens that report to the outside analytics services.
 */
public interface ThirdPartyAnalyticsInterface {
    void trackEvent(String event);

    /**
     * Extras are key/value pairs, one after the other.
     */
    void trackEventWithExtras(String event, ArrayList<String> extras);

    void startTrackingMediaItem(String title, double duration, String uniqueId, String subType);

    void trackMediaEvent(String event, String uniqueId, double position);

    void setLocation(Location location);
}
