// Stand-in for Realm's RealmQuery (io.realm), part of the in-memory Realm in this folder.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Conditions on field values; all of them must hold (and() only reads as in Realm). */
public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public long count() {
        return matches().size();
    }

    public E findFirst() {
        List<E> rows = matches();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this, null);
        results.load();
        return results;
    }

    /** Loads on the calling Looper thread, then tells the change listeners. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this, null);
        results.postRefresh();
        return results;
    }

    List<E> matches() {
        List<E> rows = new ArrayList<>();
        for (E row : Realm.snapshot(clazz)) {
            boolean match = true;
            for (Object[] condition : conditions) {
                if (!same(Realm.get((Field) condition[0], row), condition[1])) {
                    match = false;
                    break;
                }
            }
            if (match) rows.add(row);
        }
        return rows;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        // The value is not checked against the field's type, so a mismatched value just matches no
        // row, where Realm throws an IllegalArgumentException.
        conditions.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }
}
