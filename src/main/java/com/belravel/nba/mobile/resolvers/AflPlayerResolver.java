/*
 * Turns a player feature URL into the player screen's intent for the player_id query value.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

/**
 * Opens a player's screen: "yc://feature/PLAYER?player_id=..".
 */
public class AflPlayerResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // PlayerActivity builds the intent itself, so its extras are chosen there.
        return PlayerActivity.getIntent(context, url.getQueryParameter("player_id"));
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"PLAYER"};
    }
}
