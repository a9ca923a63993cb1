/*
 * Lazily builds one shared EventBus through double-checked locking on the volatile instance field;
 * the public constructor can still make separate buses, each with its own subject.
 */
package com.calnedor.dfwc.bus;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线单例，内部持有一个RxJava Subject
 */
public class EventBus {

    /**
     * A PublishSubject wrapped in SerializedSubject, so emissions from several threads are
     * serialized and subscribers only receive items sent after they subscribe.
     */
    private final Subject<Object,Object> subject;
    private static volatile EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public EventBus() {
        subject = new SerializedSubject<>(PublishSubject.create());
    }

}
