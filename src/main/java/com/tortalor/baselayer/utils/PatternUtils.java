package com.tortalor.baselayer.utils;

/**
 * Input checks; the phone number rule is PhoneUtils'.
 */
public class PatternUtils {

    private static PatternUtils instance;

    private PatternUtils() {
    }

    public static PatternUtils getInstance() {
        synchronized (PatternUtils.class) {
            if (instance == null) instance = new PatternUtils();
        }
        return instance;
    }

    public boolean isPhoneNumber(String text) {
        return PhoneUtils.getInstance().isPhoneNumber(text);
    }
}
