/*
 * Sends one signed set of fields to request both the ad configuration and the log-service
 * credentials, and stores each ad exposure, click or download as a row in a local statistics
 * table. Every record call inserts a row and then tries upload, which sends the rows getAllData
 * returns once credentials have arrived, no batch is in flight and at least COUNT_NUM rows are
 * waiting. The uploading count links a send to its outcome: success removes that many first rows,
 * while failure only clears the count so the rows wait for a later try.
 */
package com.selnovik.advertlibrary;

import android.content.Context;
import android.os.Build;

import com.selnovik.advertlibrary.app.ApiFactory;
import com.selnovik.advertlibrary.callback.AdvertCallBack;
import com.selnovik.advertlibrary.dao.StatisticsConstans;
import com.selnovik.advertlibrary.dao.StatisticsDatabaseHelper;
import com.selnovik.advertlibrary.dao.StatisticsModel;
import com.selnovik.advertlibrary.dao.sls.SLSManager;
import com.selnovik.advertlibrary.dao.sls.SlsLog;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ContextHolder;
import com.tortalor.baselayer.utils.DeviceIdUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the ad configuration and records ad behaviour (exposure, click, download). Records are
 * kept in the statistics table and sent to the log service in batches of COUNT_NUM once its
 * credentials have arrived.
 */
public class AdvertControlManager {

    private static AdvertControlManager instance;

    private StatisticsDatabaseHelper database;
    private boolean logClientReady;
    /**
     * How many of the oldest records the upload in flight carries; 0 when none is.
     */
    private volatile int uploading;
    /**
     * Address reported by the log client and copied into later records; empty until one is
     * reported.
     */
    private String ip = "";
    /**
     * The ad clicked last, counted as downloaded if a download starts from its page.
     */
    private String willDownAdvertId;
    private String willDownPositionId;

    private AdvertControlManager() {
    }

    public static synchronized AdvertControlManager getInstance() {
        if (instance == null) instance = new AdvertControlManager();
        return instance;
    }

    private Context context() {
        return ContextHolder.getInstance().getContext();
    }

    /**
     * Posts the signed advertControl request to host and hands the parsed model (or a failure
     * message) to callBack. The same signed fields fetch the log service credentials.
     */
    public void AdvertControl(String host, String version, String timestamp, String salt, String data,
                              String sign, final AdvertCallBack callBack) {
        // The config and credentials requests run independently and may finish in either order; a
        // failed credentials request is ignored, and uploads stay off.
        ApiFactory.createAdvertService(host).advertControl(version, timestamp, salt, data, sign)
                .enqueue(new Callback<AdvertModel>() {
                    @Override
                    public void onResponse(Call<AdvertModel> call, Response<AdvertModel> response) {
                        // A non-2xx status or an empty body becomes a failure message, e.g.
                        // "advertControl failed: HTTP 500".
                        if (response.isSuccessful() && response.body() != null) {
                            callBack.getAdvertModel(response.body());
                        } else {
                            callBack.onFailure("advertControl failed: HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<AdvertModel> call, Throwable t) {
                        callBack.onFailure(String.valueOf(t.getMessage()));
                    }
                });
        ApiFactory.createLogService(host).getLogServiceToken(version, timestamp, salt, data, sign)
                .enqueue(new Callback<SlsLog>() {
                    @Override
                    public void onResponse(Call<SlsLog> call, Response<SlsLog> response) {
                        SlsLog log = response.body();
                        // Only a STATUS_200 reply starts the log client; anything else leaves
                        // uploads disabled.
                        if (log != null && log.status == StatisticsConstans.STATUS_200) {
                            startLogClient(log);
                        }
                    }

                    @Override
                    public void onFailure(Call<SlsLog> call, Throwable t) {
                    }
                });
    }

    private void startLogClient(SlsLog log) {
        SLSManager.getInstance().init(context(), new SLSManager.onRequestListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFailure() {
            }

            @Override
            public void onGetIp(String address) {
                ip = address;
            }

            @Override
            public void onLoadAllSuccess() {
                // Deletes the count taken when the batch was sent, so rows recorded during the
                // upload stay: if 20 rows were sent and 3 more arrived meanwhile, those 3 remain.
                database().removeFirstData(uploading);
                uploading = 0;
            }

            @Override
            public void onLoadAllFailure() {
                // Failure keeps every row; clearing the count lets the next upload try to send
                // them again.
                uploading = 0;
            }
        });
        SLSManager.getInstance().create(log.AccessKeyId, log.AccessKeySecret, log.SecurityToken);
        // Set only after the client is created; the upload call right after it sends the rows
        // saved before the credentials arrived, if enough are waiting.
        logClientReady = true;
        upload();
    }

    public void statisticsExposure(String advertId, String advertPositionId) {
        record(advertId, advertPositionId, StatisticsConstans.BEHAVIOR_TYPE_EXPOSURE);
    }

    public void statisticsClick(String advertId, String advertPositionId) {
        // Remembered so a later statisticsDown is recorded for this ad; a newer click replaces it.
        willDownAdvertId = advertId;
        willDownPositionId = advertPositionId;
        record(advertId, advertPositionId, StatisticsConstans.BEHAVIOR_TYPE_CLICK);
    }

    /**
     * A download started from the page of the ad clicked last.
     */
    public void statisticsDown() {
        if (willDownAdvertId != null) {
            record(willDownAdvertId, willDownPositionId, StatisticsConstans.BEHAVIOR_TYPE_DOWN);
        }
    }

    public void clearWillDownDate() {
        willDownAdvertId = null;
        willDownPositionId = null;
    }

    private Context databaseContext;

    /**
     * One statistics table per running application.
     */
    private synchronized StatisticsDatabaseHelper database() {
        // Rebuilds the helper when the holder hands out a different context object, so rows go
        // through the current one.
        if (database == null || databaseContext != context()) {
            databaseContext = context();
            database = new StatisticsDatabaseHelper(databaseContext);
        }
        return database;
    }

    private void record(String advertId, String positionId, String type) {
        Context context = context();
        StatisticsModel model = new StatisticsModel();
        model.setAdvert_id(advertId);
        model.setAdvert_position_type(positionId);
        model.setType(type);
        model.setOs(StatisticsConstans.ANDROID);
        // Time is epoch milliseconds as text; date, from a separate clock read, is the calendar
        // day as yyyy-MM-dd.
        model.setTime(String.valueOf(System.currentTimeMillis()));
        model.setChannel(AppVersionUtils.getInstance().getChannel(context));
        model.setSystem_version(Build.VERSION.RELEASE);
        model.setApp_version(AppVersionUtils.getInstance().getVersionName(context));
        model.setIp(ip);
        model.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        database().insertData(model);
        // Each new row may complete a batch, so upload is tried after every insert.
        upload();
    }

    private synchronized void upload() {
        // All three conditions must hold: credentials set, no batch in flight, and at least
        // COUNT_NUM rows. The method is synchronized, so two callers cannot both pass the
        // uploading check.
        if (logClientReady && uploading == 0 && database().getSize() >= StatisticsConstans.COUNT_NUM) {
            ArrayList<StatisticsModel> models = new ArrayList<>(database().getAllData());
            // Set before sending, so any upload call made before the outcome arrives sees a batch
            // in flight and sends nothing.
            uploading = models.size();
            SLSManager.getInstance().value(models, DeviceIdUtils.getInstance().getDeviceId());
        }
    }
}
