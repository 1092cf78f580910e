/*
 * Uploads locally stored usage records to a remote log service in five kinds: app, book, category,
 * chapter and search. init stores the context and listener and starts a public IP lookup whose
 * result reaches the listener through the Handler. pushLogs first requests temporary access keys
 * from the app's API, then builds a fresh log client with createLogServices and reads every stored
 * record of each kind from Realm. Each non-empty kind goes to its own put method, which turns the
 * records into one log group and posts it asynchronously. The listener hears about each kind's
 * success separately and about any failure through one shared callback.
 */
package com.selnovik.xuetang.utils.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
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
import com.selnovik.xuetang.api.MobileApi;
import com.selnovik.xuetang.bean.SlsLog;
import com.selnovik.xuetang.db.AppLogRecord;
import com.selnovik.xuetang.db.BookLogRecord;
import com.selnovik.xuetang.db.CategoryLogRecord;
import com.selnovik.xuetang.db.ChapterLogRecord;
import com.selnovik.xuetang.db.SearchLogRecord;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;

import io.realm.Realm;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Process-wide singleton; all callers share the same context, listener and log client, so a later
 * init or createLogServices call replaces what earlier callers set.
 */
public class LogManager {
    /**
     * Volatile so that a thread seeing a non-null INSTANCE in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile LogManager INSTANCE;
    /**
     * Project and endpoint used by every post request; the five logstore names below pick the
     * destination for each record kind.
     */
    public static final String SLS_PROJECT = "gungun-prod-log";
    public static final String SLS_END_POINT = "https://cn-beijing.log.aliyuncs.com";
    //app事件
    public static final String SLS_LOG_APP = "gungun_prod_user_event_other";
    //书籍事件
    public static final String SLS_LOG_BOOK = "gungun_prod_user_event_click_book_other";
    //分类事件
    public static final String SLS_LOG_CATEGORY = "gungun_prod_user_event_click_book_category";
    //章节事件
    public static final String SLS_LOG_CHAPTER = "gungun_prod_user_event_click_book_chapter";
    //搜索事件
    public static final String SLS_LOG_SEARCH = "gungun_prod_user_event_search";

