// Stand-in for Realm (io.realm): the served realm-android-library needs its native librealm-jni,
// which does not load on the JVM. Called members only; the records live in memory for as long as
// the process runs.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default database, kept in memory. Writes go between beginTransaction and commitTransaction
 * (or inside executeTransaction); a commit refreshes the results that have change listeners and
 * tells them, on the thread that made them, as Realm's live results do.
 */
public class Realm implements Closeable {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final List<RealmResults<?>> WATCHED = new ArrayList<>();

    private boolean inTransaction;
    boolean closed;

    private Realm() {
    }

    /**
     * Each call returns a new instance, where Realm hands back the thread's cached one; all
     * instances here share the static store and listener list.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Nothing checks for a write already open and no lock is held between threads, where Realm
     * throws on a nested begin and makes other threads wait.
     */
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        List<RealmResults<?>> watched;
        synchronized (WATCHED) {
            watched = new ArrayList<>(WATCHED);
        }
        for (RealmResults<?> results : watched) {
            results.postRefresh();
        }
    }

    /**
     * If execute throws, the finally block still commits whatever it changed; Realm cancels the
     * transaction instead and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** A new record holding primaryKey in its @PrimaryKey field. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkInTransaction();
        E object = newInstance(clazz);
        Field key = primaryKeyField(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        set(key, object, primaryKey);
        synchronized (STORE) {
            if (findByKey(clazz, key, primaryKey) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
            }
            table(clazz).add(object);
        }
        return object;
    }

    /** Stores copies of the objects, each replacing the record with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            Class<E> clazz = (Class<E>) object.getClass();
            Field key = primaryKeyField(clazz);
            if (key == null) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
            }
            // The copy is shallow: linked objects and lists stay shared with the argument, while
            // Realm copies them into the store as well.
            E copy = copy(object);
            synchronized (STORE) {
                List<RealmObject> table = table(clazz);
                RealmObject old = findByKey(clazz, key, get(key, object));
                if (old != null) {
                    table.set(table.indexOf(old), copy);
                } else {
                    table.add(copy);
                }
            }
            managed.add(copy);
        }
        return managed;
    }

    /** Copies that stay usable after the Realm is closed and can be changed outside a transaction. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @Override
    public void close() {
        // This only stops this instance's results from refreshing; queries and writes still work
        // afterwards, where Realm throws once an instance is closed.
        closed = true;
        synchronized (WATCHED) {
            for (int i = WATCHED.size() - 1; i >= 0; i--) {
                if (WATCHED.get(i).realm == this) WATCHED.remove(i);
            }
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // ---- used by RealmQuery and RealmResults ----

    void delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        synchronized (STORE) {
            table(clazz).removeIf(object -> rows.stream().anyMatch(row -> row == object));
        }
    }

    static <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        synchronized (STORE) {
            List<E> rows = new ArrayList<>();
            for (RealmObject object : table(clazz)) rows.add(clazz.cast(object));
            return rows;
        }
    }

    static void watch(RealmResults<?> results) {
        synchronized (WATCHED) {
            if (!WATCHED.contains(results)) WATCHED.add(results);
        }
    }

    static void unwatch(RealmResults<?> results) {
        synchronized (WATCHED) {
            WATCHED.remove(results);
        }
    }

    static Handler handler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm's async queries and listeners need a Looper thread");
        }
        return new Handler(looper);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = STORE.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            STORE.put(clazz, table);
        }
        return table;
    }

    private static RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmObject object : table(clazz)) {
            if (RealmQuery.same(get(key, object), value)) return object;
        }
        return null;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                set(field, copy, get(field, object));
            }
        }
        return copy;
    }

    private static void set(Field field, Object object, Object value) {
        try {
            if (value instanceof Number && field.getType() != value.getClass()) {
                Number number = (Number) value;
                Class<?> type = field.getType();
                if (type == long.class || type == Long.class) value = number.longValue();
                else if (type == int.class || type == Integer.class) value = number.intValue();
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
