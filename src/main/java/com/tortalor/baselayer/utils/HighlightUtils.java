/*
 * Colours every match of a pattern inside a string by attaching one foreground-colour span per
 * match to a new SpannableString. The shared instance lives in a holder class, so it is created
 * when getInstance first runs.
 */
package com.tortalor.baselayer.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字高亮显示工具类
 */
public class HighlightUtils {

    public static HighlightUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HighlightUtils INSTANCE = new HighlightUtils();
    }

    public synchronized SpannableString highlight(String originStr, String highlightStr,
                                                  int highlightColor) {
        SpannableString spString = new SpannableString(originStr);
        // highlightStr is compiled as a regular expression, so characters such as . or * act as
        // pattern syntax, and an invalid pattern throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(highlightStr);
        Matcher matcher = pattern.matcher(spString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spString;
    }

}
