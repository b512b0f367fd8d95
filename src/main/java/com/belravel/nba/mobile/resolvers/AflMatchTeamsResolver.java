/*
 * Turns a match teams feature URL into an intent for the game stats screen, opened at its teams
 * tab.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

/**
 * Opens a game's match centre at its teams: "yc://feature/MATCH_TEAMS?game_id=..".
 */
public class AflMatchTeamsResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The game id is copied unchanged from the query, and the tab extra picks the tab the
        // screen starts on.
        return new Intent(context, GameStatsTabActivity.class).putExtra(GameStatsTabActivity.EXTRA_GAME_ID, url.getQueryParameter("game_id"))
                .putExtra(GameStatsTabActivity.EXTRA_TAB, GameStatsTabActivity.TAB_TEAMS);
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"MATCH_TEAMS"};
    }
}
