/*
 * Provides small static helpers: an MD5 hex digest of a string's UTF-8 bytes, a random six-digit
 * numeric code, and Base64 decoding through Apache Commons Codec.
 */
package com.selnovik.xuetang.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;

public class CryptoUtils {
    /**
     * MD5编码
     */
    public static String md5(String origin) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            md.update(origin.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each digest byte becomes two lowercase hex digits, so the result is 32 characters; bytes
        // 0x00 to 0x0f get a leading zero, for example 0x0a gives "0a".
        byte b[] = md.digest();
        String resultString = new String();
        for (int i = 0; i < b.length; i++){
            int number = b[i] & 0xFF;
            if(number <= 0xf){
                resultString = resultString + "0";
            }
            resultString = resultString + Integer.toHexString(number);
        }
        return resultString;
    }

    public static String randomCode(){
        // nextInt(899999) yields 0 to 899998, so codes run from 100000 to 999998 and always have
        // six digits.
        int code = (new Random().nextInt(899999)+100000);
        return code+"";
    }

    public static byte[] base64Decode(byte[] line) {
        return Base64.decodeBase64(line);
    }
}
