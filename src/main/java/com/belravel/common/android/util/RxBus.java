/*
 * Publishes events through a serialized subject. register filters that stream by class, so a
 * handler gets every posted event that is an instance of its type, subclasses included. Named
 * buses are created on first request and kept for the life of the process. Only events posted
 * after a handler registers reach it.
 */
package com.belravel.common.android.util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus: the default one, or one per name. Handlers are called on the posting thread.
 */
public class RxBus {

    private static final RxBus defaultBus = new RxBus();
    private static final Map<String, RxBus> namedBuses = new HashMap<String, RxBus>();

    /**
     * Serialized so that posts from several threads reach the handlers one at a time.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static RxBus getInstance() {
        return defaultBus;
    }

    public static synchronized RxBus getNamedInstance(String name) {
        RxBus bus = namedBuses.get(name);
        if (bus == null) {
            bus = new RxBus();
            namedBuses.put(name, bus);
        }
        return bus;
    }

    public <E> Subscription register(Class<E> eventType, Action1<E> handler) {
        return subject.ofType(eventType).subscribe(handler);
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
