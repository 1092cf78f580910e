/*
 * Downloads one OSS object per call and hands its text to up to two bound listeners, using
 * temporary credentials fetched from a signed token endpoint. initOss must run first, because
 * downloadBook returns silently while mOss is null. Each downloadBook call is independent, and its
 * chapter number is passed back unchanged with the result. This lets a listener match responses to
 * requests, since calls can overlap. On success, on a read error and on a request failure alike,
 * callback is notified before callbackComplete, and both get the same arguments.
 */
package com.selnovik.xuetang.utils.aliyun;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.net.ApiManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class OssUtils {

    public static final String END_POINT = "https://oss-cn-beijing.aliyuncs.com";
    public static final String BUCKET_NAME = "gungun";
    private static final String STS_SERVER_URL = "https://books.example/api-mobile/api/stsToken";
    /**
     * Null until initOss runs; each initOss call builds a new client.
     */
    public OSS mOss;
    private static volatile OssUtils mOssUtils;
    /**
     * Both listener slots are singleton state shared by every download in flight, so rebinding one
     * affects responses that are still pending.
     */
    private OnBookCallback callback;
    private OnBookCallback callbackComplete;


    private OssUtils() {
    }


    /**
     * 绑定回调
     */
    public void bindCallback(OnBookCallback callback) {
        this.callback = callback;
    }

    /**
     * 解绑回调
     */
    public void unBindCallback() {
        this.callback = null;
    }
    /**
     * 绑定回调
     */
    public void bindCallbackComplete(OnBookCallback callbackComplete) {
        this.callbackComplete = callbackComplete;
    }

    /**
     * 解绑回调
     */
    public void unBindCallbacCompletek() {
        this.callbackComplete = null;
    }


    /**
     * The lock makes concurrent first calls create only one instance.
     */
    public static OssUtils getInstance() {
        synchronized (Navigator.class) {
            if (mOssUtils == null) {
                mOssUtils = new OssUtils();
            }
        }
        return mOssUtils;
    }


    /**
     * 初始化OSS
     */
    public void initOss() {
        OSSFederationCredentialProvider credentialProvider;
        credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    String salt = ApiManager.getInstance().salt;
                    String timestamp = ApiManager.getInstance().getTimestamp();
                    HashMap<String, String> param = ApiManager.getInstance().getParams();
                    String data = JSON.toJSONString(param);
                    // The sign is computed from the JSON of the parameter map, and that same JSON,
                    // URL-encoded, is sent as data.
                    String sign = ApiManager.getInstance().getSign("stsToken", timestamp, data);
                    // With timestamp T and salt S the query becomes
                    // version=1.0&timestamp=T&salt=S&data=<encoded JSON>&sign=<sign>; the other
                    // values are inserted unencoded.
                    String uri = String.format("%s?version=%s&timestamp=%s&salt=%s&data=%s&sign=%s",
                            STS_SERVER_URL, "1.0", timestamp, salt,
                            URLEncoder.encode(JSON.toJSONString(param), "utf-8"),
                            sign);
                    URL url = new URL(uri);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream input = conn.getInputStream();
                    String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                    JSONObject jsonObjs = new JSONObject(jsonText);
                    // The credentials are read from the body object only after the JSON status
                    // field equals 200.
                    int status = jsonObjs.getInt("status");
                    if (status == 200) {
                        JSONObject jsonObj = jsonObjs.getJSONObject("body");
                        String akId = jsonObj.getString("accessKeyId");
                        String akSecret = jsonObj.getString("accessKeySecret");
                        String token = jsonObj.getString("securityToken");
                        String expiration = jsonObj.getString("expiration");
                        return new OSSFederationToken(akId, akSecret, token, expiration);
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        // Values are milliseconds, so both timeouts are 15 seconds.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The client is built on the application context taken from Global, which must already
        // hold a context.
        mOss = new OSSClient(Global.getInstance().getContext().getApplicationContext(), END_POINT, credentialProvider, conf);
        OSSLog.enableLog();
    }


    /**
     * The object key is used as given, and chapter is never interpreted, only echoed to the
     * listeners.
     */
    public void downloadBook(String objectKey, int chapter) {
        if (mOss == null) {
            return;
        }
        GetObjectRequest get = new GetObjectRequest(BUCKET_NAME, objectKey);
        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                //下载成功
                InputStream inputStream = result.getObjectContent();
                String jsontext = null;
                // If reading the stream throws, both callbacks are told of a failure.
                try {
                    jsontext = IOUtils.readStreamAsString(inputStream, "utf-8");
                    if (callback != null) {
                        // The first listener is notified first, and if it throws, the second
                        // listener is not reached.
                        callback.onSuccessDown(jsontext, chapter);
                    }

                    if (callbackComplete != null) {
                        callbackComplete.onSuccessDown(jsontext, chapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailureDown(chapter);
                    }
                    if (callbackComplete != null) {
                        callbackComplete.onFailureDown(chapter);
                    }
                }


            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();
                }

                if (callback != null) {
                    callback.onFailureDown(chapter);
                }
                if (callbackComplete != null) {
                    callbackComplete.onFailureDown(chapter);
                }
            }
        });
    }


    /**
     * The same interface serves both listener slots, so one object may be bound to both and then
     * receive every notification twice.
     */
    public interface OnBookCallback {
        void onSuccessDown(String jsontext, int chapter);

        void onFailureDown(int chapter);
    }


}
