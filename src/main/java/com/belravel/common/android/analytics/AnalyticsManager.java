/*
 * Keeps the team id in a static field and passes analytics actions to DLog.v under the tag
 * "Analytics", with LOGGING as its flag. modeSwitch appends the team id, which prints as "null"
 * until setTeamId is called.
 */
package com.belravel.common.android.analytics;

import com.belravel.common.android.util.DLog;

/**
 * App-wide analytics state: the team id that reports are tagged with.
 */
public class AnalyticsManager {

    public static boolean LOGGING = false;
    private static String teamId;

    public static void setTeamId(String id) {
        teamId = id;
    }

    public static void modeSwitch(String action) {
        DLog.v("Analytics", action + " " + teamId, LOGGING);
    }

    public static void registerInlineClickEvent(String major, String minor, String adId, String appId) {
        DLog.v("Analytics", "inline ad click " + major + " " + minor + " " + adId + " " + appId, LOGGING);
    }
}
