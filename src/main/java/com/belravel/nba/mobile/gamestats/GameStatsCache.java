package com.belravel.nba.mobile.gamestats;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.hockey.HockeyStatsCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds each game's stats for the whole app: the first request for a game creates its data and
 * starts loading it; every listener of that game hears each time it has loaded.
 */
public class GameStatsCache {

    public interface GameStatsListener {
        void onGameStatsLoaded(String id, GameStatsCardData data);
    }

    private static final Map<String, GameStatsCardData> games = new HashMap<String, GameStatsCardData>();
    private static final Map<String, List<GameStatsListener>> listeners = new HashMap<String, List<GameStatsListener>>();

    private static final GameStatsListener notifier = (id, data) -> {
        for (GameStatsListener listener : new ArrayList<GameStatsListener>(listeners.get(id))) {
            listener.onGameStatsLoaded(id, data);
        }
    };

    /**
     * The game's data; the listener hears at once when it has already loaded.
     */
    public static GameStatsCardData get(String id, Application application, GameStatsListener listener) {
        if (!listeners.containsKey(id)) {
            listeners.put(id, new ArrayList<GameStatsListener>());
        }
        listeners.get(id).add(listener);
        GameStatsCardData data = games.get(id);
        if (data == null) {
            data = new HockeyStatsCardData(id, application, notifier, null);
            games.put(id, data);
            data.initLoaders();
            data.dispatchLoaders();
        } else if (data.allLoaded()) {
            listener.onGameStatsLoaded(id, data);
        }
        return data;
    }

    public static void removeListener(String id, GameStatsListener listener) {
        if (listeners.containsKey(id)) {
            listeners.get(id).remove(listener);
        }
    }
}
