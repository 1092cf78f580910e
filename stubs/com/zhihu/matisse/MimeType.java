// Stand-in for Matisse (com.zhihu.matisse), not served: members the app calls.
package com.zhihu.matisse;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/** The kinds of media a pick may return. */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), WEBP("image/webp"), MP4("video/mp4");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        Set<MimeType> set = EnumSet.of(type);
        set.addAll(Arrays.asList(rest));
        return set;
    }
}
