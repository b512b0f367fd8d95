/*
 * Converts dp to whole pixels using the system display density, rounding the result; for example,
 * 10 dp at density 2.75 becomes 28.
 */
package com.belravel.common.android.ui;

import android.content.res.Resources;

public class UiUtils {

    public static int dpToPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
