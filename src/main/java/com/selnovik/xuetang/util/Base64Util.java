package com.selnovik.xuetang.util;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 text of encrypted request bodies; CryptoUtils.base64Decode reads it back.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeBase64String(data);
    }
}
