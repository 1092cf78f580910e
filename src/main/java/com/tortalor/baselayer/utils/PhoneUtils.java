/*
 * Masks and checks eleven-digit mobile numbers with regular expressions, through a lazily created
 * shared instance.
 */
package com.tortalor.baselayer.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static PhoneUtils instance;

    private PhoneUtils() {

    }

    public static PhoneUtils getInstance() {
        synchronized (DeviceUtils.class) {
            if (null == instance) {
                instance = new PhoneUtils();
            }
        }
        return instance;
    }

    public String maskPhone(String phone) {
        // Each run of eleven digits keeps its first three and last four digits: 13812345678
        // becomes 138****5678. Shorter runs are left unchanged.
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return phone;
    }

    public boolean isPhoneNumber(String str) {
        // matches() needs the whole string to fit: a 1, a digit from 3 to 8, then nine more
        // digits. So 13812345678 passes and 12812345678 fails.
        Pattern p = Pattern.compile("^[1][3-8]\\d{9}");
        return p.matcher(str).matches();
    }

}
