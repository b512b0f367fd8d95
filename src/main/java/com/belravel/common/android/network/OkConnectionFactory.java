package com.belravel.common.android.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client that the app shares.
 */
public class OkConnectionFactory {

    /**
     * URL beginnings that the client fetches from another server instead (key replaced by value):
     * a run points a server that the app names, such as app_modes_url's, at this machine.
     */
    public static final Map<String, String> REDIRECTS = new ConcurrentHashMap<String, String>();

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                for (Map.Entry<String, String> redirect : REDIRECTS.entrySet()) {
                    if (url.startsWith(redirect.getKey())) {
                        return chain.proceed(request.newBuilder().url(redirect.getValue() + url.substring(redirect.getKey().length())).build());
                    }
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }
}
