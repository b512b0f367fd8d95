package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.util.config.BaseConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The environments the app knows, and the current one, whose key is kept in SharedPreferences.
 * The current environment's base URL is the app server's and the cards server's (BaseConfig.APP_URL,
 * CARDS_URL).
 */
public class UrlSettingsManager {

    private static final String PREFS = "url settings";
    private static final String KEY_ENVIRONMENT = "current environment";
    private static UrlSettingsManager instance;

    private final Map<String, Environment> environments = new LinkedHashMap<String, Environment>();
    private Environment current;

    public static synchronized UrlSettingsManager getInstance() {
        if (instance == null) {
            instance = new UrlSettingsManager();
        }
        return instance;
    }

    public void addEnvironment(Environment environment) {
        environments.put(environment.key, environment);
    }

    /**
     * Null until one is made current.
     */
    public Environment getCurrentEnvironment(Context context) {
        return current;
    }

    /**
     * Makes the stored environment current; with none stored, or one no longer known, the last
     * one added.
     */
    public void setCurrentEnvironment(Context context) {
        Environment environment = environments.get(preferences(context).getString(KEY_ENVIRONMENT, ""));
        if (environment == null) {
            for (Environment known : environments.values()) {
                environment = known;
            }
        }
        use(environment);
    }

    /**
     * Adds the environment, makes it current and stores the choice.
     */
    public void setCurrentEnvironment(Context context, Environment environment) {
        addEnvironment(environment);
        preferences(context).edit().putString(KEY_ENVIRONMENT, environment.key).apply();
        use(environment);
    }

    private void use(Environment environment) {
        current = environment;
        if (environment != null) {
            BaseConfig.APP_URL = environment.baseUrl;
            BaseConfig.CARDS_URL = environment.baseUrl;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
