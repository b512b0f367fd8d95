package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns a link into the screen that shows it.
 */
public interface URLResolver {

    enum LaunchType {
        /** Start the screen on top of the current one. */
        PUSH_TOP,
        /** Only build the intent. */
        DO_NOT_LAUNCH
    }

    Intent intentForUrl(String url, Context context, LaunchType launchType);
}
