/*
 * Gzips bytes in memory and measures how large UTF-8 text would be once gzipped.
 */
package com.lanvenor.datahub.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream before reading the buffer writes its trailer, so the returned
        // bytes are complete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    /**
     * Size of the gzip-compressed UTF-8 text; null gives 0.
     */
    public static int compressedLength(String text) {
        if (text == null) return 0;
        try {
            return compress(text.getBytes(StandardCharsets.UTF_8)).length;
        } catch (IOException e) {
            // A compression failure is reported as size 0, the same as null input.
            return 0;
        }
    }
}
