/*
 * Builds a plain-text send intent for a media item: setShareData stores the item and
 * getShareIntent reads it.
 */
package com.belravel.nba.mobile.social;

import android.content.Intent;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.MediaItem;

/**
 * Shares a media item as text: its title and link.
 */
public class ShareLauncher {

    private MediaItem item;

    public ShareLauncher(YinzActivity activity, String major, String minor) {
    }

    public void setShareData(MediaItem item) {
        this.item = item;
    }

    /**
     * Call setShareData first. The item's title becomes the subject, and the text is the title, a
     * space and the link.
     */
    public Intent getShareIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, item.title)
                .putExtra(Intent.EXTRA_TEXT, item.title + " " + item.link);
    }
}
