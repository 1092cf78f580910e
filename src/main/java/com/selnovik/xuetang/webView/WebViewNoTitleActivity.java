/*
 * Hosts a full-screen X5 web page and connects it to native features: reward payment, sharing,
 * comments, image and audio upload, and reader navigation. The page URL is the Url extra plus one
 * data query parameter holding Intent parameters, device and login state as URL-encoded JSON. The
 * page calls back through postMessage on the "android" bridge, where the fun field picks the
 * action, and the activity answers by loading javascript: URLs. Five injected presenters do the
 * network work and call the show* and on* methods back. Payments, shares and visitor login span
 * several callbacks and share state through fields such as payChannel, rewardItem, shareBean and
 * the pending flags, while EventBus delivers payment and login results between onStart and onStop.
 */
package com.selnovik.xuetang.webView;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.chat.DonateDialogs;
import com.selnovik.xuetang.chat.chatBookComment.ChatBookCommentListActivity;
import com.selnovik.xuetang.chat.chatBookComment.ReviewSuccessEvent;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEdit;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookShareContract;
import com.selnovik.xuetang.chat.chatBookShare.DaggerChatBookShareComponent;
import com.selnovik.xuetang.chat.productDetail.ProductDetailModule;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.dataStore.StoragePaths;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.upload.BookPresenter;
import com.selnovik.xuetang.upload.DaggerBookShareComponent;
import com.selnovik.xuetang.upload.ImagePathGen;
import com.selnovik.xuetang.upload.UploadContract;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.dialog.UpdateDialog;
import com.selnovik.xuetang.visitorLogin.DaggerVisitorLoginComponent;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.visitorLogin.VisitorLoginContract;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.welfarecenter.DaggerWelfareCenterComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterContract;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareStatus;
import com.selnovik.xuetang.x5.X5WebView;
import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliState;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayManager;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletState;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatState;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewNoTitleActivity extends BaseActivity
        implements UploadContract.BookShareView, ChatBookShareContract.ChatBookShareView,
        VisitorLoginContract.View2, WebViewContract.View2, WelfareCenterContract.View2 {
    /**
     * Used as the log tag and passed to openReaderWithParameter in the toReadNovel branch.
     */
    private static final String TAG = "WebViewNoTitleActivity";

    /**
     * Filled by the generated ViewBinder from R.id.webview; releaseResources destroys it and sets
     * it to null, which the back-key handler checks before use.
     */
    @Bind(R.id.webview)
    X5WebView x5WebView;

    String title;
    /**
     * Base page address from the Url extra; buildPageUrl appends the data query to it, and a later
     * Intent without a Url extra keeps the old value.
     */
    String url;
    /**
     * Set from the BookId extra and overwritten by any bridge message that carries a bookId;
     * showShareDialog needs it and chapterId to be non-null before it requests share content.
     */
    String bookId;
    /**
     * Read from the chapterId key of the Parameter map and from bridge messages; it can stay null,
     * and then a platform choice in the share dialog does nothing.
     */
    private String chapterId = null;
    /**
     * Extra key-value pairs from the Parameter extra, copied into the JSON data that buildPageUrl
     * sends to the page.
     */
    Map<String, String> parameters;
    /**
     * Whole seconds of the current recording, written by the recorder's onRecording callback and
     * read when stopRecord decides whether to upload; it goes back to 0 after an upload or a take
     * shorter than one second.
     */
    private int recordSeconds = 0;

    /**
     * Requests reward payment orders, verifies them and reports share successes for this view.
     */
    @Inject
    PaymentPresenter bookPresenter;

    @Inject
    ChatBookSharePresenter chatSharePresenter;

    @Inject
    BookPresenter uploadPresenter;

    @Inject
    VisitorLoginPresenter visitorPresenter;

    /**
     * Channel name from the last reward message; the delayed payment-state handlers only query an
     * order while this and the matching parameter object are set.
     */
    String payChannel;
    /**
     * Each parameter object is kept from the last successful order request of its channel, so its
     * orderId can be queried after the payment SDK reports a result.
     */
    PayWeChatParameter wechatParameter;
    PayQQWalletParameter qqWalletParameter;
    PayAliParameter aliParameter;
    /**
     * Created anew on each showShareDialog call; showBookShare later hands it the built content
     * and the channel kept in shareChannel.
     */
    ShareDialog shareDialog;
    String shareChannel;

    /**
     * Id used for share requests: the logged-in user's id, or the visitor id when only a visitor
     * login exists; it is set on share messages and after a visitor login succeeds.
     */
    String userId;

    @Inject
    WelfareCenterPresenter welfarePresenter;

    /**
     * Items returned by the image picker; only the first one is uploaded.
     */
    List<Uri> selectedImages;

    /**
     * The item and the amount in cents of the last reward request are kept together, so a failed
     * payment can be retried from the failure dialog with the same book, chapter and amount.
     */
    private WebViewItemBean rewardItem;
    private Double rewardPrice;
    /**
     * Mirrors the page's enlargePicture state; while true, the back key on a book page closes the
     * enlarged picture instead of leaving.
     */
    private boolean enlargeMode = false;

    /**
     * Payload of the last share message; when its data is set, share and donation results are
     * reported as a share success for its book and chapter, otherwise the page is only asked to
     * refresh.
     */
    private WebViewItemBean shareBean;
    /**
     * Last URL built by buildPageUrl, including the encoded data parameter.
     */
    private String currentUrl;
    private boolean unusedFlag = false;
    /**
     * Set when a share is asked for while neither a user nor a visitor is logged in;
     * onLoginSuccess opens the share dialog once the visitor login arrives and then clears it.
     */
    private boolean pendingShare = false;
    /**
     * Set by buildPageUrl when no visitor login exists, meaning the page was loaded without a
     * sightseerId; onLoginSuccess then rebuilds the URL, reloads the page and clears it.
     */
    private boolean pendingChapterRead;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_no_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so payment, login, review and edit events
        // reach this activity only while it is started; sticky events posted while it was stopped
        // are delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The recorder exists only after a startRecord message, so it is null-checked here; it is
        // paused and resumed together with the activity.
        if (recorder != null)
            recorder.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (recorder != null)
            recorder.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recorder is stopped before the page and the presenters are torn down.
        if (recorder != null)
            recorder.stop(3);

        releaseResources();
    }

    /**
     * Tears down the web view and detaches the presenters; every step is null-checked, so it also
     * copes with a view that was never bound or presenters that were never injected.
     */
    protected void releaseResources() {
        if (x5WebView != null) {
            // The view is taken out of the layout before destroy(), and the field is set to null
            // so later back-key handling skips it.
            removeViews(new View[]{x5WebView});
            x5WebView.clearHistory();
            x5WebView.clearCache(true);
            x5WebView.destroy();
            x5WebView = null;
        }

        if (bookPresenter != null)
            bookPresenter.detachView();

        if (chatSharePresenter != null)
            chatSharePresenter.detachView();

        if (uploadPresenter != null)
            uploadPresenter.detachView();

        if (visitorPresenter != null)
            visitorPresenter.detachView();

        if (welfarePresenter != null)
            welfarePresenter.detachView();
    }

    /**
     * Each of the five components injects only the presenters it provides; attachPresenters then
     * uses all five fields without null checks, so every injection has to have filled its field
     * first.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        WebViewComponentImpl.builder().setBaseComponent(appComponent).build().injectWebViewNoTitleActivity(this);

        DaggerChatBookShareComponent.builder().baseComponent(appComponent).build().inject(this);

        DaggerBookShareComponent.builder().initialize(appComponent).build().inject(this);

        DaggerVisitorLoginComponent.builder().baseComponent(appComponent).build().injectWebViewNoTitleActivity(this);
        DaggerWelfareCenterComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void attachPresenters() {
        bookPresenter.attachView(this);
        chatSharePresenter.attachView(this);
        uploadPresenter.attachView(this);
        visitorPresenter.attachView(this);
        welfarePresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        // handleIntent has to run before setupWebView, because buildPageUrl reads url and
        // parameters, and the story-editor check in handleIntent changes the firstActivate value
        // sent to the page.
        handleIntent(getIntent());
        setupWebView();
        // On a new activity the recorder is still null, so this has no effect.
        resetRecorder();

        // 友盟统计设置
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setSessionContinueMillis(1000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity takes the new extras and reloads the page with a rebuilt URL; extras
        // missing from the new Intent keep their earlier values.
        handleIntent(intent);
        setupWebView();
        if (StringUtils2.getInstance().isEmpty(chapterId)) sendChapterId(chapterId);
    }

    /**
     * Copies Intent extras into fields; an empty or absent string extra leaves its field
     * unchanged, so a partial Intent keeps the earlier state.
     */
    private void handleIntent(Intent intent) {
        if (!StringUtils2.getInstance().isEmpty(intent.getStringExtra("Title")))
            title = intent.getStringExtra("Title");
        if (!StringUtils2.getInstance().isEmpty(intent.getStringExtra("Url")))
            url = intent.getStringExtra("Url");
        if (!StringUtils2.getInstance().isEmpty(intent.getStringExtra("BookId")))
            bookId = intent.getStringExtra("BookId");

        if (intent.getSerializableExtra("Parameter") != null) {
            // The Parameter extra replaces the whole map, and chapterId becomes null when the new
            // map has no chapterId key; the unchecked cast needs String values, or reading
            // chapterId throws ClassCastException.
            parameters = (Map<String, String>) intent.getSerializableExtra("Parameter");
            chapterId = parameters.get("chapterId");
        }

        // Opening the story editor stores "false" for the cover layer flag; buildPageUrl runs
        // afterwards and sends that flag to the page as firstActivate.
        if (WebUrls.getStoryEditorUrl().equals(url))
            AppSettingsStore.getInstance().setCreateWorkCoverLayerShow("false");
    }

    /**
     * Configures the web view, attaches the bridge and loads the page; it runs again from
     * onNewIntent and after a late visitor login, so the clients and a new bridge object are set
     * each time and the page is reloaded.
     */
    private void setupWebView() {
        x5WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The chrome client has no overrides, so every callback keeps the base class behaviour.
        x5WebView.setWebChromeClient(new WebChromeClient() {
        });
        x5WebView.setWebViewClient(webViewClient);
        WebSettings webSettings = x5WebView.getSettings();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        x5WebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Remote debugging of the page is enabled only when the app is built debuggable, read from
        // the FLAG_DEBUGGABLE bit of the application flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Compatibility mode lets an HTTPS page load some HTTP subresources; the platform
        // WebSettings constant is passed to the X5 settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        x5WebView.requestFocus();
        // The page reaches postMessage in the inner Android class through the global name android.
        x5WebView.addJavascriptInterface(new Android(), "android");
        // An empty result means url was empty, in which case nothing is loaded.
        currentUrl = buildPageUrl();
        if (!"".equals(currentUrl) && currentUrl.length() > 0) {
            x5WebView.loadUrl(currentUrl);
            // the full url carries the session in its data parameter, so only the base url is logged
            LogUtils.getInstance().debug(TAG, url);
        }
    }

    /**
     * Stores the upload token only on status 200; image and audio uploads read it back with
     * getOssTokenGen and skip the upload when none is stored.
     */
    @Override
    public void onOssTokenLoaded(OssTokenGen ossTokenGen) {
        if (ossTokenGen.status == 200) {
            OssTokenGen.saveOssTokenGen(ossTokenGen);
        }
    }

    /**
     * Reply to the share-content request made from the share dialog: on status 200 it builds share
     * content from the server data and sends it to the channel kept in shareChannel, otherwise it
     * shows the server message.
     */
    @Override
    public void showBookShare(BookShare bookShare) {
        int status = bookShare.status;
        if (status == 200) {
            WebShare webShare = new WebShare(this);
            webShare.setThumbUrl(bookShare.getRoleCover());
            webShare.setTitle(bookShare.getContent());
            webShare.setDescription(bookShare.getDesc());
            webShare.setUrl(bookShare.getShareUrl());
            webShare.setCallback(new WebShare.WebShareCallback() {
                @Override
                public void onSuccess() {
                    // A share that came with page data is reported to the server for that book and
                    // chapter; a plain share only asks the page to refresh with the user or
                    // visitor id. In both cases a logged-in user also gets a welfare task request,
                    // whose reply showWelfareCenter handles.
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                        LogUtils.getInstance().debug("webView--shareSuccess-->解锁分享", "\nuserId--"
                                + userId + "\nbookId--" + bookId + "\nchapterId--" + chapterId + "\n"
                                + new Gson().toJson(shareBean));
                    } else {
                        LogUtils.getInstance().debug("webView--shareSuccess-->正常分享", "\nuserId--"
                                + userId + "\nbookId--" + bookId + "\nchapterId--" + chapterId + "\n"
                                + new Gson().toJson(shareBean));
                        if (UserLogin.hasLogin()) {
                            x5WebView.loadUrl("javascript:refreshBookData('" + UserLogin
                                    .getUserLogin().getUserId() + "')");
                        } else {
                            x5WebView.loadUrl("javascript:refreshBookData('" + VisitorLogin
                                    .getVisitorLogin().getUserId() + "')");
                        }
                    }

                    if (UserLogin.hasLogin())
                        welfarePresenter.loadWelfareTask(UserLogin
                                .getUserLogin().getUserId(), "6");
                }

                @Override
                public void onFailure() {

                }
            });
            webShare.share();
            shareDialog.setContent(webShare);
            shareDialog.shareTo(shareChannel);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(bookShare.message);
            dialog.show();
        }
    }

    /**
     * Completes a visitor login started by a share message or by buildPageUrl: on status 200 it
     * saves the login, takes the visitor id as userId and resumes whichever of the two was
     * pending; on any other status both pending flags stay set.
     */
    @Override
    public void onLoginSuccess(VisitorLogin visitorLogin) {
        int status = visitorLogin.status;
        if (status == 200) {
            visitorLogin.saveVisitorLogin(visitorLogin);

            userId = VisitorLogin.getVisitorLogin().getUserId();
            if (pendingShare) {
                showShareDialog();
                pendingShare = false;
                LogUtils.getInstance().debug("webView-->share--wantShare", new Gson().toJson(shareBean));
            }

            if (pendingChapterRead) {
                // Rebuilding the URL now adds the sightseerId that was missing on the first load.
                setupWebView();
                pendingChapterRead = false;
            }
        }
    }

    /**
     * Opens a platform picker; choosing a platform requests share content for the current userId,
     * bookId and chapterId and keeps the channel in shareChannel for showBookShare, but does
     * nothing while bookId or chapterId is null.
     */
    private void showShareDialog() {
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.PlatformSelectListener() {
            @Override
            public void onPlatformSelected(String channel) {
                if (bookId != null && chapterId != null) {
                    LogUtils.getInstance().debug("webView-->shareDialog", "\nuserId--"
                            + userId + "\nbookId--" + bookId + "\nchapterId--" + chapterId);
                    chatSharePresenter.loadBookShare(userId, bookId, chapterId, channel);
                    shareChannel = channel;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Shows a non-cancelable reward dialog only when status is 200 and state is 100, and ignores
     * other replies; readTicket fills the count into _received_read_ticket_num, e.g. 5 shows five
     * tickets. The confirm button posts WelfareStatus.SHARE_BOOK and opens the welfare center, the
     * dismiss button only closes the dialog.
     */
    @Override
    public void showWelfareCenter(WelfareCenter bean) {
        if (200 == bean.status && 100 == bean.state) {
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.setCancelable(false);
            updateDialog.setTitle(getString(R.string._congratulation));
            updateDialog.setSubtitle(getString(R.string._share_success));
            updateDialog.setContent(String.format(getString(R.string._received_read_ticket_num), String.valueOf(bean.readTicket)));
            updateDialog.setDescription(getString(R.string._more_type_receive_gifts));
            updateDialog.setDismissButton(getString(R.string._cancel_go), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            updateDialog.setConfirmButton(getString(R.string._have_a_look), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(WelfareStatus.SHARE_BOOK);
                    ActivityNavigator.getInstance().openWelfareCenter(WebViewNoTitleActivity.this);
                }
            });
            updateDialog.show();
        }
    }

    @Override
    public void showWelfareCenterList(List<WelfareCenter> center) {

    }

    @Override
    public void showUserSignInfo(UserSignInfo info) {

    }

    @Override
    public void showContent() {
        // Called on request errors; a dialog appears only when no network is available.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    private Mp3Recorder recorder;
    private String recordPath;

    private void resetRecorder() {
        if (null != recorder)
            recorder.reset();
    }

    /**
     * Every recording starts from an emptied mp3 folder, so an earlier recording file is deleted;
     * the new file is named after the current time in milliseconds, and recordPath keeps its path
     * for the stopRecord upload.
     */
    private synchronized void initRecorder() {
        FileUtils.getInstance().deleteRecursively(new File(StoragePaths.getMp3Dir()));
        FileUtils.getInstance().createDir(StoragePaths.getMp3Dir());

        final File audioFile = new File(StoragePaths.getMp3Dir(), System.currentTimeMillis() + ".mp3");
        recordPath = audioFile.getAbsolutePath();

        Mp3RecorderUtil.init(getApplicationContext(), true);

        recorder = new Mp3Recorder();
        recorder.setOutputFile(recordPath)
                .setCallback(new Mp3Recorder.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStop(int pauseReason) {
                        recorder.stop(3);
                    }

                    @Override
                    public void onReset() {

                    }

                    // time is divided by 1000 and truncated, so 2750 gives 2; stopRecord needs at
                    // least 1 before it uploads.
                    @Override
                    public void onRecording(double time, double power) {
                        recordSeconds = (int) (time / 1000);
                    }

                    @Override
                    public void onMaxDurationReached() {

                    }
                });
    }

    /**
     * Packs launch data into one JSON object and appends it URL-encoded as UTF-8 in the data query
     * parameter, e.g. the object {"a":"1"} gives url + "?data=%7B%22a%22%3A%221%22%7D". Parameter
     * map entries go in first, so a fixed key with the same name overwrites them. An empty url
     * gives an empty string.
     */
    private String buildPageUrl() {
        if (!StringUtils2.getInstance().isEmpty(url)) {
            Map<String, Object> data = new HashMap<>();
            if (parameters != null && parameters.size() > 0) {
                for (String key : parameters.keySet()) {
                    data.put(key, parameters.get(key));
                }
            }
            data.put("guid", DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext()));
            data.put("version", AppVersionUtils.getInstance().getVersionName(BaseApplication.getContext()));
            data.put("sex", String.valueOf(AppSettingsStore.getInstance().getUserChooseSex()));
            // Without a user login the page gets userId "0" and an empty session.
            data.put("userId", UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
            // debug is the string "true" or "false", depending on whether the stored debug URL
            // equals a fixed value.
            data.put("debug", String.valueOf("https://api.example".equals(AppSettingsStore.getInstance().getDebugUrl())));
            data.put("session", UserLogin.hasLogin() ? UserLogin.getUserLogin().getSession() : "");
            data.put("isNight", AppSettingsStore.getInstance().isNightMode() + "");
            // Without a visitor login, sightseerId is left out and a visitor login is started; the
            // URL is still returned and loaded now, and onLoginSuccess reloads the page once it
            // sees pendingChapterRead.
            if (VisitorLogin.hasLogin()) data.put("sightseerId", VisitorLogin.getVisitorLogin().getUserId());
            else {
                pendingChapterRead = true;
                visitorPresenter.login(DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext()));
            }
            data.put("firstActivate", AppSettingsStore.getInstance().getCreateWorkCoverLayerShow());
            data.put("firstRead", AppSettingsStore.getInstance().getFirstRead());
            // HashMap order is not fixed, so the order of keys in the JSON can differ between
            // runs.
            Gson gson = new Gson();
            try {
                return url + "?data=" + URLEncoder.encode(gson.toJson(data), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Reply to an order request: on status 200 the parameters are kept so the order can be queried
     * later, and the WeChat payment is launched; any other status shows the server message.
     */
    @Override
    public void showPayWeChatParameter(PayWeChatParameter parameter) {
        int status = parameter.status;
        if (status == 200) {
            wechatParameter = parameter;
            PayManager.getInstance().payWeChat(this, parameter);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(parameter.message);
            dialog.show();
        }
    }

    @Override
    public void showPayWeChatVerify(PayWeChatVerifyBean bean) {
        int status = bean.status;
        if (status == 200) {
            DonateDialogs.showDonateSuccessDialog(this, new DonateDialogs.DonateCallback() {
                @Override
                public void onShare() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                    showShareDialog();
                }

                @Override
                public void onCancel() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                }
            });
        } else {
            DonateDialogs.showDonateFailedDialog(this, new DonateDialogs.DonateCallback() {
                @Override
                public void onShare() {
                    // rewardItem and rewardPrice are set together in the reward branch, so the
                    // retry reuses the amount in cents.
                    if (rewardItem != null) {
                        bookPresenter.payWeChat(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                rewardItem.bookId, rewardItem.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Same handling as showPayWeChatParameter, launching the QQ Wallet payment.
     */
    @Override
    public void showPayQQWalletParameter(PayQQWalletParameter parameter) {
        int status = parameter.status;
        if (status == 200) {
            qqWalletParameter = parameter;
            PayManager.getInstance().payQQWallet(this, parameter);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(parameter.message);
            dialog.show();
        }
    }

    /**
     * Same flow as showPayWeChatVerify; the failure dialog retries through payQQWallet.
     */
    @Override
    public void showPayQQWalletVerify(PayQQWalletVerifyBean bean) {
        int status = bean.status;
        if (status == 200) {
            DonateDialogs.showDonateSuccessDialog(this, new DonateDialogs.DonateCallback() {
                @Override
                public void onShare() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                    showShareDialog();
                }

                @Override
                public void onCancel() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                }
            });
        } else {
            DonateDialogs.showDonateFailedDialog(this, new DonateDialogs.DonateCallback() {
                @Override
                public void onShare() {
                    if (rewardItem != null) {
                        bookPresenter.payQQWallet(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                rewardItem.bookId, rewardItem.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Same handling as showPayWeChatParameter, launching the Alipay payment.
     */
    @Override
    public void showPayAliParameter(PayAliParameter parameter) {
        int status = parameter.status;
        if (status == 200) {
            aliParameter = parameter;
            PayManager.getInstance().payAli(this, parameter);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(parameter.message);
            dialog.show();
        }
    }

    /**
     * Same flow as showPayWeChatVerify; the failure dialog retries through payAlipay.
     */
    @Override
    public void showPayAliVerify(PayAliVerifyBean bean) {
        int status = bean.status;
        if (status == 200) {
            DonateDialogs.showDonateSuccessDialog(this, new DonateDialogs.DonateCallback() {

                @Override
                public void onShare() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                    showShareDialog();
                }

                @Override
                public void onCancel() {
                    refreshBookData2();
                    if (null != shareBean && null != shareBean.data) {
                        String bookId = shareBean.bookId;
                        String chapterId = shareBean.chapterId;
                        bookPresenter.reportBookShareSuccess(UserLogin.hasLogin() ?
                                        UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.getVisitorLogin().getUserId(),
                                bookId, chapterId);
                    }
                }
            });
        } else {
            DonateDialogs.showDonateFailedDialog(this, new DonateDialogs.DonateCallback() {
                @Override
                public void onShare() {
                    if (rewardItem != null) {
                        bookPresenter.payAlipay(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                rewardItem.bookId, rewardItem.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * On a 200 reply, when the last share message carried data, calls the page's toNextChapter
     * with shareBean's book and chapter ids.
     */
    @Override
    public void showBaseBean(BaseBean bean) {
        if (bean.status == 200 && shareBean.data != null) {
            toNextChapter2(shareBean.bookId, shareBean.chapterId);
        }
    }

    /**
     * A LOGIN state refreshes the page's book data with the new user id; because the subscription
     * is sticky, a login posted while this activity was stopped still arrives at the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState state) {
        if (state == UserState.LOGIN) {
            refreshBookData2();
        }
    }

    /**
     * The fields are read when the runnable runs, one second after the event, and only a SUCCEED
     * state with a stored order and channel leads to the WeChat order query.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayWeChatState(final PayWeChatState state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wechatParameter != null && payChannel != null) {
                    if (state == PayWeChatState.SUCCEED)
                        bookPresenter.queryWeChatOrder(payChannel, wechatParameter.getOrderId());
                }
            }
        }, 1000);
    }

    /**
     * Same delayed check as onPayWeChatState, for QQ Wallet orders.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayQQWalletState(final PayQQWalletState state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (qqWalletParameter != null && payChannel != null) {
                    if (state == PayQQWalletState.SUCCEED)
                        bookPresenter.queryQQWalletOrder(payChannel, qqWalletParameter.getOrderId());
                }
            }
        }, 1000);
    }

    /**
     * Same delayed check as onPayWeChatState, for Alipay orders.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayAliState(final PayAliState state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aliParameter != null && payChannel != null) {
                    if (state == PayAliState.SUCCEED)
                        bookPresenter.queryAlipayOrder(payChannel, aliParameter.getOrderId());
                }
            }
        }, 1000);
    }

    /**
     * A successful review makes the page reload its book data, for logged-in users only.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReviewSuccess(ReviewSuccessEvent event) {
        refreshBookData2();
    }

    /**
     * An edited book detail makes the page call its updateRloe function.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookDetailEdit(ChatBookDetailEdit event) {
        refreshBookDetail();
    }

    /**
     * This helper and the ones below call functions defined by the page by loading a javascript:
     * URL, with each argument placed inside a single-quoted string literal.
     */
    private void refreshBookDetail() {
        x5WebView.loadUrl("javascript:updateRloe()");
    }

    private void insertPhoto2(final String imgUrl) {
        x5WebView.loadUrl("javascript:insertPhoto('" + imgUrl + "')");
    }

    private void sendChapterId(final String chapterId) {
        x5WebView.loadUrl("javascript:getChapterId('" + chapterId + "')");
    }

    /**
     * The duration is passed as a string as well, e.g. ("U", 5) loads
     * javascript:insertAudio('U','5').
     */
    private void insertAudio2(final String audioUrl, final int seconds) {
        x5WebView.loadUrl("javascript:insertAudio('" + audioUrl + "','" + seconds + "')");
    }

    private void showEditorBackAlert() {
        x5WebView.loadUrl("javascript:androidBackAlert()");
    }

    private void hideEnlargedPicture() {
        x5WebView.loadUrl("javascript:hideEnlargPicture()");
    }

    /**
     * Requests a fresh upload token first, so onOssTokenLoaded can store it while the user picks,
     * then opens the picker for one item of any supported type; 103 is the request code that
     * onActivityResult checks.
     */
    private void chooseImage() {
        uploadPresenter.requestUploadToken(UserLogin.getUserLogin().getUserId());
        Matisse.from(this).choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(103);
    }

    /**
     * Every result goes to the share SDK first, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent); // 友盟的处理

        // Only the first selected item is used; without a stored token this selection is not
        // uploaded, a new token is requested, and the user has to pick again.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            selectedImages = Matisse.obtainResult(intent);
            String filePath = DrawableUtil.getPathFromUri(this, selectedImages.get(0));

            OssTokenGen token = OssTokenGen.getOssTokenGen();
            if (token != null) {
                String accessKeyId = token.accessKeyId;
                String accessKeySecret = token.accessKeySecret;
                String securityToken = token.securityToken;

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                // A new client is built for each upload from the temporary credentials in the
                // stored token: key id, secret and security token.
                OSS oss = new OSSClient(WebViewNoTitleActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
                // 构造上传请求
                final String bucketName = "example-images";
                final String objectKey = ImagePathGen.getInstance().generatePath(3, UserLogin.getUserLogin().getUserId());
                // 上传文件
                PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

                // 设置上传过程回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        LogUtils.getInstance().error("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The page call is posted with runOnUiThread because it comes from the
                        // upload completion callback; failures are only logged and the page is not
                        // told.
                        if (result.getStatusCode() == 200) {
                            final String imagePath = "https://example-images.oss.example/" + request.getObjectKey();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    insertPhoto2(imagePath);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                    }
                });
            } else {
                uploadPresenter.requestUploadToken(UserLogin.getUserLogin().getUserId());
            }
        }
    }

    /**
     * Only logged-in users trigger the page refresh; for visitors only the log line runs.
     */
    private void refreshBookData2() {
        if (UserLogin.hasLogin()) {
            x5WebView.loadUrl("javascript:refreshBookData('" + UserLogin.getUserLogin().getUserId() + "')");
        }
        LogUtils.getInstance().debug("webView-->", "javaCallJsShare");
    }
  
    private void toNextChapter2(String bookId, String currentChapterId) {
        x5WebView.loadUrl("javascript:toNextChapter('" + bookId + "','" + currentChapterId + "')");
    }

    private void sendReadLog() {
        x5WebView.loadUrl("javascript:setReadLog()");
    }

    /**
     * Back is handled by page type, tested on the current URL in this order: a URL containing
     * "editor" lets the page show its own leave prompt and consumes the key; otherwise one
     * containing "book" either closes an enlarged picture or sends the read log and finishes. A
     * URL containing both words takes the editor branch, and other keys or pages get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!(keyCode == KeyEvent.KEYCODE_BACK)) {
            return super.onKeyDown(keyCode, event);
        }
        if (x5WebView != null && x5WebView.getUrl() != null && x5WebView.getUrl().contains("editor")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEditorBackAlert();
                }
            });
            return true;
        }
        if (x5WebView != null && x5WebView.getUrl() != null && x5WebView.getUrl().contains("book")) {
            if (enlargeMode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideEnlargedPicture();
                    }
                });
                return true;
            } else {
                // 阅读日志上报
                sendReadLog();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Client that setupWebView installs on the page.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // The X5WebView's own client still sees every request, but its result is discarded and
            // the base class supplies the response.
            x5WebView.webViewClient.shouldInterceptRequest(webView, webResourceRequest);
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        // Returning true without loading anything means navigations started by the page, such as
        // link taps, are not followed in this view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    //WebView回调
    final class Android {
        /**
         * Single entry point for the page: data is a JSON string parsed into a WebViewBean, whose
         * fun picks the action and whose data carries the arguments. Non-null bookId and chapterId
         * in the payload overwrite the activity's fields before dispatch, so the share dialog uses
         * the page's latest ids; an unknown fun does nothing beyond that.
         */
        @JavascriptInterface
        public void postMessage(String data) {
            LogUtils.getInstance().debug("webView", "data == " + data);

            // A message without a data object leaves item null, and the id reads below then throw.
            Type type = new TypeToken<WebViewBean>() {
            }.getType();

            WebViewBean bean = new Gson().fromJson(data, type);
            final WebViewItemBean item = bean.data;
            if (null != item.bookId)
                bookId = item.bookId;
            if (null != item.chapterId)
                chapterId = item.chapterId;

            // 跳转相应的webView 传bookid chapterId
            if ("toReader".equals(bean.fun)) {
                // toReader and toChapter open another instance of this screen with the item's url,
                // and beginReader does the same with readerUrl; all three skip an empty address.
                if (!StringUtils2.getInstance().isEmpty(item.url)) {
                    ActivityNavigator.getInstance().openWebViewNoTitle(WebViewNoTitleActivity.this,
                            item.title, item.url, item.bookId, item.data, true);
                }
                // 关闭页面
            } else if ("closeReader".equals(bean.fun)) {
                finish();
                // 返回
            } else if ("back".equals(bean.fun)) {
                finish();
                // 跳转目录
            } else if ("catalog".equals(bean.fun)) {
                // The book id here comes from the nested data map, not from item.bookId, and has
                // to be a String for the cast.
                Map<String, Object> map = item.data;
                if (null != map && map.size() > 0) {
                    String id = (String) map.get("bookId");
                    if (!StringUtils2.getInstance().isEmpty(id))
                        ActivityNavigator.getInstance().openChatBookDirectory(WebViewNoTitleActivity.this, id);
                }
                // 下一章
            } else if ("toChapter".equals(bean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(item.url)) {
                    ActivityNavigator.getInstance().openWebViewNoTitle(WebViewNoTitleActivity.this,
                            item.title, item.url, item.bookId, item.data, true);
                }
                // 打赏
            } else if ("reward".equals(bean.fun)) {
                // Only logged-in users can pay; others go to the login screen with this class as
                // the target. The price becomes cents, e.g. "6.5" gives 650.0 and is sent as
                // "650"; a price that does not parse makes parseDouble throw. A channel other than
                // the three names sets the fields but starts no payment.
                if (UserLogin.hasLogin()) {
                    if (!StringUtils2.getInstance().isEmpty(item.payChannel)) {
                        // 判断 渠道
                        payChannel = item.payChannel;
                        rewardItem = item;
                        rewardPrice = Double.parseDouble(item.price) * 100;
                        if ("wxPayApp".equals(payChannel)) {
                            bookPresenter.payWeChat(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                    item.bookId, item.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                        } else if ("qqPayApp".equals(payChannel)) {
                            bookPresenter.payQQWallet(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                    item.bookId, item.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                        } else if (null != payChannel && payChannel.length() > 0 && "aliPayApp".equals(payChannel)) {
                            bookPresenter.payAlipay(payChannel, null, UserLogin.getUserLogin().getUserId(),
                                    item.bookId, item.chapterId, String.valueOf(rewardPrice.intValue()), "AMOUNT");
                        }
                    }
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(WebViewNoTitleActivity.this,
                            ClassNameUtils.getInstance().getClassName(WebViewNoTitleActivity.class), null);
                }
                // 分享
            } else if ("share".equals(bean.fun)) {
                // The payload is kept in shareBean for later reports; without a user or visitor
                // login, the dialog waits for the visitor login started here and is opened by
                // onLoginSuccess.
                shareBean = bean.data;
                LogUtils.getInstance().debug("webView-->share", new Gson().toJson(shareBean));
                if (UserLogin.hasLogin()) {
                    userId = UserLogin.getUserLogin().getUserId();
                    LogUtils.getInstance().debug("webView-->share--getUserLogin", new Gson().toJson(shareBean));
                    showShareDialog();
                } else if (VisitorLogin.hasLogin()) {
                    userId = VisitorLogin.getVisitorLogin().getUserId();
                    showShareDialog();
                    LogUtils.getInstance().debug("webView-->share--VisitorLogin", new Gson().toJson(shareBean));
                } else {
                    pendingShare = true;
                    // The device id that the page URL also carries as guid is the key for the
                    // visitor login.
                    String deviceId = DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext());
                    visitorPresenter.login(deviceId);
                }
                // 评论
            } else if ("comment".equals(bean.fun)) {
                // Logged-in users open the comment list directly; others go to login with the
                // comment list as the target and its arguments in a map, where chapterTit is
                // stored under chapterTitle.
                if (UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openChatBookCommentList(WebViewNoTitleActivity.this,
                            bean.data.bookId, bean.data.chapterId, bean.data.chapterTit);
                } else {
                    Map<String, Object> data1 = new HashMap<>(16);
                    data1.put("bookId", bean.data.bookId);
                    data1.put("chapterId", bean.data.chapterId);
                    data1.put("chapterTitle", bean.data.chapterTit);
                    ActivityNavigator.getInstance().openMultipleLogin(WebViewNoTitleActivity.this,
                            ClassNameUtils.getInstance().getClassName(ChatBookCommentListActivity.class), data1);
                }

                // 开始阅读
            } else if ("beginReader".equals(bean.fun)) {
                if (!StringUtils2.getInstance().isEmpty(item.readerUrl))
                    ActivityNavigator.getInstance().openWebViewNoTitle(WebViewNoTitleActivity.this,
                            item.title, item.readerUrl, item.bookId, item.data, false);
                // 保存成功
            } else if ("saveSuccess".equals(bean.fun)) {
                // The event is posted sticky before finishing, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(new ProductDetailModule());
                finish();
            } else if ("toRole".equals(bean.fun)) {
                ActivityNavigator.getInstance().openRoleManage(WebViewNoTitleActivity.this, item.bookId);
            } else if ("chooseImage".equals(bean.fun)) {
                chooseImage();
            } else if ("login".equals(bean.fun)) {
                ActivityNavigator.getInstance().openMultipleLogin(WebViewNoTitleActivity.this,
                        ClassNameUtils.getInstance().getClassName(WebViewNoTitleActivity.class), null);
            } else if ("nightRead".equals(bean.fun)) {
                // The stored night mode and first-read values reach the page as isNight and
                // firstRead the next time buildPageUrl runs.
                AppSettingsStore.getInstance().setNightMode(bean.data.isNight);
            } else if ("isFirstRead".equals(bean.fun)) {
                AppSettingsStore.getInstance().setFirstRead("false");
            } else if ("startRecord".equals(bean.fun)) {
                // Resets any earlier recorder, requests an upload token so stopRecord can upload,
                // then builds a new recorder and file through initRecorder before starting; if
                // anything throws, the recorder is stopped and the counter cleared.
                try {
                    if (null != recorder) recorder.reset();

                    uploadPresenter.requestUploadToken(UserLogin.getUserLogin().getUserId());
                    initRecorder();
                    if (recorder.getRecorderState() != 4) {
                        recorder.stop(3);
                        recordSeconds = 0;
                    }
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    recorder.stop(3);
                    recordSeconds = 0;
                }
            } else if ("stopRecord".equals(bean.fun)) {
                // The recorder is stopped at once; a check 300 ms later stops it again and clears
                // the counter if the take was shorter than one second. The upload needs a stored
                // token, otherwise the method returns, and it is skipped while recordSeconds is
                // below 1. After a successful upload the page gets the audio URL and duration,
                // e.g. a 4-second take sends '4', and the counter goes back to 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recordSeconds < 1) {
                            recorder.stop(3);
                            recordSeconds = 0;
                        }
                    }
                }, 300);
                recorder.stop(3);
                OssTokenGen token = OssTokenGen.getOssTokenGen();
                if (token == null) {
                    return;
                }
                String accessKeyId = token.accessKeyId;
                String accessKeySecret = token.accessKeySecret;
                String securityToken = token.securityToken;

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                OSS oss = new OSSClient(WebViewNoTitleActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
                // 构造上传请求
                final String bucketName = "example-images";
                final String objectKey = ImagePathGen.getInstance().generatePath(6, UserLogin.getUserLogin().getUserId());
                // 上传文件
                if (recordSeconds >= 1) {
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, recordPath);

                    // 设置上传过程回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });

                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (result.getStatusCode() == 200) {
                                final String audioUrl = "https://example-images.oss.example/" + request.getObjectKey();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        insertAudio2(audioUrl, recordSeconds);
                                        recordSeconds = 0;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // Client and service errors each show the same no_wifi dialog, so a
                            // failure carrying both shows two dialogs; recordSeconds is not reset
                            // on failure.
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageDialog dialog = new MessageDialog(WebViewNoTitleActivity.this);
                                        dialog.setMessage(getString(R.string.no_wifi));
                                        dialog.show();
                                    }
                                });
                            }
                            if (serviceException != null) {
                                // 服务异常
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageDialog dialog = new MessageDialog(WebViewNoTitleActivity.this);
                                        dialog.setMessage(getString(R.string.no_wifi));
                                        dialog.show();
                                    }
                                });
                            }
                        }
                    });
                }
            } else if ("enlargePicture".equals(bean.fun)) {
                // onKeyDown reads this to decide what back does on book pages.
                enlargeMode = bean.data.enlarge;
            } else if ("keepLight".equals(bean.fun)) {
                // The keep-screen-on flag is set through runOnUiThread and stays on the window,
                // since no branch here clears it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            } else if ("toReadNovel".equals(bean.fun)){
                // Both ids have to be non-empty, otherwise the message is ignored; the reader
                // opens with them in a parameter map and with this class's TAG.
                if (TextUtils.isEmpty(item.bookId)||TextUtils.isEmpty(item.chapterId)){
                    return;
                }
                Map<String,Object> params = new HashMap<>();
                params.put("bookId",item.bookId);
                params.put("chapterId",item.chapterId);

                ActivityNavigator.getInstance().openReaderWithParameter(WebViewNoTitleActivity.this,null,null,0,params,TAG);

            }
        }
    }
}
