/*
 * Opens the player pager for one player or for a list. getIntent builds an intent carrying a
 * single id as both the id list and the current player. When a player-list extra is present,
 * onCreate replaces the id extra with that list's ids before calling the base onCreate.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.player.AflPlayerPagerActivity;

import java.util.ArrayList;

/**
 * The player screen for one player; given a player list, it pages through the list's players
 * (its letter headers, id "-1", left out).
 */
public class PlayerActivity extends AflPlayerPagerActivity {

    public static final String EXTRA_PLAYER_LIST = "Player activity extra player list";

    public static Intent getIntent(Context context, String playerId) {
        return new Intent(context, PlayerActivity.class).putExtra(EXTRA_PLAYER_IDS, new String[]{playerId}).putExtra(EXTRA_CURRENT_PLAYER_ID, playerId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<FavoritePlayer> players = (ArrayList<FavoritePlayer>) getIntent().getSerializableExtra(EXTRA_PLAYER_LIST);
        if (players != null) {
            // Header entries carry id "-1" and are dropped. For example, ids 12, -1, 7 become [12,
            // 7].
            getIntent().putExtra(EXTRA_PLAYER_IDS, players.stream().map(player -> player.id).filter(id -> !"-1".equals(id)).toArray(String[]::new));
        }
        // Called after the rewrite so the intent already holds the filtered ids.
        super.onCreate(savedInstanceState);
    }
}
