package com.belravel.nba.mobile.settings.application;

/**
 * A set of servers the app can talk to, such as test or production.
 */
public class Environment {

    public final String key;
    public final String description;
    public final String baseUrl;

    public Environment(String key, String description, String baseUrl) {
        this.key = key;
        this.description = description;
        this.baseUrl = baseUrl;
    }
}
