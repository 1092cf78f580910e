/*
 * Runs the launch splash screen, which ends by opening the main screen through jumpToMain.
 * initData requests requiredPermissions only while the stored permission state is 0.
 * startSplashTimers then arms a 3-second timeout and fetches the server time, and the ad control
 * config is requested only after that offset is stored. handleAdvert maps the config, or the
 * cached copy when the request fails, to one of these: a cached native image with its own
 * countdown, a SplashAD view, a mobads SplashAd view, or no ad. SkipHandler messages, ad callbacks
 * and a touch on the image all lead to jumpToMain; exits driven by ad SDKs go through
 * proceedWhenReady, so navigation waits for the screen to be in front.
 */
package com.selnovik.xuetang.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.selnovik.advertlibrary.AdvertControlManager;
import com.selnovik.advertlibrary.callback.AdvertCallBack;
import com.selnovik.advertlibrary.model.AdvertModel;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.databinding.ActivitySplashBinding;
import com.selnovik.xuetang.main.Ads;
import com.selnovik.xuetang.mtk.MTKController;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.gyf.barlibrary.BarHide;
import com.tortalor.baselayer.config.AppConfig;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBusHelper;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.FileDownloader;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StartActivity extends BaseActivity implements StartContract.StartView {
    private static final String logTag = LogUtils.getInstance().getTag(StartActivity.class);

    /**
     * Requested on first launch and checked again before a SplashAD is loaded; that ad is skipped
     * unless hasPermissions reports these permissions granted.
     */
    private static final String requiredPermissions[] = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    private ActivitySplashBinding binding;
    /**
     * Two-step gate for proceedWhenReady: the first call sets it and onPause clears it, so only a
     * call made while it is true navigates.
     */
    private boolean resumed = false;
    /**
     * First entry of the latest splash ad list. A touch on the native image uses it, and it stays
     * null until onSplashAds delivers a non-empty list.
     */
    private Ads advert;
    StartPresenter presenter;
    /**
     * Set only when a component injects this screen (StartActivityMembersInjector).
     */
    VisitorLoginPresenter visitorLoginPresenter;
    /**
     * Message 100 drives the one-second countdown and message 400 is the timeout exit. The field
     * is set to null once the screen is done, so queued messages are dropped.
     */
    private SkipHandler skipHandler = new SkipHandler(this);
    /**
     * Seconds shown on the native skip text; tickCountdown lowers it step by step and leaves once
     * it reaches 1.
     */
    private int countdownSeconds = 5;
    /**
     * Makes handleAdvert act only on the first config it accepts.
     */
    private boolean adShown = false;
    private SplashAD splashAd;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the gate. If an ad was dismissed while the screen was paused,
        // the gate is already set, so returning to the screen moves on.
        proceedWhenReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another screen is in front, an ad dismissal only sets the gate, and the jump waits
        // for the next resume.
        resumed = false;
    }

    private static class SkipHandler extends Handler {
        /**
         * Held through a weak reference so that delayed messages do not keep a finished activity
         * reachable.
         */
        private final WeakReference<StartActivity> activityRef;

        public SkipHandler(StartActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartActivity activity = activityRef.get();
            // Messages are acted on only while the activity is still reachable and its handler
            // field has not been cleared by onDestroy or a touch on the image.
            if (activity != null && activity.skipHandler != null) {
                if (msg.what == 100) {
                    activity.tickCountdown();
                } else if (msg.what == 400) {
                    activity.jumpToMain();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (skipHandler != null) {
            // Removing every pending 100 and 400 message stops a countdown tick or the timeout
            // from navigating after the screen is gone.
            skipHandler.removeCallbacksAndMessages(null);
            skipHandler = null;
        }
        com.tortalor.baselayer.utils.LeakUtils.release(this);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showBookDetail(BookDetail bookDetail) {
    }

    @Override
    public void showIndexImage(IndexImageFind imageFind) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
          .transparentStatusBar()
          .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
          .init();
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home presses are consumed, so the splash can only be left through its own
        // exits.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void tickCountdown() {
        // Worked example starting from 5: ticks show 4, 3, 2 and 1 one second apart, and the fifth
        // tick finds 1 and opens the main screen five seconds after the countdown began.
        if (countdownSeconds > 1) {
            countdownSeconds--;
            binding.nativeSkipText.setText(String.format(getResources().getString(R.string.click_to_skip), countdownSeconds));
            // The handler is null after a touch on the image, and in that case the countdown
            // stops.
            if (skipHandler != null) {
                skipHandler.sendEmptyMessageDelayed(100, 1000);
            }
        } else {
            jumpToMain();
        }
    }

    @Override
    protected void initData() {
        presenter = new StartPresenter(this);
        presenter.attachView(this);

        // State 0 means permissions were never requested. Granted and denied both set it to 1, so
        // later launches skip the dialog and go straight to the timers.
        if (ReadPrefs.getInstance().getPermissionState() == 0) {
            PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    startSplashTimers();
                    ReadPrefs.getInstance().setPermissionState(1);
                }

                @Override
                public void onDenied(List<String> permissionsDenied) {
                    startSplashTimers();
                    ReadPrefs.getInstance().setPermissionState(1);
                }
            }, requiredPermissions);
        } else {
            startSplashTimers();
        }

        // Paired with restoreCPU in jumpToMain, which ends the boost when the splash hands over.
        MTKController.getInstance().boostCPU();

        ReadPrefs.setLaunchState(1);
    }

    private void startSplashTimers() {
        if (skipHandler != null) {
            // Timeout exit: unless showCachedSplash or an ad callback removes message 400, the
            // main screen opens after 3000 ms.
            skipHandler.sendEmptyMessageDelayed(400, 3000);
        }

        // Stores the offset between server time and local time before loading start data
        com.tortalor.baselayer.rx.RxHelper.getInstance().serverTime(RxBusHelper.getDefault())
          .subscribe(l -> {
              // The offset is server time minus local time. For a server time of 1,000,500 ms and
              // a local clock of 1,000,000 ms, it stores 500.
              ReadPrefs.getInstance().setTimeOffset(l - System.currentTimeMillis());
              // The ad config and statistics start only once a server time arrives; without one,
              // the 400 timeout is what leaves the splash.
              initAdsAndStats();
          });

        presenter.checkH5Local();

        downloadNewsCss();
    }

    private void initAdsAndStats() {
        presenter.requestStartConfig();
        requestAdvertControl();

        // The flag defaults to true and is written false before the upload, so device info is sent
        // at most once while this preference is kept.
        boolean notAdd = (boolean) SharedPreferencesUtils.getInstance().get("toutiao", true);
        if (String.valueOf(ChannelHelper.getInstance().getChannel(this)).contains("toutiao") && notAdd) {
            SharedPreferencesUtils.getInstance().put("toutiao", false);

            HashMap<String, String> attachParams = com.tortalor.baselayer.net.ApiHelper.getInstance().getCommonParams();
            // IMEI and MAC are added to the common request parameters before uploadDevInfo.
            attachParams.put("imei", DeviceIdUtils.getInstance().getImei());
            attachParams.put("mac", NetworkUtils2.getInstance().getMacAddress());
            presenter.uploadDevInfo(attachParams);
        }
    }

    private void downloadNewsCss() {
        // Saves the stylesheet to the cache directory as news.css. Progress and errors are only
        // logged, and nothing is done on success.
        FileDownloader.getInstance().download("https://cssl.reader.example/css/news", AppConfig.getInstance().getCachePath(), "news.css", new FileDownloader.DownloadCallback() {
           @Override
           public void onProgress(int progress) {
               LogUtils.getInstance().verbose(logTag, "---progress---" + progress);
           }

           @Override
           public void onSuccess(File file) {

           }

           @Override
           public void onError(Exception e) {
               LogUtils.getInstance().verbose(logTag, "---e");
           }
       });
    }

    private void requestAdvertControl() {
        String url = com.tortalor.baselayer.net.ApiHelper.getInstance().getUrl();
        String activityUrl = com.tortalor.baselayer.net.ApiHelper.getInstance().activityUrl;
        Map<String, String> params = com.tortalor.baselayer.net.ApiHelper.getInstance().getCommonParams();
        // Client version and package name are added before the map is serialised, so the signature
        // below covers both.
        params.put("clientVersion", String.valueOf(AppUtils.getAppVersionName()));
        params.put("packageName", AppUtils.getAppPackageName());
        String attachParams = JSON.toJSONString(params);

        // The signature is computed over the same JSON string that is sent, together with the
        // advertControl name and the base URL.
        String signature = com.tortalor.baselayer.net.ApiHelper.getInstance().sign("advertControl", url, attachParams);
        // The activity host passed here depends only on whether the stored API host equals the one
        // compared against. The literal 2.0 is passed as is, and the result arrives in
        // advertCallback.
        AdvertControlManager.getInstance().AdvertControl(
                "https://apimt.reader.example".equals(ReadPrefs.getInstance().getApiHost())
                        ? "https://testactivity.reader.example" : "https://activity.reader.example",
                "2.0", url, activityUrl, attachParams, signature, advertCallback);
    }

    private void proceedWhenReady() {
        // Example: if the screen is resumed when an ad is dismissed, the flag is true, so this
        // jumps. If the ad is clicked first, onPause clears the flag, the dismissal sets it, and
        // the following onResume jumps.
        if (resumed) {
            jumpToMain();
        } else {
            resumed = true;
        }
    }

    private void jumpToMain() {
        // finish removes the splash from the back stack, and the CPU boost from initData is then
        // undone.
        com.selnovik.xuetang.router.Navigator.getInstance().toMain(this, 0);
        finish();
        MTKController.getInstance().restoreCPU();
    }

    private void showCachedSplash() {
        // With no cached image URL, the skip layout is hidden and the 400 timeout stays armed, so
        // the splash closes after 3 seconds.
        if (TextUtils.isEmpty(ReadPrefs.getInstance().getSplashImageUrl())) {
            hideViews(binding.nativeSkipLayout);
        } else {
            if (skipHandler != null) {
                // The countdown replaces the 3-second timeout, so the cached image stays up for
                // five seconds unless it is touched or skipped.
                skipHandler.removeMessages(400);
            }

            Glide.with(getApplicationContext())
              .load(ReadPrefs.getInstance().getSplashImageUrl())
              .centerCrop()
              .crossFade()
              .placeholder(R.color.white)
              .into(binding.nativeImage);

            if (skipHandler != null) {
                skipHandler.sendEmptyMessageDelayed(100, 1000);
            }
            binding.nativeSkipText.setText(String.format(getResources().getString(R.string.click_to_skip), countdownSeconds));
            showView(binding.nativeSkipLayout);
        }
        // The fetched list sets advert for a touch on this screen and updates the cached URL; the
        // image already loading comes from the URL stored earlier.
        presenter.requestAds(Ads.Parameter.SPLASH.getValue());
    }

    private void showStyleOne() {
        hideViews(binding.tencentLayout, binding.baiduContainer);
        showView(binding.nativeLayout);
        showCachedSplash();
    }

    private void showStyleTwo(String advertId) {
        showView(binding.tencentLayout);
        hideViews(binding.nativeLayout, binding.baiduContainer);
        loadTencentSplash(advertId);
        // Dropping the cached native image means a later native-style launch shows no image; its
        // own ad list request then stores a URL for the launch after that.
        clearSplashCache();
    }

    private void showStyleThree(String advertId) {
        hideViews(binding.tencentLayout, binding.nativeLayout);
        showView(binding.baiduContainer);
        clearSplashCache();
        loadBaiduSplash(advertId);
    }

    private void showStyleFour(String advertId) {

    }

    private void showFallback() {
        hideViews(binding.tencentLayout, binding.nativeLayout);
        // Used when control is 0 or no usable config exists. The screen is normally resumed by
        // now, so this navigates at once.
        proceedWhenReady();
        clearSplashCache();
    }

    private void handleAdvert(AdvertModel model) {
        // Rejects null configs, non-200 configs and any config after the first. Every branch below
        // reads only the first entry of the open style list.
        if (model == null || 200 != model.getStatus() || adShown) {
            return;
        }
        adShown = true;

        // Example: control 1 with style state 2 loads a SplashAD for that style's id, and control
        // 0 takes the fallback. Any other combination leaves the 3-second timeout to close the
        // splash.
        if (1 == model.getBody().getControl() && 1 == model.getBody().getOpen().getStyle().get(0).getState()) {

            showStyleOne();
        } else if (1 == model.getBody().getControl() && 2 == model.getBody().getOpen().getStyle().get(0).getState()) {

            showStyleTwo(model.getBody().getOpen().getStyle().get(0).getStyleId());
        } else if (1 == model.getBody().getControl() && 3 == model.getBody().getOpen().getStyle().get(0).getState()) {

            showStyleThree(model.getBody().getOpen().getStyle().get(0).getStyleId());
        } else if (1 == model.getBody().getControl() && 4 == model.getBody().getOpen().getStyle().get(0).getState()) {

            showStyleFour(model.getBody().getOpen().getStyle().get(0).getStyleId());
        } else if (model.getBody().getControl() == 0) {

            showFallback();
        }
    }

    private AdvertCallBack advertCallback = new AdvertCallBack() {
        @Override
        public void getAdvertModel(AdvertModel advertModel) {
            // Only successful configs are acted on and cached, so useCachedAdvert finds the last
            // good one. A non-200 response triggers neither, and the timeout is left to exit.
            if (200 == advertModel.getStatus()) {
                handleAdvert(advertModel);
                ReadPrefs.getInstance().saveAdvertModel(advertModel);
            }
        }

        @Override
        public void onFailure(String message) {
            // When the request fails, the last cached config is used in place of the live one.
            useCachedAdvert();
        }
    };

    private void useCachedAdvert() {
        AdvertModel cachedAdvert = ReadPrefs.getInstance().getAdvertModel();
        if (cachedAdvert != null && 200 == cachedAdvert.getStatus()) {
            // handleAdvert still ignores this if a config was already handled.
            handleAdvert(cachedAdvert);
        } else {
            showFallback();
        }
    }

    private void loadBaiduSplash(String advertId) {
        if (TextUtils.isEmpty(advertId)) {
            return;
        }

        AdSettings.setSupportHttps(true);
        SplashAd.setMaxVideoCacheCapacityMb(30);
        SplashAdListener mSplashAdListener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                LogUtils.getInstance().verbose(logTag, "baidu--SplashADDismissed");
                // Dismissal and failure both cancel the timeout and go through proceedWhenReady.
                // In the SplashAD listener, by contrast, the no-ad case jumps directly.
                if (skipHandler != null) {
                    skipHandler.removeMessages(400);
                }
                proceedWhenReady();
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.getInstance().verbose(logTag, "baidu--LoadSplashADFail," + errorMessage);
                if (skipHandler != null) {
                    skipHandler.removeMessages(400);
                }
                proceedWhenReady();
            }

            @Override
            public void onAdPresent() {
                LogUtils.getInstance().verbose(logTag, "baidu--SplashADPresent");
                // Once the ad is visible, its own callbacks decide when to leave, so the 3-second
                // timeout is cancelled.
                if (skipHandler != null) {
                    skipHandler.removeMessages(400);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.getInstance().verbose(logTag, "baidu--SplashADClicked");
            }
        };

        // The ad object is not kept; everything after construction happens through the listener.
        new SplashAd(this, binding.baiduContainer, mSplashAdListener, advertId, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        // The ad is opened on ACTION_DOWN, at first contact, and returning true consumes the rest
        // of the gesture.
        binding.nativeImage.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onSplashClicked();
            }
            return true;
        });
    }

    public void onSkipViewNativeTime(View view) {
        // Leaves at once; any queued countdown messages are removed when onDestroy clears the
        // handler.
        jumpToMain();
    }

    @Override
    public void onH5LocalParse(H5LocalParse bean) {
        if (bean.status == 200) {
            // Stored as the text true or false under the isParse key.
            CacheMemoryUtils.getInstance().put("isParse", String.valueOf(bean.isParse));
        }
    }

    @Override
    public void showContent() {
        if (!NetworkUtils.isConnected()) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onSplashAds(List<Ads> list) {
        // An empty list leaves both advert and the cached splash ad unchanged.
        if (list.size() > 0) {
            advert = list.get(0);
            // Exposure is counted only when the image URL is new or none was cached, so repeat
            // launches with the same image record it once.
            if (TextUtils.isEmpty(ReadPrefs.getInstance().getSplashImageUrl()) || !TextUtils.equals(ReadPrefs.getInstance().getSplashImageUrl(), advert.imageUrl)) {
                ReadPrefs.getInstance().setSplashImageUrl(advert.imageUrl);
                AdvertControlManager.getInstance().statisticsExposure(advert.advertId, advert.advertPositionId);
            }
            ReadPrefs.getInstance().saveSplashAd(advert);
        }
    }

    private void onSplashClicked() {
        jumpToMain();

        if (advert != null) {
            // The main screen is opened first. Open method 2 then shows activUrl as a web page;
            // any other value routes activUrl with the ad type as handler_url.
            if ("2".equals(advert.advertOpenMethod)) {
                com.selnovik.xuetang.router.Navigator.getInstance().toWeb(this, advert.activUrl);
            } else {
                Map<String, Object> attachParams = new HashMap<>(2);
                attachParams.put("handler_url", advert.type);
                com.selnovik.xuetang.router.Navigator.getInstance().route("", advert.activUrl, attachParams);
            }
            AdvertControlManager.getInstance().statisticsClick(advert.advertId, advert.advertPositionId);
        }

        // Clearing and dropping the handler keeps a pending countdown tick or timeout from calling
        // jumpToMain a second time.
        if (skipHandler != null) {
            skipHandler.removeCallbacksAndMessages(null);
            skipHandler = null;
        }
    }

    private void loadTencentSplash(String advertId) {
        if (TextUtils.isEmpty(advertId)) {
            return;
        }

        // Without the required permissions no SplashAD is loaded, and the 3-second timeout closes
        // the splash.
        if (PermissionRequester.getInstance().hasPermissions(this, requiredPermissions)) {
            loadSplashAd(this, binding.tencentContainer, binding.tencentSkipView, "GDT_APP_ID", advertId, splashListener, 0);
        }
    }

    private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, final String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        splashAd = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    protected SplashADListener splashListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            LogUtils.getInstance().verbose(logTag, "SplashADDismissed");
            if (skipHandler != null) {
                skipHandler.removeMessages(400);
            }
            proceedWhenReady();
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.getInstance()
              .verbose(logTag,
                String.format(
                  Locale.getDefault(),
                  "LoadSplashADFail, eCode=%d, errorMsg=%s",
                  error.getErrorCode(),
                  error.getErrorMsg()
                )
              );

            if (skipHandler != null) {
                skipHandler.removeMessages(400);
            }
            // When no ad is available, this jumps directly and skips the resume gate.
            jumpToMain();
        }

        @Override
        public void onADPresent() {
            LogUtils.getInstance().verbose(logTag, "SplashADPresent");
            if (skipHandler != null) {
                skipHandler.removeMessages(400);
            }
            hideViews(binding.splashPlaceholder);
        }

        @Override
        public void onADClicked() {
            LogUtils.getInstance().verbose(logTag, "SplashADClicked");
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtils.getInstance().verbose(logTag, "SplashADTick " + millisUntilFinished + "ms");
            // Rounded to whole seconds: 2400 ms shows 2 and 2500 ms shows 3.
            binding.tencentSkipText.setText(String.format(getString(R.string.click_to_skip), Math.round(millisUntilFinished / 1000f)));
        }
    };

    private void clearSplashCache() {
        if (!TextUtils.isEmpty(ReadPrefs.getInstance().getSplashImageUrl())) {
            ReadPrefs.getInstance().clearSplashImageUrl();
        }
    }
}
