package com.belravel.common.android.network;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client that the app shares.
 */
public class OkConnectionFactory {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
