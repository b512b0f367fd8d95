package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.list.MediaListActivity;

/**
 * Opens the media list for the link's tag: "yc://feature/NAME?tag=..", NAME being the subclass's
 * feature.
 */
public abstract class TaggedMediaListResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        return new Intent(context, MediaListActivity.class).putExtra(MediaListActivity.EXTRA_TAG, url.getQueryParameter("tag"));
    }
}
