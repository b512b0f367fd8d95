package com.belravel.nba.mobile.gamestats.boxscore.data;

/**
 * A game's box score.
 */
public class BoxScoreData {

    /**
     * A link button shown with a game.
     */
    public static class HeadlineButton {
    }
}
