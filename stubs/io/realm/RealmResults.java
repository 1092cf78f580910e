// Stand-in for Realm's RealmResults (io.realm), part of the in-memory Realm in this folder.
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The records a query matched. Like Realm's live results they are refreshed after each commit
 * while they have change listeners; the listeners are told on the thread that made the results.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();

    RealmResults(RealmQuery<E> query, String sortField) {
        this.realm = query.realm;
        this.query = query;
        this.sortField = sortField;
        this.handler = Realm.handler();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        Realm.field(query.clazz, fieldName);
        RealmResults<E> sorted = new RealmResults<>(query, fieldName);
        sorted.load();
        return sorted;
    }

    /** Deletes the matched records from the Realm; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.delete(query.clazz, rows);
        boolean deleted = !rows.isEmpty();
        rows = new ArrayList<>();
        return deleted;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        Realm.watch(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        Realm.unwatch(this);
    }

    @SuppressWarnings("unchecked")
    void load() {
        List<E> matches = query.matches();
        if (sortField != null) {
            final Field field = Realm.field(query.clazz, sortField);
            Collections.sort(matches, (a, b) -> {
                Comparable<Object> x = (Comparable<Object>) Realm.get(field, a);
                Object y = Realm.get(field, b);
                if (x == null) return y == null ? 0 : -1;
                return y == null ? 1 : x.compareTo(y);
            });
        }
        rows = matches;
    }

    void postRefresh() {
        handler.post(() -> {
            if (realm.closed) return;
            load();
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        });
    }
}
