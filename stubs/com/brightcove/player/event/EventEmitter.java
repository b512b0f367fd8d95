package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Brightcove player SDK's event emitter: listeners by event type ("*" hears
 * every event), called in order on the emitting thread; a requested event comes back to its
 * requester through respond.
 */
public class EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

    public void on(String type, EventListener listener) {
        listeners.computeIfAbsent(type, key -> new ArrayList<EventListener>()).add(listener);
    }

    public void once(String type, EventListener listener) {
        on(type, new EventListener() {
            @Override
            public void processEvent(Event event) {
                listeners.get(type).remove(this);
                listener.processEvent(event);
            }
        });
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        event.properties.putAll(properties);
        dispatch(event);
    }

    /**
     * Emits the event; a listener that answers it through respond hands it to the responder.
     */
    public void request(String type, EventListener responder) {
        Event event = new Event(type);
        event.responder = responder;
        dispatch(event);
    }

    public void respond(Event event) {
        if (event.responder != null) {
            event.responder.processEvent(event);
        }
    }

    private void dispatch(Event event) {
        for (String type : new String[]{event.getType(), "*"}) {
            for (EventListener listener : new ArrayList<EventListener>(listeners.getOrDefault(type, Collections.<EventListener>emptyList()))) {
                listener.processEvent(event);
            }
        }
    }
}
