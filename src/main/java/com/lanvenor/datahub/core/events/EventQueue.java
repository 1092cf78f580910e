/*
 * Records custom events as small JSON objects appended to a list stored in shared preferences
 * under ".hl_ev" with key "event", and reads that list back as a JSONArray in collectArray.
 * saveEventOnce first checks a flag in ".hl" whose key is the event plus
 * CommonUtils.yesterdayStartSeconds(), then hands off to saveEvent. Each stored object has "ev"
 * and a millisecond "ts", plus "kv" when data is given.
 */
package com.lanvenor.datahub.core.events;

import android.content.Context;

import com.lanvenor.datahub.core.DataProvider;
import com.lanvenor.datahub.util.CommonUtils;
import com.lanvenor.datahub.util.Logger2;
import com.lanvenor.datahub.util.SharedPrefsUtil;
import com.lanvenor.datahub.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue implements DataProvider {

    /**
     * The flag key changes whenever yesterdayStartSeconds() returns a new value, so one event is
     * stored at most once per such value. Any stored value other than 1 counts as not yet
     * recorded. The flag is written before the event is appended.
     */
    public static void saveEventOnce(Context cxt, String event) {
        String key = event + CommonUtils.yesterdayStartSeconds();
        long v = SharedPrefsUtil.getLongOrNegative(cxt, ".hl", key);
        if (1 == v) {
            //已经记录
            return;
        }

        SharedPrefsUtil.putLong(cxt, ".hl", key, 1);
        saveEvent(cxt, event);
    }

    /**
     * 记录带数据的自定义事件.
     *
     * @param event     (不能为null)事件id
     * @param context   (不能为null)事件数据
     */
    public static void saveEventMap(Context cxt, String event, Map<String, String> context) {
        JSONObject collector = new JSONObject(context);
        saveEventWithData(cxt, event, collector);
    }

    /**
     * 记录带数据的自定义事件.
     *
     * @param event     (不能为null)事件id
     * @param data      (不能为null)事件数据
     */
    public static void saveEventWithData(Context cxt, String event, JSONObject data) {
        if (event == null) {
            throw new IllegalArgumentException("event must not be null.");
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("ev", event);
            obj.put("ts", System.currentTimeMillis());
            // The data is stored as its string form, not as a nested object, so readers must parse
            // "kv" again. A null data argument throws NullPointerException here.
            obj.put("kv", data.toString());
        } catch (JSONException e) {
            // A failed put is only logged, and the object is still appended with whatever fields
            // were set.
            Logger2.error(e);
        }
        SharedPrefsUtil.appendJson(cxt, ".hl_ev", "event", obj);
    }

    /**
     * 记录不带数据的自定义事件.
     *
     * @param event     (不能为null)事件id
     */
    public static void saveEvent(Context cxt, String event) {
        if (event == null) {
            throw new IllegalArgumentException("event must not be null.");
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("ev", event);
            obj.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            Logger2.error(e);
        }
        SharedPrefsUtil.appendJson(cxt, ".hl_ev", "event", obj);
    }

    @Override
    public JSONObject collect(Context context) {
        // Events are supplied only through collectArray; this always returns null.
        return null;
    }

    @Override
    public JSONArray collectArray(Context cxt) {
        // Stays null when nothing has been stored or when the stored text is not a valid JSON
        // array.
        JSONArray ev = null;
        try {
            String evtStr = SharedPrefsUtil.getString(cxt, ".hl_ev", "event");
            if (!StringUtil.isEmpty(evtStr)) {
                ev = new JSONArray(evtStr);
                Logger2.debug("[event]data=" + ev.toString());
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return ev;
    }
}
