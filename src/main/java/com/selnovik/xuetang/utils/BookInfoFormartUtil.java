package com.selnovik.xuetang.utils;

import android.text.TextUtils;

/**
 * Lays out book texts for reading.
 */
public class BookInfoFormartUtil {

    /**
     * A chapter's text: one paragraph per line, each indented by two full-width spaces, blank
     * lines dropped.
     */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String line : content.split("\\r?\\n|\\r")) {
            String paragraph = line.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
            if (paragraph.isEmpty()) continue;
            if (text.length() > 0) text.append("\n");
            text.append("\u3000\u3000").append(paragraph);
        }
        return text.toString();
    }

    /**
     * A summary: laid out as a chapter's text.
     */
    public static String formatSummary(String summary) {
        return formatContent(summary);
    }
}
