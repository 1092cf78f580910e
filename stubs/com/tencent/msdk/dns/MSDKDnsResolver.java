// Stand-in for Tencent's HTTP DNS (HTTP DNS, not rebuilt): knows no address, so callers fall back to the system DNS.
package com.tencent.msdk.dns;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public String getAddrByName(String host) {
        return null;
    }
}
