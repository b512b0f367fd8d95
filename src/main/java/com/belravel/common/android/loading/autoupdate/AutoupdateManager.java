package com.belravel.common.android.loading.autoupdate;

/**
 * How often, in milliseconds, a screen showing a live game loads it again.
 */
public class AutoupdateManager {

    public static long DEFAULT_PERIOD = 60000L;
}
