/*
 * Passes events between parts of the app through one process-wide subject: publish pushes any
 * object, and listen narrows the stream to a single event class.
 */
package com.client.tok.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events are delivered on the publisher's thread; listeners add observeOn.
 */
public class RxBus {
    /**
     * Serialized so that publish calls from different threads reach listeners one at a time; being
     * a PublishSubject, it replays no earlier events to late subscribers.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    public static void publish(Object event) {
        BUS.onNext(event);
    }

    public static <T> Observable<T> listen(Class<T> eventType) {
        return BUS.ofType(eventType);
    }
}
