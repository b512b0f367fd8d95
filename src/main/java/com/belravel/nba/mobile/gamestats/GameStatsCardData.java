package com.belravel.nba.mobile.gamestats;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * A game's stats, loaded by the subclass's loaders; the listener hears when all of them have
 * loaded. GameStatsCache creates each one and starts its load.
 */
public abstract class GameStatsCardData {

    protected final String id;
    protected final Application application;
    protected final GameStatsCache.GameStatsListener listener;
    protected final String leagueParam;
    protected BoxScoreData boxScoreData;

    public GameStatsCardData(String id, Application application, GameStatsCache.GameStatsListener listener, String leagueParam) {
        this.id = id;
        this.application = application;
        this.listener = listener;
        this.leagueParam = leagueParam;
    }

    protected abstract void initLoaders();

    protected abstract void dispatchLoaders();

    public abstract boolean allLoaded();

    public abstract void refresh();

    public BoxScoreData getBoxScoreData() {
        return boxScoreData;
    }
}
