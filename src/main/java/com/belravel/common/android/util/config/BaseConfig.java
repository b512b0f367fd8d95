package com.belravel.common.android.util.config;

import android.content.res.Resources;

/**
 * The app's id, the base URLs of its servers and the display's size. APP_URL and CARDS_URL follow
 * the current environment.
 */
public class BaseConfig {

    public static String APP_ID = "AFL_HAW";
    public static String APP_URL = "";
    public static String CARDS_URL = "";
    public static int DISPLAY_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static float DISPLAY_DENSITY_FACTOR = Resources.getSystem().getDisplayMetrics().density;
    public static int DISPLAY_DPI = Resources.getSystem().getDisplayMetrics().densityDpi;
}
