/*
 * Stores and reads key-value pairs in one private SharedPreferences file named share_data. The
 * typed putter or getter is chosen from the runtime type of the value or default. Each write
 * builds an editor and hands it to EditorCompat. EditorCompat applies the change asynchronously
 * when Editor.apply exists and falls back to a synchronous commit otherwise.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtils {

    /**
     * 文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 单例
     */
    private static SharedPreferencesUtils mSharedPreferencesUtils;

    public static SharedPreferencesUtils getInstance() {
        synchronized (SharedPreferencesUtils.class) {
            if (mSharedPreferencesUtils == null) {
                mSharedPreferencesUtils = new SharedPreferencesUtils();
            }
        }
        return mSharedPreferencesUtils;
    }

    private SharedPreferencesUtils() {

    }

    public SharedPreferencesUtils put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Strings, Integers, Booleans, Floats and Longs keep their types. Anything else is stored
        // as its toString text, which get can read back only with a String default. A null value
        // falls to that last branch and throws NullPointerException. Returning this lets puts be
        // chained.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyEditor(editor);
        return this;
    }

    public Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type chooses the getter, so a default of 0 reads an int. A value stored
        // under another type makes the platform getter throw ClassCastException. A null default,
        // or one of an unsupported type, returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, ((Integer) defaultObject).intValue());
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, ((Boolean) defaultObject).booleanValue());
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, ((Float) defaultObject).floatValue());
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, ((Long) defaultObject).longValue());
        }
        return null;
    }

    /**
     * put and get on the application context that ContextHolder keeps.
     */
    public SharedPreferencesUtils put(String key, Object object) {
        return put(ContextHolder.getInstance().getContext(), key, object);
    }

    public Object get(String key, Object defaultObject) {
        return get(ContextHolder.getInstance().getContext(), key, defaultObject);
    }

    public void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // remove and clear go through EditorCompat like put, so with apply available the change
        // may not yet be on disk when the method returns.
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // clear removes every key in share_data, including keys this class did not write.
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    public boolean contains(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class EditorCompat {
        /**
         * The lookup runs once, when EditorCompat is first used, and the result is kept; null
         * means Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void applyEditor(Editor editor) {
            // A missing apply method, or any of the three reflection exceptions, falls through to
            // commit. apply returns at once and writes in the background, while commit blocks
            // until the write finishes.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
