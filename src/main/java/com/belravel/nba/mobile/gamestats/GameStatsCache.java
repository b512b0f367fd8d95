package com.belravel.nba.mobile.gamestats;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.hockey.HockeyStatsCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds each game's stats for the whole app: the first request for a game creates its data and
 * starts loading it; every listener of that game hears each time it has loaded. While a game is live
 * and something listens for it, its data loads again every AutoupdateManager.DEFAULT_PERIOD.
 */
public class GameStatsCache {

    public interface GameStatsListener {
        void onGameStatsLoaded(String id, GameStatsCardData data);
    }

    private static final Map<String, GameStatsCardData> games = new HashMap<String, GameStatsCardData>();
    private static final Map<String, List<GameStatsListener>> listeners = new HashMap<String, List<GameStatsListener>>();

    private static final Set<String> refreshPending = new HashSet<String>();

    private static final GameStatsListener notifier = (id, data) -> {
        for (GameStatsListener listener : new ArrayList<GameStatsListener>(listeners.get(id))) {
            listener.onGameStatsLoaded(id, data);
        }
        refreshWhileLive(id, data);
    };

    private static boolean liveAndHeard(String id, GameStatsCardData data) {
        BoxScoreData box = data.getBoxScoreData();
        return box != null && box.box_state == BoxScoreData.BoxState.CURRENT && !listeners.get(id).isEmpty();
    }

    private static void refreshWhileLive(String id, GameStatsCardData data) {
        if (liveAndHeard(id, data) && refreshPending.add(id)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshPending.remove(id);
                if (liveAndHeard(id, data)) {
                    data.refresh();
                }
            }, AutoupdateManager.DEFAULT_PERIOD);
        }
    }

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
            refreshWhileLive(id, data);
        }
        return data;
    }

    public static void removeListener(String id, GameStatsListener listener) {
        if (listeners.containsKey(id)) {
            listeners.get(id).remove(listener);
        }
    }
}
