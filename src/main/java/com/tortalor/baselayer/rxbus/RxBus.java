package com.tortalor.baselayer.rxbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus keyed by tag. Every register call gets its own stream; post hands the content to all
 * streams registered under the tag at that moment.
 */
public class RxBus {

    private static RxBus instance;

    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        synchronized (RxBus.class) {
            if (instance == null) instance = new RxBus();
        }
        return instance;
    }

    public Observable<Object> register(Object tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        list.add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) subjects.remove(tag);
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            for (Subject<Object, Object> subject : list) subject.onNext(content);
        }
    }

    /**
     * An event without content; receivers get the tag itself.
     */
    public void post(Object tag) {
        post(tag, tag);
    }
}
