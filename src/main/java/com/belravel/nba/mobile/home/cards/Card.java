package com.belravel.nba.mobile.home.cards;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

/**
 * Reads a card's data as the kind of item its holder shows.
 */
public class Card {

    /**
     * Null when the card holds no schedule game.
     */
    public static ScheduleGame getScheduleItem(ShadowCard card) {
        return card.data instanceof ScheduleGame ? (ScheduleGame) card.data : null;
    }

    /**
     * Null until the card's box score has loaded.
     */
    public static BoxScoreData getGameStatsItem(ShadowCard card) {
        return card.data instanceof BoxScoreData ? (BoxScoreData) card.data : null;
    }
}
