// Stand-in for the Baidu ad SDK (ads, not rebuilt): settings are accepted.
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean https) {
    }
}
