package com.belravel.nba.mobile.statistics.player;

/**
 * The tablet player screen's extras; tablets here use PlayerActivity too.
 */
public class TabletPlayerActivity {

    /**
     * The player's image URL, which the list showed as the thumbnail.
     */
    public static final String IMAGE_URL = "tablet player activity image url";
}
