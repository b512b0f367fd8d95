package com.belravel.common.android.util.config;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;

/**
 * The app's id, the base URLs of its servers and the display's size. APP_URL and CARDS_URL follow
 * the current environment, or the mode picked in the mode switcher.
 */
public class BaseConfig {

    public static String APP_ID = "AFL_HAW";
    public static String APP_URL = "";
    public static String CARDS_URL = "";
    public static int DISPLAY_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static float DISPLAY_DENSITY_FACTOR = Resources.getSystem().getDisplayMetrics().density;
    public static int DISPLAY_DPI = Resources.getSystem().getDisplayMetrics().densityDpi;

    /**
     * Points the app and cards servers at those of the mode with this id, where the mode names them.
     */
    public static void setBaseUrlFromLeagueMap(String modeId) {
        Mode mode = ModeManager.getModeWithId(modeId);
        if (mode != null && !TextUtils.isEmpty(mode.getAppserverBaseUrl())) {
            APP_URL = mode.getAppserverBaseUrl();
        }
        if (mode != null && !TextUtils.isEmpty(mode.getCardsBaseUrl())) {
            CARDS_URL = mode.getCardsBaseUrl();
        }
    }
}
