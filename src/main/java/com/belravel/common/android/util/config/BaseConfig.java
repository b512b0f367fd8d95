package com.belravel.common.android.util.config;

/**
 * The app's id and the base URLs of its servers. APP_URL and CARDS_URL follow the current environment.
 */
public class BaseConfig {

    public static String APP_ID = "AFL_HAW";
    public static String APP_URL = "";
    public static String CARDS_URL = "";
}
