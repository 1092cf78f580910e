/*
 * Signs and packages API requests and unwraps their responses. A lazily created singleton holds a
 * random nonce and a secret derived from that nonce and KEY, so every signature in the process
 * uses the same nonce. Request bodies are encrypted with TripleDes under that secret and Base64
 * encoded only for services marked in the service list cached on disk under global_config.
 * Responses are flattened by merging the envelope's status and message into the body. A body that
 * is neither a JSON object nor an array is decrypted first. Timestamps add a stored clock offset
 * to the device clock.
 */
package com.selnovik.xuetang.api;

import com.alibaba.fastjson.JSON;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.model.ServiceList;
import com.selnovik.xuetang.util.Base64Util;
import com.selnovik.xuetang.util.CryptoUtils;
import com.selnovik.xuetang.util.DiskCache;
import com.selnovik.xuetang.util.TripleDes;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestHelper {

    /**
     * Version strings sent with requests; each signVersionN hashes the matching constant, so the
     * version sent and the sign method used must agree.
     */
    public static final String V1 = "1.0";
    public static final String V2 = "2.0";
    public static final String V3 = "3.0";
    public static final String V4 = "4.0";
    public static final String V5 = "5.0";
    private static final String KEY = "API_SECRET_KEY_PLACEHOLDER";

    /**
     * Generated once in the constructor; because the instance is a process-wide singleton, the
     * nonce stays fixed until the process restarts.
     */
    public String nonce;
    /**
     * md5 of nonce plus KEY; it serves as the key for request encryption in encryptIfNeeded.
     */
    private String secret;
    private static final Placeholder placeholder = new Placeholder();

    /**
     * The private no-arg constructor delegates to the package-private one; the Placeholder
     * argument is ignored and only selects that overload.
     */
    private ApiRequestHelper() {
        this(placeholder);
    }

    ApiRequestHelper(Placeholder placeholder1) {
        nonce = CryptoUtils.randomCode();
        secret = CryptoUtils.md5(nonce + KEY);
    }

    public static ApiRequestHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and class initialization
     * guarantees a single instance across threads.
     */
    private static class Holder {
        private static final ApiRequestHelper INSTANCE = new ApiRequestHelper();
    }

    /**
     * 根据是否有此请求体做加密处理
     * @param type
     * @param params
     * @return
     */
    public String encryptIfNeeded(String type, String params) {
        // Unknown services, a missing config and an empty config string all return params
        // unchanged. Only a listed service whose entry has isRequest() true gets encrypted.
        // hasService and findService each read and parse the config separately.
        if (hasService(type)) {
            if (findService(type).isRequest()) {
                return Base64Util.encode(TripleDes.encrypt(secret, params));
            } else {
                return params;
            }
        } else {
            return params;
        }
    }

    /**
     * 解密
     * @param responseString
     * @return
     */
    public String decryptResponse(String responseString) {
        // Any JSONException, including an envelope without status or message where the code reads
        // them, falls through and returns the raw input string.
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.has("body")) {
                String body = jsonObject.getString("body");
                // Example: the envelope {"status":"1","message":"ok","body":"{\"a\":1}"} returns
                // an object with a, message "ok" and status "1". A message or status already
                // inside the body takes precedence over the envelope's.
                if (body.startsWith("{")) {
                    //json数据用status标示状态
                    JSONObject bodyObject = new JSONObject(jsonObject.getString("body"));
                    if (!bodyObject.has("message")) {
                        bodyObject.put("message", jsonObject.getString("message"));
                    }
                    if (!bodyObject.has("status")) {
                        bodyObject.put("status", jsonObject.getString("status"));
                    }
                    return bodyObject.toString();
                } else if (body.startsWith("[")) {
                    //判断不为空
                    if (jsonObject.getString("body").length() > 1) {
                        return jsonObject.getString("body");
                    } else {
                        return null;
                    }
                } else {
                    // Otherwise the body is treated as Base64 ciphertext. Its key is md5 of the
                    // envelope's key field plus KEY, not the request secret.
                    String key = CryptoUtils.md5(jsonObject.getString("key") + KEY);
                    JSONObject mDeciphering = null;
                    try {
                        byte[] bodyArray = TripleDes.decrypt(key, CryptoUtils.base64Decode(body.getBytes("utf-8")));
                        if (bodyArray != null)
                            mDeciphering = new JSONObject(new String(bodyArray, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // If decryption returns null or the charset is unsupported, the whole
                    // untouched envelope is returned. Decrypted text that is not JSON reaches the
                    // outer catch and also returns the raw input.
                    if (mDeciphering == null) {
                        return responseString;
                    }
                    if (!mDeciphering.has("message")) {
                        mDeciphering.put("message", jsonObject.getString("message"));
                    }
                    if (!mDeciphering.has("status")) {
                        mDeciphering.put("status", jsonObject.getString("status"));
                    }
                    return mDeciphering.toString();
                }
            } else {
                // With no body field, only status and message are returned, and any other envelope
                // fields are dropped.
                JSONObject statusObject = new JSONObject();
                statusObject.put("status", jsonObject.getString("status"));
                statusObject.put("message", jsonObject.getString("message"));
                return statusObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    /**
     * true 找到有那一项
     * @param type
     * @return
     */
    private boolean hasService(String type) {
        // Reads global_config from DiskCache on every call, parses it as a ServiceList array and
        // searches it linearly for an exact service-name match.
        DiskCache diskCache = DiskCache.getInstance(BaseApplication.getContext());
        if (diskCache.get("global_config") != null && !"".equals(diskCache.get("global_config"))) {
            List<ServiceList> mServiceLists = JSON.parseArray(diskCache.get("global_config"), ServiceList.class);
            for (int i = 0; i < mServiceLists.size(); i++) {
                if (mServiceLists.get(i).getService().equals(type)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 找出那一项
     * @param type
     * @return
     */
    private ServiceList findService(String type) {
        // Returns the first entry whose name matches, or null; encryptIfNeeded calls hasService
        // first, so the result is non-null there.
        DiskCache diskCache = DiskCache.getInstance(BaseApplication.getContext());
        if (diskCache.get("global_config") != null && !"".equals(diskCache.get("global_config"))) {
            List<ServiceList> mServiceLists = JSON.parseArray(diskCache.get("global_config"), ServiceList.class);
            for (int i = 0; i < mServiceLists.size(); i++) {
                if (mServiceLists.get(i).getService().equals(type)) {
                    return mServiceLists.get(i);
                }
            }
        }

        return null;
    }

    public String signVersion1(String type, String timeStamp, String paramsJson) {
        // md5 of type, timestamp, the exact params string (encrypted or not), version, nonce, KEY
        // and a fixed suffix, joined without separators. The five sign methods differ only in the
        // version constant.
        return CryptoUtils.md5(type + timeStamp + paramsJson + V1 + nonce + KEY + "NN00");
    }

    public String signVersion2(String type, String timeStamp, String paramsJson) {
        return CryptoUtils.md5(type + timeStamp + paramsJson + V2 + nonce + KEY + "NN00");
    }

    public String signVersion3(String type, String timeStamp, String paramsJson) {
        return CryptoUtils.md5(type + timeStamp + paramsJson + V3 + nonce + KEY + "NN00");
    }

    public String signVersion4(String type, String timeStamp, String paramsJson) {
        return CryptoUtils.md5(type + timeStamp + paramsJson + V4 + nonce + KEY + "NN00");
    }

    public String signVersion5(String type, String timeStamp, String paramsJson) {
        return CryptoUtils.md5(type + timeStamp + paramsJson + V5 + nonce + KEY + "NN00");
    }

    /**
     * 公共参数
     *
     * @return 网络请求参数
     */
    public HashMap<String, String> buildCommonParams() {
        // 参数拼接
        HashMap<String, String> params = new HashMap<>(16);
        // selfId is added only for a logged-in user, so the same call sends different parameter
        // sets before and after login.
        if (UserLogin.hasLogin()) {
            params.put("selfId", String.valueOf(UserLogin.getUserLogin().getUserId()));
        }
        params.put("os", "android");
        params.put("clientVersion", AppVersionUtils.getInstance().getVersionName(BaseApplication.getContext()));
        params.put("mobileType", DeviceUtils.getInstance().getModel());
        params.put("brand", DeviceUtils.getInstance().getBrand());
        params.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext()));
        params.put("channel", String.valueOf(AppVersionUtils.getInstance().getChannel(BaseApplication.getContext())));
        params.put("cityCode", String.valueOf(AppVersionUtils.getInstance().getChannel(BaseApplication.getContext())));
        return params;
    }

    public String currentTimestamp() {
        // RetryWithDelay stores this offset as network time minus device time. Adding it to the
        // device clock gives corrected epoch milliseconds; for example, device 1700000005000 with
        // offset -5000 returns "1700000000000".
        long ntpLongTime = AppSettingsStore.getInstance().getTimeStamp();

        LogUtils.getInstance().debug("系统时间---", String.valueOf(ntpLongTime + System.currentTimeMillis()));
        LogUtils.getInstance().debug("系统时间---", ntpLongTime + "-----" + System.currentTimeMillis());
        // The device clock is read once for each log line and once here, so the logged values can
        // differ slightly from the returned one.
        return String.valueOf(ntpLongTime + System.currentTimeMillis());
    }
}
