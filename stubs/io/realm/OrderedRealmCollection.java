// Stand-in for Realm's OrderedRealmCollection (io.realm), part of the in-memory Realm in this folder.
package io.realm;

import java.util.List;

/** Results in a stable order that can be sorted by a field. */
public interface OrderedRealmCollection<E extends RealmObject> extends List<E> {
    RealmResults<E> sort(String fieldName);
}
