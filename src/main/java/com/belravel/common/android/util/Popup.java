package com.belravel.common.android.util;

import android.content.Intent;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.social.ShareLauncher;

/**
 * The app's popups.
 */
public class Popup {

    /**
     * Lets the user choose where to share the launcher's item.
     */
    public static void sharePopup(YinzActivity activity, ShareLauncher shareLauncher) {
        activity.startActivity(Intent.createChooser(shareLauncher.getShareIntent(), "Share"));
    }
}
