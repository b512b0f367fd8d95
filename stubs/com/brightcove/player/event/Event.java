package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's event: a type and its properties; a requested event
 * also carries the listener that takes the response.
 */
public class Event {

    public final Map<String, Object> properties = new HashMap<String, Object>();
    private final String type;
    EventListener responder;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
