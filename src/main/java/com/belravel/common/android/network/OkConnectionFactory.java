package com.belravel.common.android.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client that the app shares. A request to a host in REDIRECTS goes to the base URL
 * given for it instead (a setting for runs on this machine; empty in the app).
 */
public class OkConnectionFactory {

    public static final Map<String, String> REDIRECTS = new HashMap<String, String>();

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String base = REDIRECTS.get(request.url().host());
                if (base != null) {
                    String url = request.url().toString();
                    request = request.newBuilder().url(base + url.substring(request.url().resolve("/").toString().length())).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }
}
