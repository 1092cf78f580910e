package com.selnovik.aiyou.util;

import com.selnovik.aiyou.forum.sms.SimulationActivity;

import java.util.regex.Pattern;

/**
 * Checks of the phone numbers typed in, the code read from a verification SMS, and the text of
 * a book's summary.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile(
            "^[1]([3][0-9]{1}|45|47|50|51|52|53|55|56|57|58|59|88|89|70|77|78|80|81|82|83|84|76|85|86|87)[0-9]{8}$");

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNumber(String phone) {
        return MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isNumeric(String text) {
        return text.matches("[0-9]+");
    }

    /** The six-digit code in an SMS, or "" when it has none. */
    public static String extractCode(String message) {
        return SimulationActivity.extractSixDigitCode(message);
    }

    public static String extractAuthCode(String message) {
        return extractCode(message);
    }

    /** A summary sent as HTML paragraphs, as indented lines of plain text. */
    public static String formatText(String summary) {
        return summary.replaceAll("<p>", "    ").replaceAll("<br/>", "\n    ").replaceAll("</p>", "");
    }
}
