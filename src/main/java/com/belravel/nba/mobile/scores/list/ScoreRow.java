package com.belravel.nba.mobile.scores.list;

import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;

/**
 * One row of the score list: a day's header or a game.
 */
public class ScoreRow {

    public enum Type { HEADER, SCORE_1_LINE, SCORE_2_LINE }

    public final Type type;
    public Day day;
    public Game game;

    public ScoreRow(Day day) {
        type = Type.HEADER;
        this.day = day;
    }

    public ScoreRow(Game game) {
        type = Type.SCORE_1_LINE;
        this.game = game;
    }
}
