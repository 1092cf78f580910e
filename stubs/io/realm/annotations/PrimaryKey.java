// Stand-in for Realm's @PrimaryKey (io.realm.annotations); Realm runs on native code and is not on
// the class path. The in-memory Realm in this folder reads it at run time.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field that identifies a record: an update replaces the record with the same value. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
