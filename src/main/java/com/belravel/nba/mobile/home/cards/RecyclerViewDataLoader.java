package com.belravel.nba.mobile.home.cards;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/**
 * Loads a box-score card's game through GameStatsCache; once it has loaded, the box score becomes
 * the card's data and the card at that position is bound again.
 */
public class RecyclerViewDataLoader {

    private final Application application;
    private final RecyclerView.Adapter<?> adapter;

    public RecyclerViewDataLoader(Application application, RecyclerView.Adapter<?> adapter) {
        this.application = application;
        this.adapter = adapter;
    }

    /**
     * A game already loaded becomes the card's data before this returns, so the bind in progress
     * shows it.
     */
    public void loadDataFor(ShadowCard card, int adapterPosition) {
        boolean[] returned = {false};
        GameStatsCache.get(card.gameId, application, new GameStatsCache.GameStatsListener() {
            @Override
            public void onGameStatsLoaded(String id, GameStatsCardData data) {
                GameStatsCache.removeListener(id, this);
                card.data = data.getBoxScoreData();
                if (returned[0]) {
                    adapter.notifyItemChanged(adapterPosition);
                }
            }
        });
        returned[0] = true;
    }
}
