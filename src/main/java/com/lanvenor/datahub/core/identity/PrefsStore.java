/*
 * Wraps one SharedPreferences file whose name is the given key with a fixed prefix. Instances are
 * created only through open, and each one holds the preferences of its file.
 */
package com.lanvenor.datahub.core.identity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private SharedPreferences prefs;

    private PrefsStore(Context cxt, String pref, int mode) {
        // The file name gets a fixed prefix, so "kvp_cache" becomes "com.lanvenor.datahub.kvp_cache".
        this.prefs = cxt.getSharedPreferences("com.lanvenor.datahub." + pref, mode);
    }

    public static PrefsStore open(Context cxt, String prefKey, int mode) {
        return new PrefsStore(cxt, prefKey, mode);
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and reports whether the write succeeded; CacheUtil does not
        // check the result.
        return editor.commit();
    }

    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }
}
