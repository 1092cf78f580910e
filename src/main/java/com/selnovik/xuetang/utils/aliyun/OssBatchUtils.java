/*
 * Downloads a list of OSS objects one at a time from one bucket and passes each object's text to a
 * single bound listener, using temporary credentials fetched from a signed token endpoint.
 * initBatchOss must run before downloadBook, because mOss stays null until then and downloadBook
 * does nothing without it. Each successful response reports progress and then calls downloadBook
 * for the next index, so requests form a serial chain rather than a parallel batch. The chain ends
 * with onDownloadComplete after the last item, or with onFailureDown at the first failing index.
 * The listener is read when each response arrives, so unbinding mid-chain silences later reports
 * but does not stop the downloads.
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
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.constant.Global;
import com.iyoo.framework.net.ApiManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OssBatchUtils {

    public static final String END_POINT = "https://oss-cn-beijing.aliyuncs.com";
    public static final String BUCKET_NAME = "gungun";
    private static final String STS_SERVER_URL = "https://books.example/api-mobile/api/stsToken";
    /**
     * Null until initBatchOss runs, and replaced by a fresh client on every later call to it.
     */
    public OSS mOss;
    /**
     * At most one listener; bindCallback replaces any earlier one.
     */
    private OnBookCallback callback;
    private static volatile OssBatchUtils mOssUtils;


    private OssBatchUtils() {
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
     * Every call takes the lock, so the instance is created once even if several threads call this
     * before it exists.
     */
    public static OssBatchUtils getInstance() {
        synchronized (Navigator.class) {
            if (mOssUtils == null) {
                mOssUtils = new OssBatchUtils();
            }
        }
        return mOssUtils;
    }


    /**
     * 初始化OSS
     */
    public void initBatchOss() {
        OSSFederationCredentialProvider credentialProvider;
        credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    String salt = ApiManager.getInstance().salt;
                    String timestamp = ApiManager.getInstance().getTimestamp();
                    HashMap<String, String> param = ApiManager.getInstance().getParams();
                    String data = JSON.toJSONString(param);
                    // The signature covers the action name, the timestamp and the JSON of the
                    // shared parameter map, and the same JSON is sent as data so the server can
                    // check it.
                    String sign = ApiManager.getInstance().getSign("stsToken", timestamp, data);
                    // Only data is URL-encoded; for timestamp T and salt S the query reads
                    // version=1.0&timestamp=T&salt=S&data=<encoded JSON>&sign=<sign>.
                    String uri = String.format("%s?version=%s&timestamp=%s&salt=%s&data=%s&sign=%s",
                            STS_SERVER_URL, "1.0", timestamp, salt,
                            URLEncoder.encode(JSON.toJSONString(param), "utf-8"),
                            sign);
                    URL url = new URL(uri);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream input = conn.getInputStream();
                    String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                    JSONObject jsonObjs = new JSONObject(jsonText);
                    // The success check uses the status field inside the JSON body, not the HTTP
                    // response code.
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

        // Timeouts are in milliseconds, so 15 * 1000 is 15 seconds.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // Requires Global's context to be set already; the application context is passed rather
        // than that context itself.
        mOss = new OSSClient(Global.getInstance().getContext().getApplicationContext(), END_POINT, credentialProvider, conf);
        OSSLog.enableLog();
    }


    /**
     * Starts or continues the chain at index, which must be within 0..size-1; the list is used as
     * given and read again on every step.
     */
    public void downloadBook(List<DownloadItem> list, int index) {
        if (mOss == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }

        // The object key comes from the list item at the current index.
        GetObjectRequest get = new GetObjectRequest(BUCKET_NAME, list.get(index).getObjectKey());

        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                //下载成功
                InputStream inputStream = result.getObjectContent();
                String jsontext = null;
                // If reading the stream throws, the failed index is reported and the remaining
                // items are not fetched.
                try {
                    jsontext = IOUtils.readStreamAsString(inputStream, "utf-8");
                    if (callback != null) {
                        callback.onDownloadProgress(list, index, jsontext);
                    }

                    // For three items started at index 0, progress fires for 0, 1 and 2, and then
                    // onDownloadComplete(3) fires.
                    if ((index + 1) < (list.size())) {
                        downloadBook(list, index + 1);
                    } else {
                        if (callback != null) {
                            callback.onDownloadComplete(list.size());
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailureDown(index);
                    }
                }


            }

            // Either exception may be null; both are logged when present, the current index is
            // reported, and no further index is requested.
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
                    callback.onFailureDown(index);
                }
            }
        });
    }


    /**
     * onDownloadProgress receives the whole list with the index, so the listener can look up the
     * item that the text belongs to.
     */
    public interface OnBookCallback {
        void onDownloadComplete(int count);

        void onDownloadProgress(List<DownloadItem> list, int index, String jsontext);

        void onFailureDown(int index);
    }


}
