/*
 * Computes the MD5 of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters. A null input returns null, and any digest failure is rethrown as
 * RuntimeException.
 */
package com.lanvenor.datahub.core.identity;

import java.security.MessageDigest;

public class HashUtil {

    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    public HashUtil() {
    }

    public static String md5(String s) {
        if (s == null)
            return null;

        String result = null;

        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            final byte[] b = digest.digest();
            result = new String(toHex(b));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    protected static char[] toHex(byte[] b) {
        final int len = b.length;
        int c = 0;
        final char[] out = new char[len << 1];

        for (int i = 0; i < len; i++) {
            // Masking with 0xF0 before the unsigned shift keeps negative bytes in range, so byte
            // 0xAB (-85) gives 'a' and then 'b'.
            out[c++] = hexDigits[(0xF0 & b[i]) >>> 4];
            out[c++] = hexDigits[0x0F & b[i]];

        }
        return out;
    }

}
