package com.belravel.common.android.analytics;

import java.util.HashMap;

/**
 * Adobe Analytics for the app's screens.
 */
public class AdobeManager {

    public static boolean ADOBE_ENABLED = false;

    /**
     * A screen whose Adobe page view carries extra variables, sent once they are loaded.
     */
    public interface LoadingAdobeTracker {
        HashMap<String, Object> getLoadedAdobeExtraVars();
    }
}
