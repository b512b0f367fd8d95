/*
 * Turns an experience feature URL into an intent that opens its url query value in the web screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * Opens an experience page: "yc://feature/EXPERIENCE?url=..".
 */
public class ExperienceResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        // The url is passed on unchanged.
        return new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url.getQueryParameter("url"));
    }

    @Override
    public String[] getFeatures() {
        // This is the feature name as it appears in the URL path.
        return new String[]{"EXPERIENCE"};
    }
}
