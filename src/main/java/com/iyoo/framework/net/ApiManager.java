package com.iyoo.framework.net;

import com.selnovik.xuetang.api.ApiRequestHelper;

import java.util.HashMap;

/**
 * Signing and common parameters of the api.MobileApi requests, as ApiRequestHelper makes them for
 * the app's other API: every request sends the timestamp, this process's nonce (its "salt") and the
 * signature of its method name, timestamp and data. The framework's callers read the same values
 * under several names, listed side by side below.
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    /**
     * The nonce sent as the "salt" query value.
     */
    public final String appId, appKey, key, salt, machineCode, version, versionName, token, accessToken, requestId;

    private ApiManager() {
        String nonce = ApiRequestHelper.getInstance().nonce;
        appId = appKey = key = salt = machineCode = version = versionName = token = accessToken = requestId = nonce;
    }

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * The request time in milliseconds, corrected by the stored server time offset.
     */
    public String getTimestamp() {
        return ApiRequestHelper.getInstance().currentTimestamp();
    }

    public String getToken() {
        return getTimestamp();
    }

    public String getSession() {
        return getTimestamp();
    }

    public String getCurrentTime() {
        return getTimestamp();
    }

    /**
     * A new map of the parameters every request carries; callers add their own.
     */
    public HashMap<String, String> getCommonParams() {
        return ApiRequestHelper.getInstance().buildCommonParams();
    }

    public HashMap<String, String> getBaseParams() {
        return getCommonParams();
    }

    public HashMap<String, String> getParams() {
        return getCommonParams();
    }

    public HashMap<String, String> getRequestParams() {
        return getCommonParams();
    }

    public HashMap<String, String> getBasePostParams() {
        return getCommonParams();
    }

    /**
     * Signature of a version "1.0" request.
     */
    public String sign(String method, String timestamp, String data) {
        return ApiRequestHelper.getInstance().signVersion1(method, timestamp, data);
    }

    public String getSign(String method, String timestamp, String data) {
        return sign(method, timestamp, data);
    }

    public String getSignature(String method, String timestamp, String data) {
        return sign(method, timestamp, data);
    }

    /**
     * Signature of a version "2.0" request.
     */
    public String signV2(String method, String timestamp, String data) {
        return ApiRequestHelper.getInstance().signVersion2(method, timestamp, data);
    }

    public String getSignV2(String method, String timestamp, String data) {
        return signV2(method, timestamp, data);
    }
}