    /**
     * Set only by init and read only by createLogServices when the client is built, so init must
     * run before the first pushLogs.
     */
    private Context mContext;
    /**
     * Stays null until createLogServices runs; every put method dereferences it, so calling one of
     * them directly before a pushLogs token response arrives throws NullPointerException.
     */
    private LOGClient mLogClient;
    /**
     * May be null; every callback site checks it before use, so uploads still run without a
     * listener.
     */
    private onRequestListener onRequestListener;

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static LogManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LogManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Replaces any earlier context and listener; the IP lookup runs asynchronously, so onGetIp
     * arrives some time after this returns, or never if the lookup fails.
     */
    public void init(Context context, onRequestListener onRequestListener) {
        mContext = context;
        this.onRequestListener = onRequestListener;
        try {
            // The lookup posts its result to the Handler field below; exceptions thrown while
            // starting it are only printed, and init still returns normally.
            IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs LogManager, so the
     * first getInstance call has to come from a thread with a Looper, normally the main thread, or
     * construction throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the what code below is handled here; any other message falls through to the
            // default Handler behaviour.
            switch (msg.what) {
                //获取IP成功
                case 1530101:
                    // msg.obj is cast to String before being passed on, so the IP service must
                    // post the address as a String for this cast to succeed.
                    if (LogManager.this.onRequestListener != null) {
                        LogManager.this.onRequestListener.onGetIp((String) msg.obj);
                    }
                    break;
                default:
                    // Hands unknown messages to the base Handler, which ignores them.
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * 日志提交回调
     */
    public interface onRequestListener {

        /**
         * Receives the IP text found by the lookup started in init, delivered on the Handler's
         * thread.
         */
        void onGetIp(String ip);

        /**
         * Called with the same list that was uploaded, after the service answered status 200 for
         * the app logstore.
         */
        void onPutAppSuccess(List<AppLogRecord> list);

        /**
         * Called with the uploaded book records after a 200 response.
         */
        void onPutBookSuccess(List<BookLogRecord> list);

        /**
         * Called with the uploaded category records after a 200 response.
         */
        void onPutCategorySuccess(List<CategoryLogRecord> list);

        /**
         * Called with the uploaded chapter records after a 200 response.
         */
        void onPutChapterSuccess(List<ChapterLogRecord> list);

        /**
         * Called with the uploaded search records after a 200 response.
         */
        void onPutSearchrSuccess(List<SearchLogRecord> list);

        /**
         * Shared by all five kinds with no argument, so the receiver cannot tell which upload
         * failed; other kinds in the same push may still succeed.
         */
        void onLoadAllFailure();
    }

    /**
     * 提交日志
     *
     * @param mRealm Realm对象
     */
    public void pushLogs(Realm mRealm) {


        // A null Realm ends the call before any network request is made.
        if (mRealm == null) {
            return;
        }
        // Final local used by the observer below to read the database once the token arrives.
        final Realm mRealm2 = mRealm;
        // Token, request id, JSON of the common parameters and a signature over them make up the
        // signed request for temporary credentials.
        String token = ApiManager.getInstance().getToken();
        String requestId = ApiManager.getInstance().requestId;
        String content = JSON.toJSONString(ApiManager.getInstance().getParams());
        // The signature covers the API method name, the token and the exact JSON string sent as
        // content, so content must not change between signing and sending.
        String sign = ApiManager.getInstance().getSign("stsSecurityToken", token, content);

        // Registers the domain key the token API uses, so the URL manager sends that call to this
        // base URL; it has to happen before the request is built below.
        RetrofitUrlManager.getInstance().putDomain("domain_space_name_sts", "https://sts.provider.example/");
        // The request runs on an IO thread and results come back on the main thread, so the Realm
        // reads in onNext run on the main thread; Realm instances can only be used on the thread
        // that opened them, so the Realm passed in has to be a main-thread instance.
        AppRetrofit.getInstance().create(MobileApi.class)
                .getStsSecurityToken("1.0", token, requestId, content, sign)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SlsLog>() {
                    // Nothing follows completion; the uploads are started from onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // A failed token request ends here with no listener callback, so nothing is
                    // uploaded and the stored records stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs once per token response; each response rebuilds the log client and
                    // re-reads every stored record.
                    @Override
                    public void onNext(SlsLog slsLog) {
                        // A null response skips the whole push.
                        if (slsLog != null) {

                            // Checks the parameter captured from pushLogs, which was already
                            // non-null at entry.
                            if (mRealm == null) {
                                return;
                            }
                            //创建日志服务
                            createLogServices(slsLog.accessKeyId,
                                    slsLog.accessKeySecret,
                                    slsLog.securityToken);

                            //查询数据库
                            List<AppLogRecord> appLogs = mRealm2.copyFromRealm(mRealm2.where(AppLogRecord.class).findAll());
                            // copyFromRealm returns detached copies that stay readable after this
                            // method returns and inside the asynchronous post callbacks; the same
                            // copies are later handed to the listener.
                            List<BookLogRecord> bookLogs = mRealm2.copyFromRealm(mRealm2.where(BookLogRecord.class).findAll());
                            List<CategoryLogRecord> categoryLogs = mRealm2.copyFromRealm(mRealm2.where(CategoryLogRecord.class).findAll());
                            List<ChapterLogRecord> chapterLogs = mRealm2.copyFromRealm(mRealm2.where(ChapterLogRecord.class).findAll());
                            List<SearchLogRecord> searchLogs = mRealm2.copyFromRealm(mRealm2.where(SearchLogRecord.class).findAll());

                            //提交日志
                            if (appLogs.size() > 0) {
                                LogManager.this.putAppLog(appLogs);
                            }
                            if (bookLogs.size() > 0) {
                                LogManager.this.putBookLog(bookLogs);
                            }
                            if (categoryLogs.size() > 0) {
                                LogManager.this.putCategoryLog(categoryLogs);
                            }
                            if (chapterLogs.size() > 0) {
                                LogManager.this.putChapterLog(chapterLogs);
                            }
                            if (searchLogs.size() > 0) {
                                LogManager.this.putSearchLog(searchLogs);
                            }
                        }
                    }
                });
    }

    /**
     * 创建Log日志服务
     */
    public void createLogServices(@NonNull String accessKeyId, @NonNull String accessKeySecret, @NonNull String securityToken) {
        // The three values come from the token response; each call builds a new provider and
        // configuration and replaces any earlier client.
        StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // Limits apply to this client only: 15 s connect and socket timeouts, at most 5 parallel
        // requests, up to 2 retries after a failure.
        ClientConfiguration configuration = new ClientConfiguration();
        // 连接超时15秒
        configuration.setConnectionTimeout(15 * 1000);
        // Socket超时15秒
        configuration.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        configuration.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        configuration.setMaxErrorRetry(2);
        //开启缓存
        configuration.setCachable(true);
        //wifi或者2/3G均可使用
        configuration.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        // Turns on the SDK's own console logging.
        SLSLog.enableLog();
        // Uses the context stored by init, so init has to run before this.
        mLogClient = new LOGClient(mContext, SLS_END_POINT, credentialProvider, configuration);
    }


    /**
     * app 提交日志
     */
    public void putAppLog(List<AppLogRecord> list) {
        // Topic and source are both "android" for every group; one group holds all records of the
        // list and is sent as a single request.
        LogGroup logGroup = new LogGroup("android", "android");
        // One Log per record; the loop keeps the list order.
        for (final AppLogRecord record : list) {
            //设置log
            Log appLog = new Log();
            // app_version is put as returned, while the other fields go through String.valueOf;
            // for example a click count of 3 is sent as the text "3".
            appLog.PutContent("app_version", record.getAppVersion());
            appLog.PutContent("category_click_num", String.valueOf(record.getCategoryClickNum()));
            appLog.PutContent("user_id", String.valueOf(record.getUserId()));
            appLog.PutContent("devices_token", String.valueOf((record.getDevicesToken())));
            appLog.PutContent("time", String.valueOf(record.getTime()));
            appLog.PutContent("date", String.valueOf(record.getDate()));
            appLog.PutContent("mobile_brand", String.valueOf(record.getMobileBrand()));
            appLog.PutContent("mobile_os", String.valueOf(record.getMobileOs()));
            appLog.PutContent("system_version", String.valueOf((record.getSystemVersion())));
            appLog.PutContent("channel", String.valueOf(record.getChannel()));
            appLog.PutContent("ip", String.valueOf(record.getIp()));
            appLog.PutContent("statistic_time", String.valueOf(record.getStatisticTime()));
            appLog.PutContent("comment_click_num", String.valueOf(record.getCommentClickNum()));
            appLog.PutContent("search_click_num", String.valueOf(record.getSearchClickNum()));
            appLog.PutContent("search_change_num", String.valueOf(record.getSearchChangeNum()));
            appLog.PutContent("rank_popular_num", String.valueOf(record.getRankPopularNum()));
            appLog.PutContent("rank_collect_num", String.valueOf(record.getRankCollectNum()));
            appLog.PutContent("rank_end_num", String.valueOf(record.getRankEndNum()));
            appLog.PutContent("rank_news_num", String.valueOf(record.getRankNewsNum()));
            appLog.PutContent("read_directory_num", String.valueOf(record.getReadDirectoryNum()));
            appLog.PutContent("read_down_num", String.valueOf(record.getReadDownNum()));
            appLog.PutContent("read_change_model_num", String.valueOf(record.getReadChangeModelNum()));
            appLog.PutContent("page_turn_one", String.valueOf(record.getPageTurnOne()));
            appLog.PutContent("page_turn_two", String.valueOf(record.getPageTurnTwo()));
            appLog.PutContent("page_turn_three", String.valueOf(record.getPageTurnThree()));
            appLog.PutContent("page_turn_four", String.valueOf(record.getPageTurnFour()));
            appLog.PutContent("news_change_male", String.valueOf(record.getNewsChangeMale()));
            appLog.PutContent("news_change_female", String.valueOf(record.getNewsChangeFemale()));
            appLog.PutContent("rank_click_num", String.valueOf(record.getRankClickNum()));
            appLog.PutContent("user_click_num", String.valueOf(record.getUserClickNum()));
            appLog.PutContent("shelf_click_num", String.valueOf(record.getShelfClickNum()));
            appLog.PutContent("mall_click_num", String.valueOf(record.getMallClickNum()));
            appLog.PutContent("read_record_num", String.valueOf(record.getReadRecordNum()));
            appLog.PutContent("user_click_taste_num", String.valueOf(record.getUserClickTasteNum()));
            appLog.PutContent("user_change_model_num", String.valueOf(record.getUserChangeModelNum()));
            appLog.PutContent("user_click_about_num", String.valueOf(record.getUserClickAboutNum()));
            appLog.PutContent("mall_click_taste_num", String.valueOf(record.getMallClickTasteNum()));
            appLog.PutContent("user_bind_phone_num", String.valueOf(record.getUserBindPhoneNum()));
            appLog.PutContent("user_bind_change_num", String.valueOf(record.getUserBindChangeNum()));
            // Adds this record's log to the group that the single request below carries.
            logGroup.PutLog(appLog);
        }
        // Exceptions thrown while building or queueing the request are only printed, and the
        // listener hears neither success nor failure in that case.
        try {
            // Sends to the app logstore under the shared project.
            PostLogRequest request = new PostLogRequest(SLS_PROJECT, SLS_LOG_APP, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    // Only status 200 counts as success; a completed request with any other status
                    // produces no callback.
                    if (result.getStatusCode() == 200) {
                        if (LogManager.this.onRequestListener != null) {
                            // Passes back the exact list that was sent, so the listener knows
                            // which records went through.
                            LogManager.this.onRequestListener.onPutAppSuccess(list);
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    // Every failed post of this kind ends here.
                    if (LogManager.this.onRequestListener != null) {
                        LogManager.this.onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交书籍记录
     */
    public void putBookLog(List<BookLogRecord> list) {
        // Same group layout as putAppLog, with the shared device fields followed by book-specific
        // counters.
        LogGroup logGroup = new LogGroup("android", "android");
        for (final BookLogRecord record : list) {
            //设置log
            Log appLog = new Log();
            appLog.PutContent("app_version", record.getAppVersion());
            appLog.PutContent("category_click_num", String.valueOf(record.getCategoryClickNum()));
            appLog.PutContent("user_id", String.valueOf(record.getUserId()));
            appLog.PutContent("devices_token", String.valueOf((record.getDevicesToken())));
            appLog.PutContent("time", String.valueOf(record.getTime()));
            appLog.PutContent("date", String.valueOf(record.getDate()));
            appLog.PutContent("mobile_brand", String.valueOf(record.getMobileBrand()));
            appLog.PutContent("mobile_os", String.valueOf(record.getMobileOs()));
            appLog.PutContent("system_version", String.valueOf((record.getSystemVersion())));
            appLog.PutContent("channel", String.valueOf(record.getChannel()));
            appLog.PutContent("ip", String.valueOf(record.getIp()));
            appLog.PutContent("statistic_time", String.valueOf(record.getStatisticTime()));

            // From here on the fields are book counters, with the book id at the end.
            appLog.PutContent("comment_click_num", String.valueOf(record.getCommentClickNum()));
            appLog.PutContent("mall_click_num", String.valueOf(record.getMallClickNum()));
            appLog.PutContent("add_shelf_num", String.valueOf(record.getAddShelfNum()));
            appLog.PutContent("cloud_tag_click_num", String.valueOf(record.getCloudTagClickNum()));
            appLog.PutContent("detail_click_continue_num", String.valueOf(record.getDetailClickContinueNum()));
            appLog.PutContent("detail_click_next_num", String.valueOf(record.getDetailClickNextNum()));
            appLog.PutContent("shelf_click_read_num", String.valueOf(record.getShelfClickReadNum()));
            appLog.PutContent("banner_click_num", String.valueOf(record.getBannerClickNum()));
            appLog.PutContent("detail_click_free_num", String.valueOf(record.getDetailClickFreeNum()));
            appLog.PutContent("mall_click_free_num", String.valueOf(record.getMallClickFreeNum()));
            appLog.PutContent("mall_add_shelf_num", String.valueOf(record.getMallAddShelfNum()));
            appLog.PutContent("detail_click_directory_num", String.valueOf(record.getDetailClickDirectoryNum()));
            appLog.PutContent("end_click_continue_num", String.valueOf(record.getEndClickContinueNum()));
            appLog.PutContent("book_id", String.valueOf(record.getBookId()));

            logGroup.PutLog(appLog);
        }
        try {
            // Book records go to the book logstore; the rest of the request handling matches
            // putAppLog.
            PostLogRequest request = new PostLogRequest(SLS_PROJECT, SLS_LOG_BOOK, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    // A non-200 status reports nothing.
                    if (result.getStatusCode() == 200) {
                        if (LogManager.this.onRequestListener != null) {
                            LogManager.this.onRequestListener.onPutBookSuccess(list);
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (LogManager.this.onRequestListener != null) {
                        // Book failures use the same shared callback as every other kind.
                        LogManager.this.onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }



    /**
     * Posts category records as one group; the listener gets onPutCategorySuccess on status 200
     * and onLoadAllFailure on failure.
     */
    public void putCategoryLog(List<CategoryLogRecord> list) {
        LogGroup logGroup = new LogGroup("android", "android");

        for (final CategoryLogRecord record : list) {
            //设置log
            Log appLog = new Log();
            appLog.PutContent("app_version", record.getAppVersion());
            appLog.PutContent("user_id", String.valueOf(record.getUserId()));
            appLog.PutContent("devices_token", String.valueOf((record.getDevicesToken())));
            appLog.PutContent("time", String.valueOf(record.getTime()));
            appLog.PutContent("date", String.valueOf(record.getDate()));
            appLog.PutContent("mobile_brand", String.valueOf(record.getMobileBrand()));
            appLog.PutContent("mobile_os", String.valueOf(record.getMobileOs()));
            appLog.PutContent("system_version", String.valueOf((record.getSystemVersion())));
            appLog.PutContent("channel", String.valueOf(record.getChannel()));
            appLog.PutContent("ip", String.valueOf(record.getIp()));
            appLog.PutContent("statistic_time", String.valueOf(record.getStatisticTime()));

            // Category id, followed by click counters for list tabs, word-count filters, refreshes
            // and paging.
            appLog.PutContent("category_id", String.valueOf(record.getCategoryId()));
            appLog.PutContent("click_num", String.valueOf(record.getClickNum()));
            appLog.PutContent("popular_click_num", String.valueOf(record.getPopularClickNum()));
            appLog.PutContent("news_click_num", String.valueOf(record.getNewsClickNum()));
            appLog.PutContent("end_click_num", String.valueOf(record.getEndClickNum()));
            appLog.PutContent("words_one_click_num", String.valueOf(record.getWordsOneClickNum()));
            appLog.PutContent("words_two_click_num", String.valueOf(record.getWordsTwoClickNum()));
            appLog.PutContent("words_three_click_num", String.valueOf(record.getWordsThreeClickNum()));
            appLog.PutContent("words_four_click_num", String.valueOf(record.getWordsFourClickNum()));
            appLog.PutContent("words_five_click_num", String.valueOf(record.getWordsFiveClickNum()));
            appLog.PutContent("words_all_click_num", String.valueOf(record.getWordsAllClickNum()));
            appLog.PutContent("category_refresh_num", String.valueOf(record.getCategoryRefreshNum()));
            appLog.PutContent("category_pager_num", String.valueOf(record.getCategoryPagerNum()));

            logGroup.PutLog(appLog);
        }
        try {
            // Category records go to the category logstore.
            PostLogRequest request = new PostLogRequest(SLS_PROJECT, SLS_LOG_CATEGORY, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    if (result.getStatusCode() == 200) {
                        if (LogManager.this.onRequestListener != null) {
                            // Reports the whole list sent in this request.
                            LogManager.this.onRequestListener.onPutCategorySuccess(list);
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (LogManager.this.onRequestListener != null) {
                        // Failures here look the same to the listener as any other kind's.
                        LogManager.this.onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交章节日志
     *
     * @param list 章节日志列表
     */
    public void putChapterLog(List<ChapterLogRecord> list) {
        // Chapter records share the device fields but carry a start and end time instead of
        // statistic_time.
        LogGroup logGroup = new LogGroup("android", "android");
        for (final ChapterLogRecord record : list) {
            //设置log
            Log appLog = new Log();
            appLog.PutContent("app_version", record.getAppVersion());
            appLog.PutContent("user_id", String.valueOf(record.getUserId()));
            appLog.PutContent("devices_token", String.valueOf((record.getDevicesToken())));
            appLog.PutContent("time", String.valueOf(record.getTime()));
            appLog.PutContent("date", String.valueOf(record.getDate()));
            appLog.PutContent("mobile_brand", String.valueOf(record.getMobileBrand()));
            appLog.PutContent("mobile_os", String.valueOf(record.getMobileOs()));
            appLog.PutContent("system_version", String.valueOf((record.getSystemVersion())));
            appLog.PutContent("channel", String.valueOf(record.getChannel()));
            appLog.PutContent("ip", String.valueOf(record.getIp()));
            // start_time and end_time are sent as separate texts; any duration is left to the
            // receiving side.
            appLog.PutContent("start_time", String.valueOf(record.getStartTime()));
            appLog.PutContent("end_time", String.valueOf(record.getEndTime()));

            // Chapter id, page count and book id tie each entry to a place in a book.
            appLog.PutContent("chapter_id", String.valueOf(record.getChapterId()));
            appLog.PutContent("pager_num", String.valueOf(record.getPagerNum()));
            appLog.PutContent("book_id", String.valueOf(record.getBookId()));

            logGroup.PutLog(appLog);
        }
        try {
            // Chapter records go to the chapter logstore.
            PostLogRequest request = new PostLogRequest(SLS_PROJECT, SLS_LOG_CHAPTER, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    if (result.getStatusCode() == 200) {
                        if (LogManager.this.onRequestListener != null) {
                            // Reports the whole list sent in this request.
                            LogManager.this.onRequestListener.onPutChapterSuccess(list);
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (LogManager.this.onRequestListener != null) {
                        // Failures go to the shared failure callback.
                        LogManager.this.onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts search records as one group; each record is sent with the device fields and the search
     * key.
     */
    public void putSearchLog(List<SearchLogRecord> list) {
        LogGroup logGroup = new LogGroup("android", "android");
        for (final SearchLogRecord record : list) {
            //设置log
            Log appLog = new Log();
            appLog.PutContent("app_version", record.getAppVersion());
            appLog.PutContent("user_id", String.valueOf(record.getUserId()));
            appLog.PutContent("devices_token", String.valueOf((record.getDevicesToken())));
            appLog.PutContent("time", String.valueOf(record.getTime()));
            appLog.PutContent("date", String.valueOf(record.getDate()));
            appLog.PutContent("mobile_brand", String.valueOf(record.getMobileBrand()));
            appLog.PutContent("mobile_os", String.valueOf(record.getMobileOs()));
            appLog.PutContent("system_version", String.valueOf((record.getSystemVersion())));
            appLog.PutContent("channel", String.valueOf(record.getChannel()));
            appLog.PutContent("ip", String.valueOf(record.getIp()));
            // The search key is sent as text through String.valueOf, like the other fields.
            appLog.PutContent("search_key", String.valueOf(record.getSearchKey()));

            logGroup.PutLog(appLog);
        }
        try {
            // Search records go to the search logstore.
            PostLogRequest request = new PostLogRequest(SLS_PROJECT, SLS_LOG_SEARCH, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    if (result.getStatusCode() == 200) {
                        if (LogManager.this.onRequestListener != null) {
                            // Reports the whole list sent in this request through
                            // onPutSearchrSuccess.
                            LogManager.this.onRequestListener.onPutSearchrSuccess(list);
                        }
                    }
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    if (LogManager.this.onRequestListener != null) {
                        // Failures go to the shared failure callback.
                        LogManager.this.onRequestListener.onLoadAllFailure();
                    }
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }


}
