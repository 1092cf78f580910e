package com.selnovik.aiyou.jpush;

import android.content.Context;

import com.selnovik.xuetang.util.Util;

import java.util.regex.Pattern;

/**
 * Checks made before JPush tags and aliases are set.
 */
public class JPushHelper {

    /** The characters JPush accepts in a tag or an alias. */
    private static final Pattern TAG_OR_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isConnected(Context context) {
        return Util.is_Intent(context);
    }

    public static boolean isValidTagAndAlias(String text) {
        return TAG_OR_ALIAS.matcher(text).matches();
    }
}
