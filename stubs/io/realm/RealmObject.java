// Stand-in for Realm's RealmObject (io.realm): the served Realm needs its native library, which does
// not load on the JVM. Records extend it; the in-memory Realm in this folder stores them.
package io.realm;

/** Base class of the records a Realm stores. */
public abstract class RealmObject {
}
