/*
 * Turns a fixture feature URL into an intent for the fixture pager, carrying the team_id query
 * value.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.fixture.aflw.FixturePagerActivity;

/**
 * Opens a team's fixture: "yc://feature/FIXTURE?team_id=..".
 */
public class FixtureResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The team id is passed on unchanged from the query.
        return new Intent(context, FixturePagerActivity.class).putExtra(FixturePagerActivity.EXTRA_TEAM_ID, url.getQueryParameter("team_id"));
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"FIXTURE"};
    }
}
