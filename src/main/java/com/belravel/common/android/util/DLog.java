/*
 * Thin wrappers over android.util.Log that write verbose messages under the default tag or a given
 * one, optionally gated by a flag, and log errors with their stack trace.
 */
package com.belravel.common.android.util;

import android.util.Log;

/**
 * Debug logging under the app's tag, or a caller's own.
 */
public class DLog {

    private static final String TAG = "Belravel";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, boolean enabled) {
        if (enabled) {
            v(tag, msg);
        }
    }

    public static void e(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
