package com.selnovik.aiyou.util;

import android.util.Base64;

import com.selnovik.xuetang.util.TripleDes;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

/**
 * Encryption of the "data" field the screens post, and decryption of the replies that come back
 * as a JSON array of encrypted segments. A text goes out as one Base64 3DES block; a longer one
 * as a JSON array of blocks, one per segment of the given length. The screens call it under
 * several names.
 */
public class CryptoUtil {

    private static final String KEY = "aiyou-client-data-key-01";

    public static String encrypt(String text) {
        return Base64.encodeToString(TripleDes.encrypt(KEY, text), Base64.NO_WRAP);
    }

    /** The text cut into segments of at most segmentLength characters, each encrypted. */
    public static String encryptBySegment(String text, int segmentLength) {
        JSONArray segments = new JSONArray();
        for (int i = 0; i < text.length(); i += segmentLength) {
            segments.put(encrypt(text.substring(i, Math.min(text.length(), i + segmentLength))));
        }
        return segments.toString();
    }

    /** One encrypted block back to its text; null when it isn't one. */
    public static String decrypt(String block) {
        try {
            byte[] plain = TripleDes.decrypt(KEY, Base64.decode(block, Base64.NO_WRAP));
            return plain == null ? null : new String(plain, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The text of a reply made of encrypted segments. */
    public static String decrypt(JSONArray segments) throws JSONException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < segments.length(); i++) {
            text.append(decrypt(segments.getString(i)));
        }
        return text.toString();
    }

    public static String jsonArrayToString(JSONArray segments) throws JSONException {
        return decrypt(segments);
    }

    public static String encode(String text) {
        return encrypt(text);
    }

    public static String encodeData(String text) {
        return encrypt(text);
    }

    public static String encodeParams(String text) {
        return encrypt(text);
    }

    public static String encodeRequestData(String text) {
        return encrypt(text);
    }

    public static String encryptData(String text) {
        return encrypt(text);
    }

    public static String encryptParams(String text) {
        return encrypt(text);
    }

    public static String encryptByBlocks(String text, int segmentLength) {
        return encryptBySegment(text, segmentLength);
    }

    public static String encryptInChunks(String text, int segmentLength) {
        return encryptBySegment(text, segmentLength);
    }

    public static String encryptInSegments(String text, int segmentLength) {
        return encryptBySegment(text, segmentLength);
    }

    public static String encryptPrefix(String text, int segmentLength) {
        return encryptBySegment(text, segmentLength);
    }

    public static String encryptSegmented(String text, int segmentLength) {
        return encryptBySegment(text, segmentLength);
    }
}
