/*
 * Lists home injuries, then away injuries, each under its team name, with one row per injury.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Each team's injured players, with the injury and the expected return.
 */
public class AflInjuriesFragment extends GameRowsFragment {

    public static Fragment newInstance(String gameIndex) {
        return withGame(new AflInjuriesFragment(), gameIndex);
    }

    @Override
    protected void addRows(BoxScoreData data) {
        for (BoxScoreData.BoxTeam team : new BoxScoreData.BoxTeam[]{data.homeTeam, data.awayTeam}) {
            header(team.name);
            // A team with no injuries still gets a row, so its header never stands alone.
            if (team.injuries.isEmpty()) {
                row("No injuries");
            }
            for (BoxScoreData.Injury injury : team.injuries) {
                // Each row reads the player, a dash, the injury, and the expected return in
                // brackets.
                row(injury.player + " - " + injury.injury + " (" + injury.estimatedReturn + ")");
            }
        }
    }
}
