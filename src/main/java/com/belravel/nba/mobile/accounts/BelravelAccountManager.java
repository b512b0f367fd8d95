package com.belravel.nba.mobile.accounts;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * The user's sign-in: an account of the app's own type (its package name) stored on the device.
 */
public class BelravelAccountManager {

    private static Context context;

    public static void init(Context context) {
        BelravelAccountManager.context = context.getApplicationContext();
    }

    public static boolean isUserAuthenticated() {
        return context != null && AccountManager.get(context).getAccountsByType(context.getPackageName()).length > 0;
    }
}
