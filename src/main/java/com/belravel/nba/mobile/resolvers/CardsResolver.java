/*
 * Turns a cards feature URL into an intent for the home screen, telling it which path of cards to
 * show.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.home.HomeActivity;

/**
 * "yc://feature/CARDS?path=PATH": the home screen for the cards at PATH.
 */
public class CardsResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The path query value is passed on unchanged.
        return new Intent(context, HomeActivity.class).putExtra(HomeActivity.EXTRA_CARDS_PATH, url.getQueryParameter("path"));
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"CARDS"};
    }
}
