package com.selnovik.aiyou.util;

import com.selnovik.xuetang.util.CryptoUtils;

/**
 * The form in which passwords are sent to the server: their MD5 digest.
 */
public class PasswordUtils {

    public static String encode(String password) {
        return CryptoUtils.md5(password);
    }
}
