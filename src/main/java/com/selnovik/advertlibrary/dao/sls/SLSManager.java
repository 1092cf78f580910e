/*
 * Uploads advert statistics events to a log service through its SDK and reports every outcome to
 * one listener. The shared instance first needs init with a context and listener. Next it needs
 * create with temporary credentials, which builds the client and starts an asynchronous IP lookup;
 * the lookup's result comes back through the handler as onGetIp. The two value methods each pack
 * events into one log group and post it asynchronously. The single-event form reports
 * onLoadSuccess or onLoadFailure, the list form onLoadAllSuccess or onLoadAllFailure, and both
 * return the manager so calls can be chained.
 */
package com.selnovik.advertlibrary.dao.sls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.aliyun.sls.android.sdk.utils.IPService;
import com.selnovik.advertlibrary.dao.StatisticsConstans;
import com.selnovik.advertlibrary.dao.StatisticsModel;

import java.util.ArrayList;

/**
 * SLS 日志组件
 */
public class SLSManager {

    /**
     * volatile so that the double-checked getInstance shows other threads a fully constructed
     * instance.
     */
    private volatile static SLSManager INSTANCE;
    private Context mContext;
    /**
     * Stays null until create runs. Both value methods use it directly, so create must come before
     * any upload.
     */
    private LOGClient mLogClient;
    private onRequestListener onRequestListener;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // IPService 获取到 IP 后发送的消息
                case 1530101:
                    // The listener is read when the message arrives, so whichever listener was set
                    // most recently by init receives the IP.
                    if (onRequestListener != null) {
                        String host = (String) msg.obj;
                        onRequestListener.onGetIp(host);
                    }
                    break;
                default:
                    // Any other message code falls through to the default Handler behavior.
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * One listener takes every result: the IP from the lookup, and success or failure from both
     * upload forms.
     */
    public interface onRequestListener{
        void onLoadSuccess();

        void onLoadFailure();

        void onGetIp(String ip);

        void onLoadAllSuccess();

        void onLoadAllFailure();
    }

    private SLSManager() {}

    public static SLSManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SLSManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SLSManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must run before create, because create hands mContext to the client. Calling it again
     * replaces the listener for all later results, including uploads still in flight.
     */
    public void init(Context context, onRequestListener listener) {
        this.mContext = context;
        this.onRequestListener = listener;
    }

    public SLSManager create(@NonNull String accessKeyId, @NonNull String accessKeySecret,
                             @NonNull String securityToken) {
        StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(accessKeyId,
                accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(true);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        // 打开日志
        SLSLog.enableLog();
        // Each call to create replaces the previous client, so later uploads use the newest
        // credentials.
        mLogClient = new LOGClient(mContext, StatisticsConstans.SLS_END_POINT,
                credentialProvider, conf);
        // 获取IP
        try {
            // The IP arrives later through handler rather than as a return value. An exception
            // here is only printed, and the manager is still returned with its client built.
            IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public LOGClient getmLogClient() {
        return mLogClient;
    }

    /**
     * 传递对象及内容
     */
    public SLSManager value(StatisticsModel model, String deviceNumber) {
        // Both header values of the group use the ANDROID constant.
        LogGroup logGroup = new LogGroup(StatisticsConstans.ANDROID, StatisticsConstans.ANDROID);
        Log log = new Log();
        // The field names are the local column names without the leading underscore, plus
        // device_number, which the local table does not store.
        log.PutContent("advert_id", model.getAdvert_id());
        log.PutContent("type", model.getType());
        log.PutContent("os", model.getOs());
        log.PutContent("time", model.getTime());
        log.PutContent("channel", model.getChannel());
        log.PutContent("system_version", model.getSystem_version());
        log.PutContent("app_version", model.getApp_version());
        log.PutContent("ip", model.getIp());
        log.PutContent("advert_position_type", model.getAdvert_position_type());
        log.PutContent("date", model.getDate());
        log.PutContent("device_number",deviceNumber);
        logGroup.PutLog(log);
        /* 上传日志。 */
        try {
            PostLogRequest request = new PostLogRequest(StatisticsConstans.SLS_PROJECT, StatisticsConstans.SLS_LOG_AD, logGroup);
            // The call returns before the upload finishes; the outcome is reported only through
            // this callback.
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    // A success callback whose status is anything other than 200 reports nothing,
                    // neither success nor failure.
                    if (result.getStatusCode() == StatisticsConstans.STATUS_200) {
                        if (onRequestListener != null) {
                            onRequestListener.onLoadSuccess();
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (onRequestListener != null) {
                        onRequestListener.onLoadFailure();
                    }
                }
            });
        } catch (LogException e) {
            // If building or posting the request throws, the exception is printed and no listener
            // method is called.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 传递对象及内容(用于发送数据库中已存的数据)
     */
    public SLSManager value(ArrayList<StatisticsModel> models, String deviceNumber) {
        // Every model in the list becomes one log in a single group, so the batch is posted in one
        // request. An empty list still posts a group with no logs.
        LogGroup logGroup = new LogGroup(StatisticsConstans.ANDROID, StatisticsConstans.ANDROID);
        for (int i = 0; i < models.size(); i++) {
            StatisticsModel model = models.get(i);
            Log log = new Log();
            log.PutContent("advert_id", model.getAdvert_id());
            log.PutContent("type", model.getType());
            log.PutContent("os", model.getOs());
            log.PutContent("time", model.getTime());
            log.PutContent("channel", model.getChannel());
            log.PutContent("system_version", model.getSystem_version());
            log.PutContent("app_version", model.getApp_version());
            log.PutContent("ip", model.getIp());
            log.PutContent("advert_position_type", model.getAdvert_position_type());
            log.PutContent("date", model.getDate());
            log.PutContent("device_number",deviceNumber);
            logGroup.PutLog(log);
        }
        /* 上传日志。 */
        try {
            PostLogRequest request = new PostLogRequest(StatisticsConstans.SLS_PROJECT, StatisticsConstans.SLS_LOG_AD, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    // As in the single-event form, a status other than 200 reports nothing.
                    // Success here goes to onLoadAllSuccess, so a caller can tell a batch apart
                    // from a single event.
                    if (result.getStatusCode() == StatisticsConstans.STATUS_200) {
                        if (onRequestListener != null) {
                            onRequestListener.onLoadAllSuccess();
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (onRequestListener != null) {
                        onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            // Failures while building or posting the batch are printed and no listener method is
            // called.
            e.printStackTrace();
        }
        return this;
    }

}
