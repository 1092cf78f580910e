// Stand-in for VasSonic (com.tencent.sonic.sdk), not served: members the app calls.
package com.tencent.sonic.sdk;

/** The page-cache engine. The app opens no Sonic sessions, so its cache stays empty. */
public class SonicEngine {
    private static final SonicEngine INSTANCE = new SonicEngine();

    public static SonicEngine getInstance() {
        return INSTANCE;
    }

    /** Removes cached pages; there are none, as no session ever stores one. */
    public boolean cleanCache() {
        return true;
    }
}
