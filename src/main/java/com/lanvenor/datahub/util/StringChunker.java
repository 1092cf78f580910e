package com.lanvenor.datahub.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串分块器实现
 */
public class StringChunker {

    /**
     * offset is the byte budget of the first chunk and maxLength that of every later one. A
     * maxLength of -1 means unset.
     */
    final char separator;
    int offset = 0;
    int maxLength = -1;

    public StringChunker(char separator) {

        this.separator = separator;
    }

    /**
     * split the string into many small parts.
     * 
     * @param input input string
     * @return small split parts
     */
    public List<Object> split(Object input) {

        List<Object> parts = null;

        // null object
        if (null == input) {
            return parts;
        }

        // classtype unmatched
        if (!(input instanceof String)) {
            Logger2.warn("not string instance");
            return parts;
        }

        // check the initial value
        if (-1 == maxLength) {
            Logger2.warn("max == -1");
            return parts;
        } else if (offset <= 0) {
            // The fallback is stored, so later calls keep it even if maxLength changes.
            offset = maxLength;
        }

        String value = (String) input;

        // invalid values
        if (CommonUtils.isNullOrEmpty(value)) {
            Logger2.warn("empty value");
            // Empty input returns null, not an empty list.
            return parts;
        }

        parts = new ArrayList<Object>();

        int splitStart = 0;
        int sizeFirst = offset;
        try {

            byte[] buf = value.getBytes("UTF-8");
            // The cast keeps only the low byte, so the separator should be ASCII. An ASCII byte
            // never occurs inside a multi-byte UTF-8 character, so cuts stay on character
            // boundaries.
            byte sepbyte = (byte) separator;

            // Chunks end only at a separator byte, which is dropped. With separator ',' and
            // maxLength 5, "ab,cd,efgh" gives "ab,cd" and "efgh".
            while (splitStart < buf.length) {

                // get the end offset of split
                int splitEnd = splitStart + sizeFirst;

                // reach the end
                if (splitEnd >= buf.length) {
                    String part = ByteUtils.bytesToString(buf, splitStart, buf.length - splitStart);
                    parts.add(part);
                    splitStart = splitEnd + 1;
                    continue;
                }

                // split bytes may belong to utf-8 character
                // in utf8:
                // 0xxx xxxx
                // 110x xxxx
                // 1110 xxxx
                // 1111 0xxx
                byte split = buf[splitEnd];

                // try to find the separating point
                while (split != sepbyte && splitEnd > splitStart) {
                    splitEnd--;
                    split = buf[splitEnd];
                }

                if (split != sepbyte && sizeFirst != maxLength) {
                    // A null part records that the scan reached index 0 without finding a
                    // separator. The window is then retried with maxLength.
                    parts.add(null);
                    sizeFirst = maxLength;
                    continue;
                }

                if (split != sepbyte) {
                    // no separator within the window: the chunk runs on to the next separator
                    splitEnd = splitStart + sizeFirst;
                    while (splitEnd < buf.length && buf[splitEnd] != sepbyte) {
                        splitEnd++;
                    }
                }

                // get string
                String part = ByteUtils.bytesToString(buf, splitStart, splitEnd - splitStart);
                parts.add(part);

                // make a split
                splitStart = splitEnd + 1;
                sizeFirst = maxLength;
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(e);
        }

        return parts;
    }

    public void setOffset(int head) {

        this.offset = head;
    }

    public void setMaxLength(int len) {

        this.maxLength = len;
    }
}
