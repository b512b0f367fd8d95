package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen for the yc link names it answers to.
 */
public abstract class AbstractYcUrlResolver {

    /**
     * The intent that shows the link, or null when there is nothing to show.
     */
    public abstract Intent resolve(YCUrl url, Context context);

    public abstract String[] getFeatures();
}
