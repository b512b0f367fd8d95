/*
 * Shows the match summary as rows: the round as a header, one row per team, then the state, an
 * optional result and the venue.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * The match summary: round, both teams with their scores (goals.behinds and points), the game's
 * state, result and venue.
 */
public class AflMatchFragment extends GameRowsFragment {

    public static Fragment createFragment(String gameIndex) {
        return withGame(new AflMatchFragment(), gameIndex);
    }

    @Override
    protected void addRows(BoxScoreData data) {
        header(data.week);
        for (BoxScoreData.BoxTeam team : new BoxScoreData.BoxTeam[]{data.homeTeam, data.awayTeam}) {
            // A team with an empty score shows only its name; otherwise the row gives the name,
            // scoreDetail and the score in brackets.
            row(team.score.isEmpty() ? team.name : team.name + "  " + team.scoreDetail + " (" + team.score + ")");
        }
        // In PREVIEW the row gives the formatted day and time; in any other state it gives the
        // game_state text.
        row(data.box_state == BoxScoreData.BoxState.PREVIEW ? data.date_time_formatted_dow : data.game_state);
        if (!data.result.isEmpty()) {
            row(data.result);
        }
        row(data.venue);
    }
}
