package com.tortalor.baselayer.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifiers that the server uses for guests and statistics.
 */
public class DeviceIdUtils {

    private static DeviceIdUtils instance;

    private DeviceIdUtils() {
    }

    public static DeviceIdUtils getInstance() {
        synchronized (DeviceIdUtils.class) {
            if (instance == null) instance = new DeviceIdUtils();
        }
        return instance;
    }

    private Context context() {
        return ContextHolder.getInstance().getContext();
    }

    /**
     * The Android id of the device, or the guid when the system gives none.
     */
    public String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getGuid() : id;
    }

    /**
     * A random id made on first use and kept in the shared preferences.
     */
    public String getGuid() {
        String guid = (String) SharedPreferencesUtils.getInstance().get(context(), "-guid", "");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.getInstance().put(context(), "-guid", guid);
        }
        return guid;
    }

    /**
     * Null when the phone state cannot be read.
     */
    public String getImei() {
        return DeviceUtils.getInstance().getDeviceId(context());
    }

    public String getManufacturer() {
        return DeviceUtils.getInstance().getManufacturer();
    }

    public String getUserCode() {
        return getDeviceId();
    }
}
