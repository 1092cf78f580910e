// Stand-in for Realm's RealmChangeListener (io.realm), part of the in-memory Realm in this folder.
package io.realm;

/** Told when the results it watches have been loaded or changed. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
