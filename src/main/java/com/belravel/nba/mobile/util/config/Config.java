package com.belravel.nba.mobile.util.config;

/**
 * Which app this build is. This is the AFL club app; tests may switch the flags to reach the
 * other leagues' branches.
 */
public class Config {

    public static boolean AFL_APP = true;
    public static boolean AFLW_APP = false;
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
}
