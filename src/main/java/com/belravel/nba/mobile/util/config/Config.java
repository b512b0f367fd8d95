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
    public static boolean CANNED = false;
    public static boolean NRL_APP = false;
    public static boolean NBA_D_LEAGUE_APP = false;
    public static boolean BIG_EAST_APP = false;
    public static boolean NBL_APP = false;
    public static boolean NCAA_APP = false;
    public static boolean isTABLET = false;
    /**
     * True shows a game's home team on the left.
     */
    public static boolean useHomeTeamOnLeft = false;
    /**
     * The title-bar icon set.
     */
    public static final int RESOURCE_VERSION = 1;

    public static boolean isAFLApp() {
        return AFL_APP;
    }

    public static boolean isAFLWApp() {
        return AFLW_APP;
    }

    public static boolean isNetballApp() {
        return NETBALL_APP;
    }

    public static boolean isNRLApp() {
        return NRL_APP;
    }

    public static boolean isNBADLeagueApp() {
        return NBA_D_LEAGUE_APP;
    }

    public static boolean isBigEastApp() {
        return BIG_EAST_APP;
    }

    public static boolean isNBLApp() {
        return NBL_APP;
    }

    public static boolean isNCAAApp() {
        return NCAA_APP;
    }
}
