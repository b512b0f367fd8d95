package com.belravel.nba.mobile.util;

import android.text.TextUtils;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * Team logos on the app server: "<base URL>logos/<background>/<tri-code>.png".
 */
public class LogoFactory {

    public enum BackgroundType { LIGHT }

    /**
     * Null for a team without a tri-code.
     */
    public static String logoUrl(String triCode, BackgroundType type) {
        if (TextUtils.isEmpty(triCode)) {
            return null;
        }
        return BaseConfig.APP_URL + "logos/" + type.name().toLowerCase() + "/" + triCode + ".png";
    }
}
