package com.iyoo.framework.utils;

import com.iyoo.framework.constant.Global;
import com.selnovik.xuetang.cache.CacheStore;

/**
 * Device values the requests and logs carry, from the base layer's DeviceUtils.
 */
public class DeviceUtils {

    private static final DeviceUtils instance = new DeviceUtils();

    public static DeviceUtils getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return com.tortalor.baselayer.utils.DeviceUtils.getInstance().getDeviceInfo(Global.getInstance().getContext());
    }

    public String getGuid() {
        return getDeviceId();
    }

    public String getMobileBrand() {
        return com.tortalor.baselayer.utils.DeviceUtils.getInstance().getBrand();
    }

    /**
     * The push token stored for this device, "" when there is none.
     */
    public String getDeviceToken() {
        return CacheStore.getInstance().getDeviceToken();
    }
}
