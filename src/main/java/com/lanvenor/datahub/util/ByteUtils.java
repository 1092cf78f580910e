package com.lanvenor.datahub.util;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 conversions between text and bytes.
 */
public class ByteUtils {

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }

    /**
     * Length of the text in UTF-8 bytes; null gives 0.
     */
    public static int byteLength(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }
}
