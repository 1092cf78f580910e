/*
 * Shows the first match of a keyword in colour, through one shared instance that is created when
 * the class loads and holds no state.
 */
package com.selnovik.xuetang.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class RichTextManager {

    private static final RichTextManager instance = new RichTextManager();

    public static RichTextManager getInstance() {
        return instance;
    }

    /**
     * The text with the first occurrence of keyword shown in color.
     */
    public CharSequence matcherSearchSingle(String text, String keyword, int color) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty keyword gives -1, so no span is set. For example, text "abcabc" with
        // keyword "bc" gives start 1 and a span over 1..3, and the later match is left plain.
        int start = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
