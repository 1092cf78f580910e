package com.tortalor.baselayer.net;

import com.selnovik.xuetang.api.ApiRequestHelper;

import java.util.HashMap;

/**
 * Signed-request values for the component screens, taken from the app's ApiRequestHelper: the
 * common parameters, the request time (getUrl), the salt (activityUrl) and the signature.
 */
public class ApiHelper {

    private static ApiHelper instance;

    /**
     * The salt the signatures are made with.
     */
    public final String activityUrl = ApiRequestHelper.getInstance().nonce;

    private ApiHelper() {
    }

    public static ApiHelper getInstance() {
        synchronized (ApiHelper.class) {
            if (instance == null) instance = new ApiHelper();
        }
        return instance;
    }

    public HashMap<String, String> getCommonParams() {
        return ApiRequestHelper.getInstance().buildCommonParams();
    }

    /**
     * The request time: server-corrected milliseconds, as text.
     */
    public String getUrl() {
        return ApiRequestHelper.getInstance().currentTimestamp();
    }

    /**
     * Signature (version 2.0) of the named api over the request time and the parameter JSON.
     */
    public String sign(String api, String timestamp, String paramsJson) {
        return ApiRequestHelper.getInstance().signVersion2(api, timestamp, paramsJson);
    }
}
