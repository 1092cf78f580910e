package com.lanvenor.datahub.util;

public class IdentityHelper {

    /**
     * return the argument
     * 
     * @param str argument
     * @return the argument
     */
    public static String passThrough(String str) {
        // Has no side effects; null in gives null out.
        return str;
    };
}
