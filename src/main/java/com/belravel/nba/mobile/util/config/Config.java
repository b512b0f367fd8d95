package com.belravel.nba.mobile.util.config;

/**
 * Which app this build is. This is the AFL club app; tests may switch the flags to reach the
 * other leagues' branches.
 */
public class Config {

    public static boolean AFL_APP = true;
    public static boolean AFLW_APP = false;
    /**
     * Distances in metres, else in feet.
     */
    public static boolean USE_METRIC = true;
    public static boolean NETBALL_APP = false;
    /**
     * True shows a game's home team on the left.
     */
    public static boolean useHomeTeamOnLeft = false;

    public static boolean isAFLApp() {
        return AFL_APP;
    }

    public static boolean isAFLWApp() {
        return AFLW_APP;
    }

    public static boolean isNetballApp() {
        return NETBALL_APP;
    }
}
