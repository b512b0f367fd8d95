package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.social.ShareLauncher;

/**
 * The app's popups.
 */
public class Popup {

    /**
     * A dialog with a title, a message and three labelled actions; each closes it and runs its action.
     */
    public static void actionPopup(Activity activity, String title, String message, Runnable action1, String label1, Runnable action2, String label2, Runnable action3, String label3) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(label1, (dialog, which) -> action1.run())
                .setNeutralButton(label2, (dialog, which) -> action2.run())
                .setNegativeButton(label3, (dialog, which) -> action3.run())
                .show();
    }

    /**
     * Lets the user choose where to share the launcher's item.
     */
    public static void sharePopup(YinzActivity activity, ShareLauncher shareLauncher) {
        activity.startActivity(Intent.createChooser(shareLauncher.getShareIntent(), "Share"));
    }
}
