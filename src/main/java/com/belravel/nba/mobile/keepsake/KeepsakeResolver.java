/*
 * Maps the keepsake feature URL to an intent for the keepsake activity, and copies the optional
 * title query value into that intent.
 */
package com.belravel.nba.mobile.keepsake;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens the photo keepsakes: "yc://feature/KPSK", with an optional "title".
 */
public class KeepsakeResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        Intent intent = new Intent(context, KeepsakeActivity.class);
        // Without a title parameter no title extra is added at all, so the activity sees it as
        // absent.
        if (url.getQueryParameter("title") != null) {
            intent.putExtra(KeepsakeActivity.EXTRA_TITLE, url.getQueryParameter("title"));
        }
        return intent;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"KPSK"};
    }
}
