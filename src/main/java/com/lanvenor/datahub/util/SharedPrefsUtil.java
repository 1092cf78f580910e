package com.lanvenor.datahub.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every write uses commit, which writes synchronously; its result is ignored. Failures are logged
 * and swallowed, and the getters then return their default.
 */
public class SharedPrefsUtil {

    /**
     * Unlike the other methods, this one lets exceptions reach the caller.
     */
    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存boolean值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param value 值
     */
    public static void putBoolean(Context context, String name, String key, boolean value) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 获取boolean值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param defValue 默认值
     */
    public static boolean getBooleanOrDefault(Context context, String name, String key,
            boolean defValue) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A value stored under the key with another type throws inside getBoolean, and
            // defValue is returned.
            return preferences.getBoolean(key, defValue);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return defValue;
    }

    /**
     * 保存long值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param value 值
     */
    public static void putLong(Context context, String name, String key, long value) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 加值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param value 值
     */
    public static void addLong(Context context, String name, String key, long value) {

        // The read and the commit are separate steps, so the caller must serialize updates to one
        // key.
        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A missing key counts as 0, and the sum wraps on long overflow.
            long oldValue = preferences.getLong(key, 0);
            oldValue += value;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, oldValue);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 减值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param value 值
     */
    public static void subtractLong(Context context, String name, String key, long value) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            long oldValue = preferences.getLong(key, 0);
            // As with addLong, a missing key counts as 0, and the result may go negative.
            oldValue -= value;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, oldValue);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 读取long值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param defValue 默认值
     */
    public static long getLong(Context context, String name, String key, long defValue) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getLong(key, defValue);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return defValue;
    }

    /**
     * 读取long值，默认值-1
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @return 键值
     */
    public static long getLongOrNegative(Context context, String name, String key) {

        // A stored -1 cannot be told apart from a missing key.
        return getLong(context, name, key, -1);
    }

    /**
     * 保存string值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param value 值
     */
    public static void putString(Context context, String name, String key, String value) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 读取String值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @return 键值
     */
    public static String getString(Context context, String name, String key) {

        // A missing key yields "" rather than null.
        return getStringOrDefault(context, name, key, "");
    }

    /**
     * 读取String值
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key 键
     * @param defValue 默认值
     */
    public static String getStringOrDefault(Context context, String name, String key, String defValue) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getString(key, defValue);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return defValue;
    }

    /**
     * 追加String类型的值到指定键
     * 
     * @param context 上下文环境
     * @param name name
     * @param key key
     * @param value value
     */
    public static void appendString(Context context, String name, String key, String value) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Values are joined with commas, with none before the first. A value containing a
            // comma cannot be split back out, and a null value appends "null".
            String oldValue = preferences.getString(key, "");

            if (!CommonUtils.isNullOrEmpty(oldValue)) {
                oldValue += ",";
            }
            oldValue += value;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, oldValue);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 加载所有键值对
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @return 所有键值对
     */
    public static Map<String, ?> getAll(Context context, String name) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return preferences.getAll();
        } catch (Exception e) {
            Logger2.error(e);
        }
        // Null here means the read failed, not that the file is empty.
        return null;
    }

    /**
     * 追加JSON对象到对应的key
     * 
     * @param context 上下文环境
     * @param name 首选项名称
     * @param key key
     * @param obj json对象
     */
    public static void appendJson(Context context, String name, String key, JSONObject obj) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // The stored text must be a JSON array; otherwise parsing fails and nothing is
            // written.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            array.put(obj);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, array.toString());
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 删除指定配置文件的制定Key组
     * 
     * @param context 上下文环境
     * @param name 配置文件名称
     * @param keys 移除的配置keys
     */
    public static void removeKeys(Context context, String name, Set<String> keys) {

        // Null or empty key sets return before the preferences are opened. All removals go into a
        // single commit.
        if (keys == null || keys.isEmpty()) {
            return;
        }

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 清空首选项配置
     * 
     * @param context 上下文
     * @param name 首选项名称
     */
    public static void clearAll(Context context, String name) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 删除指定配置文件的制定Key
     * 
     * @param context 上下文环境
     * @param name 配置文件名称
     * @param key 移除的配置key
     */
    public static void removeKey(Context context, String name, String key) {

        try {
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
