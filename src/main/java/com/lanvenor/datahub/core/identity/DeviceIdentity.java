/*
 * Produces an app id and a device id, and caches each in CacheUtil under "APPID" and "DEVID" so
 * later calls return the stored value instead of building a new one. The app id is the package
 * name, "_" and a random UUID without hyphens. The device id is the MMC card CID, "_" and the
 * IMEI, with fallbacks to serial number or Android ID, and to a name-based UUID of that value. The
 * fifteen-zero string marks an unavailable value throughout, and isValidId rejects it.
 */
package com.lanvenor.datahub.core.identity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanvenor.datahub.util.CommonUtils;
import com.lanvenor.datahub.util.FileFinder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 设备识别类.
 * <p>
 * 尽可能唯一的获取APP Id及设备Id，APP Id取值“包名_UUID"，设备Id取值“MMC CID_IMEI"。
 * </p>
 */
public class DeviceIdentity {

    /**
     * UUID的“-”字符索引.
     */
    private static final int[] UUID_SYMBOL_INDEX = {8, 13, 18, 23};

    /**
     * 获取APP ID，UUID唯一识别码.
     */
    public static String getAppId(Context cxt) {
        // 缓存中没有时才生成并存储
        String appId = CacheUtil.getCache(cxt, "APPID", null);
        return appId != null ? appId : DeviceIdentity.createAppId(cxt);
    }

    public static String getDeviceId(Context cxt) {
        // 采用缓存机制，存储设备ID
        String deviceId = CacheUtil.getCache(cxt, "DEVID", null);
        return deviceId != null ? deviceId : DeviceIdentity.createDeviceId(cxt);
    }

    /**
     * 验证ID是否合法.
     *
     * <p>ID中是否存在"000000000000000"</p>
     *
     * @param s ID
     * @return boolean
     */
    private static boolean isValidId(String s) {
        // Any id containing fifteen consecutive zeros is rejected, not only the exact placeholder.
        return !s.contains("000000000000000");
    }

    private static String generateUuid() {
        final String temp = UUID.randomUUID().toString();
        // For example, "123e4567-e89b-12d3-a456-426614174000" becomes
        // "123e4567e89b12d3a456426614174000".
        return temp.substring(0, UUID_SYMBOL_INDEX[0])
                + temp.substring(UUID_SYMBOL_INDEX[0] + 1, UUID_SYMBOL_INDEX[1])
                + temp.substring(UUID_SYMBOL_INDEX[1] + 1, UUID_SYMBOL_INDEX[2])
                + temp.substring(UUID_SYMBOL_INDEX[2] + 1, UUID_SYMBOL_INDEX[3])
                + temp.substring(UUID_SYMBOL_INDEX[3] + 1);
    }

    private static String createAppId(Context cxt) {
        final String appId = buildAppId(cxt);
        CacheUtil.putCache(cxt, "APPID", appId);
        return appId;
    }

    private static String createDeviceId(Context cxt) {
        final String deviceId = buildDeviceId(cxt);
        CacheUtil.putCache(cxt, "DEVID", deviceId);
        return deviceId;
    }

    /**
     * 获取APP Id，APP Id取值“包名_UUID"
     */
    private static String buildAppId(Context cxt) {
        return cxt.getPackageName() + "_" + generateUuid();
    }

    /**
     * 生成设备ID.
     *
     * <p>设备Id取值“MMC CID_IMEI"</p>
     *
     * @param cxt 上下文
     * @return Device ID
     */
    private static String buildDeviceId(Context cxt) {
        String mmcCid = readMmcCid();
        String imei = getImei(cxt);
        // IMEI is resolved first because the CID fallback is derived from it, so the same fallback
        // value always yields the same CID part. If every source fails, the placeholder itself
        // feeds both parts.
        if (!isValidId(imei)) {
            imei = getSerialOrAndroidId(cxt);
        }
        if (!isValidId(mmcCid)) {
            mmcCid = uuidFromString(imei);
        }
        return mmcCid + "_" + imei;
    }

