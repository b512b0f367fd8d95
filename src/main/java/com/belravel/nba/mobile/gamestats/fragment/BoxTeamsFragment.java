/*
 * Lists each team's players by position, number and name, home team first. In PREVIEW the headers
 * mark each team as selected.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Each team's line-up by position; before the game it is the selected team.
 */
public class BoxTeamsFragment extends GameRowsFragment {

    private static final String ARG_BOX_STATE = "box teams fragment box state";

    public static Fragment newInstance(String gameIndex, BoxScoreData.BoxState boxState) {
        BoxTeamsFragment fragment = withGame(new BoxTeamsFragment(), gameIndex);
        // withGame has already set the arguments, so the state goes into the same bundle as the
        // game id.
        fragment.getArguments().putSerializable(ARG_BOX_STATE, boxState);
        return fragment;
    }

    @Override
    protected void addRows(BoxScoreData data) {
        // This is the state given at creation, not the one in data, so a refresh that moves the
        // game on does not change the headers.
        boolean selected = getArguments().getSerializable(ARG_BOX_STATE) == BoxScoreData.BoxState.PREVIEW;
        for (BoxScoreData.BoxTeam team : new BoxScoreData.BoxTeam[]{data.homeTeam, data.awayTeam}) {
            header(selected ? team.name + " - selected team" : team.name);
            for (BoxScoreData.Player player : team.players) {
                row(player.position + "  #" + player.number + " " + player.name);
            }
        }
    }
}
