package com.brightcove.player.model;

/**
 * Stand-in for the Brightcove player SDK's video source: one stream URL.
 */
public class Source {

    private final String url;

    public Source(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
