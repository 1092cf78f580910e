/*
 * Holds network, SIM and location values and writes them into one JSONObject under short keys.
 * Strings go through putObjectIfAllowed, networkType through putIntIfAllowed, and coordinates and
 * location area code through putDoubleIfAllowed, each checked by JsonFields against this class.
 * Nothing shown here sets the fields, so the numeric ones stay 0 rather than null unless set
 * elsewhere. collectArray returns null.
 */
package com.lanvenor.datahub.core.network;

import android.content.Context;

import com.lanvenor.datahub.core.DataProvider;
import com.lanvenor.datahub.core.packet.JsonFields;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络信息
 */
public class NetworkInfo2 implements DataProvider {
    /**
     * 移动网络国家编码
     */
    String mobileCountryCode;
    /**
     * 移动网络运营商
     */
    String mobileNetworkCode;
    /**
     * 闭塞区编码
     */
    double locationAreaCode;

    /**
     * SIM卡ICC ID
     */
    String simIccId;

    String wifiSsid;
    /**
     * MAC地址
     */
    String macAddress;
    /**
     * IP地址
     */
    String ipAddress;
    /**
     * 网络类型
     */
    int networkType;

    String country;

    String timeZone;

    /**
     * 纬度
     */
    double latitude;
    /**
     * 经度
     */
    double longitude;

    String language;

    @Override
    public JSONObject collect(Context cxt) {
        try {
            JSONObject ret = new JSONObject();

            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "mac", macAddress);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "mcc", mobileCountryCode);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "mnc", mobileNetworkCode);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "icc", simIccId);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "cn", country);
            JsonFields.putIntIfAllowed(cxt, ret, NetworkInfo2.class, "nt", networkType);
            JsonFields.putDoubleIfAllowed(cxt, ret, NetworkInfo2.class, "lat", latitude);
            JsonFields.putDoubleIfAllowed(cxt, ret, NetworkInfo2.class, "lot", longitude);
            JsonFields.putDoubleIfAllowed(cxt, ret, NetworkInfo2.class, "lac", locationAreaCode);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "rssid", wifiSsid);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "tz", timeZone);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "lang", language);
            JsonFields.putObjectIfAllowed(cxt, ret, NetworkInfo2.class, "ip", ipAddress);


            return ret;

        } catch (JSONException e) {
        }


        return null;
    }

    @Override
    public JSONArray collectArray(Context context) {
        // Network data comes only from collect; this always returns null.
        return null;
    }
}
