/*
 * Lists the home team's players, then the away team's, each under a bold team-name header.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Each team's players with their stats.
 */
public class AflBoxPlayersTabFragment extends GameRowsFragment {

    public static Fragment newInstance(String gameIndex) {
        return withGame(new AflBoxPlayersTabFragment(), gameIndex);
    }

    @Override
    protected void addRows(BoxScoreData data) {
        for (BoxScoreData.BoxTeam team : new BoxScoreData.BoxTeam[]{data.homeTeam, data.awayTeam}) {
            header(team.name);
            for (BoxScoreData.Player player : team.players) {
                // Number 7 with stats "D 25" gives "#7 ", then the name, three spaces, then "D
                // 25".
                row("#" + player.number + " " + player.name + "   " + player.stats);
            }
        }
    }
}
