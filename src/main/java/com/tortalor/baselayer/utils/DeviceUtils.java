/*
 * Gathers hardware and telephony identifiers and joins them into one device fingerprint string.
 * getDeviceInfo combines the subscriber id, the telephony device id or its placeholder, the eMMC
 * card id read from sysfs through FileFinder, and the build serial. When the eMMC id is unusable
 * but the device id is usable, a UUID derived from the device id takes the eMMC slot. The model,
 * brand and manufacturer getters read build properties directly.
 */
package com.tortalor.baselayer.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static final String TAG = "f";

    private static DeviceUtils instance;

    private DeviceUtils() {

    }

    public static DeviceUtils getInstance() {
        synchronized (DeviceUtils.class) {
            if (null == instance) {
                instance = new DeviceUtils();
            }
        }
        return instance;
    }

    public String getDeviceId(Context context) {
        try {
            // Any exception, including a SecurityException when the phone permission is missing,
            // is printed and turned into a null return.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Exceptions are swallowed and the empty string is kept; a null from the platform
                // is passed through unchanged.
                subscriberId = tm.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return subscriberId;
    }

    /**
     * 返回手机型号,例如：SCH-I959
     */
    public String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回手机品牌,例如：samsung
     */
    public String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 返回手机制造商,例如：samsung
     */
    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    private String getSerial() {
        return android.os.Build.SERIAL;
    }

    public String getDeviceInfo(Context context) {
        String subscriberId = getSubscriberId(context);
        String deviceid = getDeviceIdOrDefault(context);
        String mmcCid = getMmcCid();
        String serial = getSerial();
        // When the eMMC id is unusable, the device id is tested. Only if the device id is usable
        // does its hashed form take the eMMC slot; otherwise the eMMC value is used as it is,
        // placeholder included. Fields are joined with underscores, and a null subscriber id
        // appears as the text null.
        if (!isValidId(mmcCid) && isValidId(deviceid)) {
            String uuid = toUuid(deviceid);
            String deviceInfo = deviceid + "_" + subscriberId + "_" + uuid + "_" + serial;
            return deviceInfo;
        } else {
            String deviceInfo = deviceid + "_" + subscriberId + "_" + mmcCid + "_" + serial;
            return deviceInfo;
        }
    }

    private String toUuid(String deviceid) {
        // nameUUIDFromBytes builds a name-based MD5 UUID, so the same device id always maps to the
        // same value. The substrings then drop the four dashes, leaving 32 hex characters.
        UUID deviceUuid = UUID.nameUUIDFromBytes(deviceid.getBytes());
        String uuid = deviceUuid.toString();
        uuid = uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
        return uuid;
    }

    /**
     * The run of fifteen zeros is the placeholder that isValidId treats as "no ID". It stays when
     * the platform denies the device id (Android 10 and later).
     */
    private String getDeviceIdOrDefault(Context context) {
        String deviceid = "000000000000000";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                deviceid = tm.getDeviceId();
            } catch (SecurityException e) {
                // the placeholder stays
            }
        }
        // Covers a platform that returns null or an empty string instead of throwing.
        if (deviceid == null || deviceid.equals("")) {
            deviceid = "000000000000000";
        }
        return deviceid;
    }

    private File findMmcCidFile(List<File> files) {
        File cidFile = null;
        for (File file : files) {
            // Each candidate is a type file. Its text, trimmed and cut to the number of characters
            // read, is compared with MMC ignoring case. The first match wins, and its cid file is
            // found by replacing type with cid in the path. A file that fails to read is printed
            // and skipped.
            try {
                char chars[] = new char[32];
                FileReader reader = new FileReader(file);
                int kByteRead = reader.read(chars);
                reader.close();
                String content = String.valueOf(chars).trim();
                content = content.substring(0, kByteRead - 1);
                String type = content;
                if (type.equalsIgnoreCase("MMC")) {
                    cidFile = new File(file.getPath().replace("type", "cid"));
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cidFile;
    }

    private String getMmcCid() {
        String cid = "000000000000000";
        try {
            // The pattern lets the search descend only through host directories such as mmc0 and
            // card directories such as mmc0:0001, collecting type files such as
            // /sys/class/mmc_host/mmc0/mmc0:0001/type.
            List<File> hosts = FileFinder.findFiles("/sys/class/mmc_host", "/sys/class/mmc_host(/mmc[0-9])?(/mmc[0-9]:([0-9])+)?(/type)?");
            File cidFile = findMmcCidFile(hosts);
            if (cidFile != null) {
                char chars[] = new char[128];
                FileReader reader = new FileReader(cidFile);
                int byteRead = reader.read(chars);
                reader.close();
                cid = String.valueOf(chars).trim();
                // If no cid file is found, or an IOException occurs, the placeholder set at the
                // start is returned.
                cid = cid.substring(0, byteRead - 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cid;
    }

    private boolean isValidId(String id) {
        // An id counts as unusable if it contains the placeholder anywhere, not only when it is
        // equal to it.
        if (id.contains("000000000000000")) {
            return false;
        } else {
            return true;
        }
    }

}