    private static String uuidFromString(String s) {
        // nameUUIDFromBytes gives an MD5-based UUID, so equal input always produces the same id.
        // getBytes uses the platform default charset.
        final String temp = UUID.nameUUIDFromBytes(s.getBytes()).toString();
        return temp.substring(0, UUID_SYMBOL_INDEX[0])
                + temp.substring(UUID_SYMBOL_INDEX[0] + 1, UUID_SYMBOL_INDEX[1])
                + temp.substring(UUID_SYMBOL_INDEX[1] + 1, UUID_SYMBOL_INDEX[2])
                + temp.substring(UUID_SYMBOL_INDEX[2] + 1, UUID_SYMBOL_INDEX[3])
                + temp.substring(UUID_SYMBOL_INDEX[3] + 1);
    }

    /**
     * Scans /sys/class/mmc_host for paths like mmcN/mmcN:XXXX/type and returns the placeholder
     * when no MMC card is found or reading throws IOException.
     */
    private static String readMmcCid() {
        String ret = "000000000000000";
        try {

            List<File> types =
                    FileFinder.findFiles("/sys/class/mmc_host", "/sys/class/mmc_host(/mmc[0-9])?(/mmc[0-9]:([0-9])+)?(/type)?");
            File cidFile = findMmcCid(types);
            if (null == cidFile) {
                return ret;
            }

            int count = 0;
            char[] buffer = new char[128];
            FileReader fr = new FileReader(cidFile);
            count = fr.read(buffer);
            fr.close();

            // Reads up to 128 characters and drops the last one read, taken to be the trailing
            // newline of the sysfs value.
            ret = String.valueOf(buffer).trim().substring(0, count - 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Reads up to 32 characters of each type file and compares them with "MMC" ignoring case. On a
     * match it returns the sibling "cid" file by replacing "type" in the path. A file that fails
     * to read is skipped, and the next one is tried.
     */
    private static File findMmcCid(List<File> types) {
        for (File type : types) {

            try {
                int count = 0;
                char[] buffer = new char[32];
                FileReader fr = new FileReader(type);
                count = fr.read(buffer);
                fr.close();

                String card = String.valueOf(buffer).trim().substring(0, count - 1);
                if (card.equalsIgnoreCase("MMC")) {
                    return new File(type.getPath().replace("type", "cid"));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * 获取序列号或Android ID.
     *
     * <p>适用于非电话设备</p>
     */
    private static String getSerialOrAndroidId(Context cxt) {
        // Build.SERIAL is used unless it equals Build.UNKNOWN ignoring case; otherwise Android ID
        // is used, and the placeholder when that is null or empty.
        if (!Build.SERIAL.equalsIgnoreCase(Build.UNKNOWN)) {
            // 使用Build.SERIAL的值
            return Build.SERIAL;
        } else {
            // Android ID
            String androidId = Settings.Secure.getString(cxt.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.isEmpty()) {
                androidId = "000000000000000";
            }
            return androidId;
        }
    }

    /**
     * 获取IMEI.
     *
     * @param cxt 上下文
     * @return IMEI/MEID
     */
    private static String getImei(Context cxt) {
        // The placeholder is kept unless READ_PHONE_STATE is granted and getDeviceId returns a
        // non-empty value.
        String imei = "000000000000000";

        // 获取IMEI和MEID和ESN
        TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // 依赖权限：READ_PHONE_STATE
            if (CommonUtils.isPermissionGranted(cxt, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    imei = tm.getDeviceId();
                } catch (SecurityException e) {
                    // Android 10 and later deny the device id to ordinary apps; the placeholder stays.
                }
            }
        }

        if (null == imei || imei.equals("")) {
            imei = "000000000000000";
        }

        // Only the text after "imei:" is kept, so "imei:123" becomes "123".
        if (imei.contains("imei:")) {
            int _index = imei.indexOf("imei:") + 5;
            imei = imei.substring(_index);
        }

        imei = imei.trim();
        return imei;
    }
}
