// Stand-in for the Xiaomi push SDK (push, not rebuilt): a pushed message; none ever arrives.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    private final Map<String, String> extra = new HashMap<>();

    public Map<String, String> getExtra() {
        return extra;
    }
}
