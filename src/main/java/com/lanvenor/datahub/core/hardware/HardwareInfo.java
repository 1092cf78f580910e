/*
 * Holds device hardware descriptors as strings and writes them into one JSONObject under short
 * keys. Every write goes through JsonFields.putObjectIfAllowed with the context and this class, so
 * that helper decides whether each key appears. The fields are package-private and nothing shown
 * here sets them; collect copies whatever they hold. collectArray returns null.
 */
package com.lanvenor.datahub.core.hardware;

import android.content.Context;

import com.lanvenor.datahub.core.DataProvider;
import com.lanvenor.datahub.core.packet.JsonFields;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件信息
 */
public class HardwareInfo implements DataProvider {
    /**
     * IMEI
     */
    String imei;
    /**
     * SIM卡IMSI
     */
    String imsi;

    /**
     * 安卓ID
     */
    String androidId;

    /**
     * 广告ID
     */
    String advertisingId;

    /**
     * 序列号
     */
    String serialNumber;

    /**
     * 手机型号
     */
    String model;

    String brand;

    /**
     * 厂商
     */
    String manufacturer;

    /**
     * 操作系统版本号
     */
    String osVersion;
    /**
     * 屏幕宽
     */
    String screenWidth;

    /**
     * 屏幕高
     */
    String screenHeight;
    /**
     * 屏幕像素密度
     */
    String displayDensity;

    String cpuInfo;

    String hardware;

    /**
     * 内存大小
     */
    String memory;
    /**
     * Sd卡
     */
    String storage;

    @Override
    public JSONObject collect(Context ctx) {

        try {
            JSONObject ret = new JSONObject();

            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "imei", imei);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "imsi", imsi);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "aid", androidId);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "adid", advertisingId);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "model", model);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "brand", brand);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "manu", manufacturer);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "osv", osVersion);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "dpi", displayDensity);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "sh", screenHeight);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "sw", screenWidth);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "mem", memory);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "sd", storage);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "cpu", cpuInfo);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "hardware", hardware);
            JsonFields.putObjectIfAllowed(ctx, ret, HardwareInfo.class, "serial", serialNumber);

            return ret;
        } catch (JSONException e) {

        }
        return null;
    }

    @Override
    public JSONArray collectArray(Context context) {
        // Hardware data comes only from collect; this always returns null.
        return null;
    }
}
