/*
 * Fetches feeds synchronously through the shared OkHttp client and parses XML answers into Node
 * trees. The overloads without a base URL use BaseConfig.APP_URL, and both loadNode forms end in
 * load. load builds the URL, merges the parameters and adds the headers. It throws IOException
 * when no server is set or the answer is not a success. The calls block, and the shown callers run
 * them on the io scheduler.
 */
package com.belravel.common.android.network;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds feed requests against the app server: every request carries the default parameters and
 * headers.
 */
public class ConnectionFactory {

    /**
     * Both maps are shared and mutable, so whatever is put into them is sent with every later
     * request. LinkedHashMap keeps their insertion order in the query and in the headers.
     */
    public static final Map<String, String> DEFAULT_PARAMETERS = new LinkedHashMap<String, String>();
    public static final Map<String, String> DEFAULT_HEADERS = new LinkedHashMap<String, String>();

    public static Node loadNode(String path, String id, Map<String, String> parameters) throws Exception {
        return loadNode(BaseConfig.APP_URL, path, id, parameters);
    }

    /**
     * From another server, such as the cards server (BaseConfig.CARDS_URL).
     */
    public static Node loadNode(String baseUrl, String path, String id, Map<String, String> parameters) throws Exception {
        return NodeFactory.nodeFromBytes(load(baseUrl, path, id, parameters));
    }

    /**
     * Fetches BaseConfig.APP_URL + path[/id]?query. The query holds the default parameters, then
     * the given ones.
     */
    public static byte[] load(String path, String id, Map<String, String> parameters) throws IOException {
        return load(BaseConfig.APP_URL, path, id, parameters);
    }

    public static byte[] load(String baseUrl, String path, String id, Map<String, String> parameters) throws IOException {
        HttpUrl base = HttpUrl.parse(baseUrl);
        // HttpUrl.parse returns null for an empty or malformed base, so this turns that case into
        // an IOException, which the callers' error handlers log.
        if (base == null) {
            throw new IOException("no server set: " + baseUrl);
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments(path);
        if (id != null && !id.isEmpty()) {
            url.addPathSegment(id);
        }
        // The defaults are copied so they stay unchanged. A given parameter with the same key
        // replaces the default's value but keeps its place: defaults {a=1, b=2} plus {b=3} give
        // ?a=1&b=3.
        Map<String, String> query = new LinkedHashMap<String, String>(DEFAULT_PARAMETERS);
        if (parameters != null) {
            query.putAll(parameters);
        }
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            url.addQueryParameter(parameter.getKey(), parameter.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> header : DEFAULT_HEADERS.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + response.request().url());
            }
            return response.body().bytes();
        }
    }
}
