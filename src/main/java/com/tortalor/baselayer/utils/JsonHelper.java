/*
 * Lazily created singleton on top of StringUtils2: decode and join forward to formatText and
 * listToString, toJson serializes through Gson, and the static escape forwards to encode.
 */
package com.tortalor.baselayer.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * The component modules' name for StringUtils2, plus JSON conversion.
 */
public class JsonHelper extends StringUtils2 {

    private static JsonHelper instance;

    private JsonHelper() {
    }

    public static JsonHelper getInstance() {
        synchronized (JsonHelper.class) {
            if (instance == null) instance = new JsonHelper();
        }
        return instance;
    }

    public String decode(String text) {
        return formatText(text);
    }

    public String join(List<?> list) {
        return listToString(list);
    }

    public String toJson(Object object) {
        // A new default Gson per call, so fields holding null are left out of the output.
        return new Gson().toJson(object);
    }

    public static String escape(String text, boolean escapeUnicode) {
        return encode(text, escapeUnicode);
    }
}
