// Stand-in for Huawei Mobile Services (push, not rebuilt): no error can be resolved by the user here.
package com.huawei.hms.api;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
