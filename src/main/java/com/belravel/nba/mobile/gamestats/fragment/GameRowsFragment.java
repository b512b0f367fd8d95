/*
 * Base for match-centre tabs that draw plain text rows. onCreateView builds a scrolling vertical
 * list and registers with GameStatsCache for the game id in the fragment's arguments. Every load
 * callback clears the list and lets the subclass add header and body rows from the box score.
 * onDestroyView unregisters, so the callbacks end along with the view.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * A match-centre tab that shows its part of the game's box score as plain rows, refreshed each time
 * the game's stats load.
 */
public abstract class GameRowsFragment extends YinzSupportFragment implements GameStatsCache.GameStatsListener {

    static final String ARG_GAME_ID = "game rows fragment game id";

    private LinearLayout rows;

    /**
     * Stores the game id in a new arguments bundle; subclasses can add more keys to it afterwards.
     */
    static <F extends GameRowsFragment> F withGame(F fragment, String gameId) {
        Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract void addRows(BoxScoreData data);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        // Registers only after rows exists, because get calls back at once when the game has
        // already loaded.
        GameStatsCache.get(getArguments().getString(ARG_GAME_ID), requireActivity().getApplication(), this);
        return scroll;
    }

    @Override
    public void onDestroyView() {
        GameStatsCache.removeListener(getArguments().getString(ARG_GAME_ID), this);
        super.onDestroyView();
    }

    @Override
    public void onGameStatsLoaded(String id, GameStatsCardData data) {
        // Clearing first stops repeated loads of a live game from stacking duplicate rows.
        rows.removeAllViews();
        addRows(data.getBoxScoreData());
    }

    protected void header(String text) {
        row(text).setTypeface(Typeface.DEFAULT_BOLD);
    }

    protected TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setId(R.id.game_stats_row);
        row.setText(text);
        // These padding values are raw pixels, not dp.
        row.setPadding(24, 12, 24, 12);
        rows.addView(row);
        return row;
    }
}
