/*
 * OkHttp DNS hook that first asks the MSDKDnsResolver library for an address for the host and
 * falls back to OkHttp's system resolver when that returns null.
 */
package com.selnovik.xuetang.api;

import android.content.Context;

import com.tencent.msdk.dns.MSDKDnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class DnsResolver implements Dns {

    private static DnsResolver instance;
    private Context context;

    private DnsResolver(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the Context from the first caller is kept, and later arguments are
     * ignored.
     */
    public static DnsResolver getInstance(Context context) {
        if (instance == null)
            instance = new DnsResolver(context);
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String sysDns = MSDKDnsResolver.getInstance().getAddrByName(hostname);
        if (sysDns != null) {
            // The resolver's string result goes through InetAddress.getAllByName, which throws
            // UnknownHostException if it cannot be turned into an address.
            return Arrays.asList(InetAddress.getAllByName(sysDns));
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
