package com.selnovik.xuetang.util.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * In-memory events by key, such as "login_or_logout", "refresh_user_wallet", "finish_withdraw"
 * and "channel_changed". put posts a value to everyone subscribed to the key's stream (get), e.g.
 * through ObservableCache.load.
 */
public class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<String, Subject<Object, Object>> streams = new HashMap<>();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public synchronized Observable<Object> get(String key) {
        Subject<Object, Object> stream = streams.get(key);
        if (stream == null) {
            stream = PublishSubject.create().toSerialized();
            streams.put(key, stream);
        }
        return stream;
    }

    /**
     * Posts value under key. The key's own stream, handed back by ObservableCache.release, stays
     * in place and posts nothing.
     */
    public void put(String key, Object value) {
        if (!(value instanceof Observable)) {
            ((Subject<Object, Object>) get(key)).onNext(value);
        }
    }
}
