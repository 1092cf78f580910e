/*
 * Rotates each printable ASCII character ('!' to '~') to another character in that range and
 * copies every other character, such as a space or CJK text, unchanged; null in gives null out.
 */
package com.selnovik.xuetang.util;

/**
 * 按照偏移量加密所有可见的英文 ASCII 字符
 */
public class CharRotator {

    public static String shiftChars(String text) {
        if (text == null) {
            return null;
        }
        int offset = 14; // 按照ASCII码向后偏移14个位置
        int length = text.length();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            int ascii = text.charAt(i);
            if (ascii >= 0x21 && ascii <= 0x7E) {
                // Adding 14, taking mod 94 and adding 0x21 shifts the 94-character range by 47.
                // For example, 'A' (65) gives 79 and so 'p', while 'p' (112) gives 126 % 94 = 32
                // and so 'A' again, so a second call restores the text.
                int newAscii = (ascii + offset) % 94;
                char newChar = (char) (newAscii + 0x21);
                stringBuilder.append(newChar);
            } else {
                stringBuilder.append((char) ascii);
            }
        }
        return stringBuilder.toString();
    }

}
