package com.tortalor.baselayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Connectivity checks on the active network.
 */
public class NetworkUtils2 {

    private static NetworkUtils2 instance;

    protected NetworkUtils2() {
    }

    public static NetworkUtils2 getInstance() {
        synchronized (NetworkUtils2.class) {
            if (instance == null) instance = new NetworkUtils2();
        }
        return instance;
    }

    private NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network that is connected.
     */
    public boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * True when the active network is available, connected or connecting.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the active network is Wi-Fi.
     */
    public boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isWifiConnected(Context context) {
        return isWifi(context) && isConnected(context);
    }

    /**
     * MAC address of the Wi-Fi interface, "" when it cannot be read.
     */
    public String getMacAddress() {
        Context context = ContextHolder.getInstance().getContext();
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }
}
