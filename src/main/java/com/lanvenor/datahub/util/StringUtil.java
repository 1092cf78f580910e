/*
 * Delegates the null-or-empty string check to CommonUtils.
 */
package com.lanvenor.datahub.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return CommonUtils.isNullOrEmpty(s);
    }
}
