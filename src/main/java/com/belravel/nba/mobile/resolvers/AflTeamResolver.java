/*
 * Turns a team feature URL into an intent for the team screen, carrying the team_id query value.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.AflTeamActivity;

/**
 * Opens a team's stats: "yc://feature/TEAM?team_id=..".
 */
public class AflTeamResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The id is passed on unchanged from the query.
        return new Intent(context, AflTeamActivity.class).putExtra(AflTeamActivity.EXTRA_TEAM_ID, url.getQueryParameter("team_id"));
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"TEAM"};
    }
}
