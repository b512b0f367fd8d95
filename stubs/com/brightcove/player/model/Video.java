package com.brightcove.player.model;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's video: a name, a duration in milliseconds and its
 * sources by delivery type.
 */
public class Video {

    private final String name;
    private final int duration;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(String name, int duration, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.name = name;
        this.duration = duration;
        this.sourceCollections = sourceCollections;
    }

    /**
     * A video of the one stream URL.
     */
    public static Video createVideo(String url, DeliveryType type) {
        return new Video(null, 0, Collections.singletonMap(type, new SourceCollection(Collections.singleton(new Source(url)))));
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }
}
