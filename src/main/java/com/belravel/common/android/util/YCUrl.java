package com.belravel.common.android.util;

import android.net.Uri;

import java.util.List;

/**
 * A link inside the app, "yc://feature/NAME?k=v" or "yc://action/NAME?k=v", or any other URL.
 */
public class YCUrl {

    private final String url;
    private final Uri uri;

    public YCUrl(String url) {
        this.url = url == null ? "" : url.trim();
        this.uri = Uri.parse(this.url);
    }

    public boolean isYCLink() {
        return "yc".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * "feature" or "action" for a yc link.
     */
    public String getType() {
        return uri.getHost();
    }

    public String getName() {
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? "" : segments.get(0);
    }

    public String getQueryParameter(String name) {
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    public String toStringUrl() {
        return url;
    }
}
