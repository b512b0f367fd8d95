package com.brightcove.player.model;

import java.util.Set;

/**
 * Stand-in for the Brightcove player SDK's sources of one delivery type.
 */
public class SourceCollection {

    private final Set<Source> sources;

    public SourceCollection(Set<Source> sources) {
        this.sources = sources;
    }

    public Set<Source> getSources() {
        return sources;
    }
}
