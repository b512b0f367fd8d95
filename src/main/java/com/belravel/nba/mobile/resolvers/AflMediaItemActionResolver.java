package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * Opens a media item: "yc://action/MEDIA_ITEM?type=..&id=..&link=..". An article shows its link.
 */
public class AflMediaItemActionResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        return new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url.getQueryParameter("link"));
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"MEDIA_ITEM"};
    }
}
