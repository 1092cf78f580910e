/*
 * Holds one LOGClient built from the latest credentials and posts log groups of one entry each
 * through it. The asynchronous outcome is relayed to the main thread. setToken has to run before
 * upload, because client is null until then. The memory cache is only read here.
 */
package com.tortalor.baselayer.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.selnovik.advertlibrary.dao.StatisticsConstans;
import com.tortalor.baselayer.utils.ContextHolder;

import java.util.Map;

/**
 * Uploads behaviour logs to the log service. Credentials that worked are cached in memory (as
 * JSON, under the log store's name) by the screens; hasToken/getToken read them back.
 */
public class SlsLogManager {

    public interface UploadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The SDK reports results on its own thread; posting through this handler moves callbacks to
     * the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static SlsLogManager instance;
    private LOGClient client;

    private SlsLogManager() {
    }

    public static synchronized SlsLogManager getInstance() {
        if (instance == null) instance = new SlsLogManager();
        return instance;
    }

    public boolean hasToken(String logStore) {
        // A missing or empty cached string both count as having no token.
        return !TextUtils.isEmpty(CacheMemoryUtils.getInstance().<String>get(logStore));
    }

    /**
     * Null when nothing usable is cached.
     */
    public SlsLog getToken(String logStore) {
        String json = CacheMemoryUtils.getInstance().get(logStore);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, SlsLog.class);
    }

    /**
     * Uploads made after this use these credentials.
     */
    public SlsLogManager setToken(String accessKeyId, String accessKeySecret, String securityToken) {
        // Each call builds a new client that replaces the previous one.
        client = new LOGClient(ContextHolder.getInstance().getContext(), StatisticsConstans.SLS_END_POINT,
                new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), new ClientConfiguration());
        return this;
    }

    /**
     * Sends one log entry with the given fields to logStore; the callback hears the result on the
     * main thread.
     */
    public void upload(String logStore, Map<String, String> fields, UploadCallback callback) {
        Log log = new Log();
        // Each map entry becomes one field of the entry; an empty map sends an entry with no
        // fields.
        for (Map.Entry<String, String> field : fields.entrySet()) log.PutContent(field.getKey(), field.getValue());
        LogGroup group = new LogGroup(StatisticsConstans.ANDROID, StatisticsConstans.ANDROID);
        group.PutLog(log);
        try {
            client.asyncPostLog(new PostLogRequest(StatisticsConstans.SLS_PROJECT, logStore, group),
                    new CompletedCallback<PostLogRequest, PostLogResult>() {
                        @Override
                        public void onSuccess(PostLogRequest request, PostLogResult result) {
                            // A completed request whose status is not 200 is still reported as a
                            // failure.
                            if (result.getStatusCode() == StatisticsConstans.STATUS_200) {
                                MAIN_HANDLER.post(callback::onSuccess);
                            } else {
                                MAIN_HANDLER.post(callback::onFailure);
                            }
                        }

                        @Override
                        public void onFailure(PostLogRequest request, LogException exception) {
                            MAIN_HANDLER.post(callback::onFailure);
                        }
                    });
        } catch (LogException e) {
            // This failure is called directly on the caller's thread, not posted, so it runs
            // before upload returns.
            callback.onFailure();
        }
    }
}
