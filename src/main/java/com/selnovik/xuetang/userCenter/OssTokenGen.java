/*
 * Holds OSS credential fields and persists them through the AppSettingsStore singleton. Save and
 * get delegate straight to the store, and hasOssTokenGen reports whether a stored record has a
 * usable securityToken.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.base.BaseBean;

public class OssTokenGen extends BaseBean {

    public String requestId;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;

    public static void saveOssTokenGen(OssTokenGen gen) {
        AppSettingsStore.getInstance().saveOssTokenGen(gen);
    }

    public static OssTokenGen getOssTokenGen() {
        return AppSettingsStore.getInstance().getOssTokenGen();
    }

    /**
     * Returns false when nothing is stored or securityToken is null or empty.
     */
    public static boolean hasOssTokenGen() {
        OssTokenGen gen = getOssTokenGen();
        if (gen == null) return false;
        return gen.securityToken != null && !"".equals(gen.securityToken) && gen.securityToken.length() > 0;
    }
}
