package com.lanvenor.datahub.core.packet;

import android.content.Context;

import com.lanvenor.datahub.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes collected fields into a packet unless the provider's field is switched off. Switched-off
 * fields are listed, comma-separated, in the ".hl" preferences under "off_" plus the provider's
 * simple class name.
 */
public class JsonFields {

    public static boolean isAllowed(Context context, Class<?> provider, String key) {
        String off = SharedPrefsUtil.getStringOrDefault(context, ".hl", "off_" + provider.getSimpleName(), "");
        for (String item : off.split(",")) {
            if (item.trim().equals(key)) return false;
        }
        return true;
    }

    public static void putObjectIfAllowed(Context context, JSONObject packet, Class<?> provider, String key, Object value) throws JSONException {
        if (isAllowed(context, provider, key)) packet.put(key, value);
    }

    public static void putIntIfAllowed(Context context, JSONObject packet, Class<?> provider, String key, int value) throws JSONException {
        if (isAllowed(context, provider, key)) packet.put(key, value);
    }

    public static void putDoubleIfAllowed(Context context, JSONObject packet, Class<?> provider, String key, double value) throws JSONException {
        if (isAllowed(context, provider, key)) packet.put(key, value);
    }
}
