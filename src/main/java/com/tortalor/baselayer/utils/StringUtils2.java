package com.tortalor.baselayer.utils;

import android.text.Html;
import android.text.TextUtils;

import java.util.List;

/**
 * String helpers for display text and request parameters.
 */
public class StringUtils2 {

    private static StringUtils2 instance;

    protected StringUtils2() {
    }

    public static StringUtils2 getInstance() {
        synchronized (StringUtils2.class) {
            if (instance == null) instance = new StringUtils2();
        }
        return instance;
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Display form of server text: HTML tags and entities are resolved and surrounding blanks
     * (including full-width spaces) dropped. Null gives "".
     */
    public String formatText(String text) {
        if (text == null) return "";
        return Html.fromHtml(text).toString().replace('\u3000', ' ').trim();
    }

    /**
     * Comment and reply text, shown the same way as other server text.
     */
    public String filterContent(String content) {
        return formatText(content);
    }

    /**
     * Comma-separated values, or null for a null or empty list (callers then send nothing).
     */
    public String listToString(List<?> list) {
        if (list == null || list.isEmpty()) return null;
        return TextUtils.join(",", list);
    }

    /**
     * Escapes text for a single-quoted JavaScript string literal. With escapeUnicode, characters
     * outside ASCII are written as \\uXXXX too.
     */
    public static String encode(String text, boolean escapeUnicode) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || (escapeUnicode && c > 0x7e)) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
