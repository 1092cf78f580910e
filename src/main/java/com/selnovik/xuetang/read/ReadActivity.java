/*
 * Runs the full-screen book reader: it reads the book from intent extras, builds a page widget for
 * the stored page mode over the chapter list cached by BookFileStore, then swaps in the server's
 * list once ReadPresenter replies. Every move to a chapter passes through onVipChapterChanged.
 * Free chapters open from their cached file or are fetched; VIP chapters go through the auto-buy
 * status, the price check and the buy popups before showChapterDetail caches the text and opens
 * it. File writes are pushed onto zero-delay Rx timers, which run off the main thread, while view
 * changes are posted back to the UI thread. EventBus is registered only between onStart and
 * onStop, and a one-second timer counts reading time only while resumed. onPause saves the reading
 * position and posts shelf events, and onDestroy sends the reading log and analytics, with theme,
 * font, spacing and brightness kept in ReadConfigStore.
 */
package com.selnovik.xuetang.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.allCache.BatchBookChapterDownload;
import com.selnovik.xuetang.allCache.CacheKey;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyDonate;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.HasConsumeChapter;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookDetail.UserShelfIsBook;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.bookShelf.BookShelfSortEnum;
import com.selnovik.xuetang.bookShelf.UserSignInfo;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.BookShelfStore;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.selnovik.xuetang.dataStore.StoragePaths;
import com.selnovik.xuetang.fans.LyDonate;
import com.selnovik.xuetang.follow.FollowActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.MainActivityNew;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.CharRotator;
import com.selnovik.xuetang.view.dialog.UpdateDialog;
import com.selnovik.xuetang.view.popup.BookSalePopup;
import com.selnovik.xuetang.view.popup.CopyrightPopup;
import com.selnovik.xuetang.view.popup.MoreMenuPopup;
import com.selnovik.xuetang.view.popup.VipPayPopup;
import com.selnovik.xuetang.view.readview.BaseReadView;
import com.selnovik.xuetang.view.readview.ChapterLastPageEvent;
import com.selnovik.xuetang.view.readview.PageFlipCallback;
import com.selnovik.xuetang.view.readview.PageWidget;
import com.selnovik.xuetang.view.readview.PageWidgetHorizontal;
import com.selnovik.xuetang.view.readview.PageWidgetNone;
import com.selnovik.xuetang.view.readview.PageWidgetVertical;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.webView.WebUrls;
import com.selnovik.xuetang.welfarecenter.DaggerWelfareCenterComponent;
import com.selnovik.xuetang.welfarecenter.WelfareCenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterContract;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.mask.MaskManager;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.utils.BrightnessUtils;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.ScreenUtils;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.tortalor.baselayer.widget.dialog.DataBean;
import com.tortalor.baselayer.widget.gif.GifView;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the reader view contract plus the seek bar, both purchase popup listeners, the
 * page-flip callbacks and the welfare view, so every callback from those collaborators lands here
 * and works on the same chapter list and chapterIndex.
 */
public class ReadActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ReadViewCallbacks.ReadBookView, BookSalePopup.BookSaleBuyListener, VipPayPopup.VipPayListener, PageFlipCallback, WelfareCenterContract.View2 {
    private static final String logTag = LogUtils.getInstance().getTag(ReadActivity.class);

    /**
     * Injected in injectComponent by the read component; chapter, price, ticket, shelf, report and
     * log requests go through it, and its replies come back through the show* methods below.
     */
    @Inject
    ReadPresenter readPresenter;

    /**
     * Injected by the welfare component; apart from attach and detach it is used only to report a
     * successful share, and onDestroy detaches it.
     */
    @Inject
    WelfareCenterPresenter welfarePresenter;

    /**
     * Bottom sheet for casting monthly tickets, built once in initTicketDialog; the views below
     * are looked up from it and later filled by showMonthlyRank and showWallet.
     */
    private Dialog ticketDialog;
    private ImageView ticketBookImageView;
    private TextView ticketRankingView;
    private TextView ticketFewNumView;
    private TextView ticketAvailableNumView;
    private TextView ticketNumView;
    private TextView ticketOneView;
    private TextView ticketTwoView;
    private TextView ticketFiveView;
    private TextView ticketAllView;
    private TextView wantTicketView;
    private LinearLayout ticketFewNumLayout;
    private LinearLayout ticketDistanceLayout;
    private TextView ticketKeepNoView;

    /**
     * Bottom sheet for casting recommendation tickets, built in initRecommendDialog and filled by
     * showWeeklyRecommend and showWallet.
     */
    private Dialog recommendDialog;
    private ImageView recommendBookImageView;
    private TextView recommendRankingView;
    private TextView recommendFewNumView;
    private LinearLayout recommendDistanceLayout;
    private TextView recommendOneView;
    private TextView recommendTwoView;
    private TextView recommendFiveView;
    private TextView recommendAllView;
    private TextView recommendAvailableNumView;
    private TextView recommendTotalView;
    private LinearLayout recommendFewNumLayout;
    private TextView recommendKeepNoView;

    private AlertDialog reportDialog;

    /**
     * Full-screen popup for paid chapters; its checkbox decides in onBuyClick and onRechargeClick
     * whether auto-buy is requested, and onPause skips saving progress while it shows.
     */
    private VipPayPopup priceDialog;
    /**
     * Popup for books sold whole for coins, shown by showBuyChapterDialog when the price reply
     * marks the book as a coin sale.
     */
    private BookSalePopup salePriceDialog;
    private BaseButton goRechargeButton;

    ShareDialog shareHelper;
    String shareTag;

    /**
     * Last price reply with status 200, kept so onBuyClick2 can compare the coin balance with the
     * sale price without asking the server again.
     */
    private ChapterPrice chapterPrice;

    /**
     * Set by onBuyClick2 when a whole-book purchase starts; showChapterDetail resets it after the
     * current chapter's reply and then adds the book to the shelf.
     */
    private boolean isBuyingSale;

    /**
     * Buy button of the sale popup; onBuyClick2 disables it and a failed chapter reply in
     * showChapterDetail enables it again so the user can retry.
     */
    private BaseButton buySaleButton;

    CopyrightPopup copyrightDialog;

    /**
     * Progress dialog for caching free chapters; showChapterDetail updates the three progress
     * views only while it is showing.
     */
    AlertDialogBuilder cacheDialog;
    private View progressDialogView;
    private ProgressBar progressBar;
    private TextView progressPercentView;
    private TextView progressNumView;

    /**
     * Chapter id taken from the parameter map; when a chapter list arrives, the chapter with this
     * id becomes the current one.
     */
    private String targetChapterId;
    private MoreMenuPopup topMenuPopup;
    private ReadMenuAdapter bottomMenuAdapter;

    /**
     * Chapter ids from the last batch-cache event; their count is the total the download counter
     * runs up to.
     */
    private List<String> downloadChapterIds;

    @Bind(R.id.baseReadRoot)
    FrameLayout baseReadRoot;

    @Bind(R.id.bookReadRoot)
    RelativeLayout bookReadRoot;

    @Bind(R.id.readWidget)
    FrameLayout readWidget;

    @Bind(R.id.gifView)
    GifView gifView;

    @Bind(R.id.bookReadTop)
    RelativeLayout bookReadTop;
    @Bind(R.id.bookReadBottom)
    LinearLayout bookReadBottom;
    @Bind(R.id.bookReadSetting)
    LinearLayout bookReadSetting;
    @Bind(R.id.floatingContent)
    LinearLayout floatingContent;
    @Bind(R.id.seekBarChapter)
    TextView seekBarChapter;
    @Bind(R.id.seekBarChapterProgress)
    SeekBar seekBarChapterProgress;
    @Bind(R.id.seekBarLightness)
    SeekBar seekBarLightness;
    @Bind(R.id.font_text_size)
    TextView fontTextSize;
    @Bind(R.id.ivTopMore)
    ImageView ivTopMore;

    @Bind(R.id.layoutAction)
    LinearLayout layoutAction;
    @Bind(R.id.layoutBottomMenu)
    LinearLayout layoutBottomMenu;
    @Bind(R.id.seekBarPercent)
    TextView seekBarPercent;
    @Bind(R.id.rgPageMode)
    RadioGroup rgPageMode;
    @Bind(R.id.rbHorizontalPage)
    AppCompatRadioButton rbHorizontalPage;
    @Bind(R.id.rbVerticalPage)
    AppCompatRadioButton rbVerticalPage;
    @Bind(R.id.rbNullPage)
    AppCompatRadioButton rbNullPage;
    @Bind(R.id.rbBookPage)
    AppCompatRadioButton rbBookPage;
    @Bind(R.id.radioGroupTheme)
    RadioGroup radioGroupTheme;
    @Bind(R.id.rbThemeKraft)
    AppCompatRadioButton rbThemeKraft;
    @Bind(R.id.rbThemeWhite)
    AppCompatRadioButton rbThemeWhite;
    @Bind(R.id.rbThemeGreen)
    AppCompatRadioButton rbThemeGreen;
    @Bind(R.id.rbThemePink)
    AppCompatRadioButton rbThemePink;
    @Bind(R.id.rbThemeBlack)
    AppCompatRadioButton rbThemeBlack;
    @Bind(R.id.autoBrightness)
    TextView autoBrightness;
    @Bind(R.id.bottomMenu)
    GridView bottomMenu;
    @Bind(R.id.news_read_num)
    TextView newsReadNum;
    @Bind(R.id.content_news_gold)
    FrameLayout contentNewsGold;

    @Bind(R.id.goDownload)
    ImageView goDownload;

    @Bind(R.id.download_num)
    TextView downloadNum;

    @Bind(R.id.follow)
    TextView follow;

    /**
     * Auto-buy switch; its checked state mirrors ReadConfigStore.isUserAutoCreate for this book
     * and is re-synced in onResume and setupMenuAndTheme, not on click.
     */
    @Bind(R.id.noneCoverCompat)
    SwitchCompat noneCoverCompat;

    /**
     * Book id as a string; onResume, the weekly donate request and markChaptersDownloaded parse it
     * with Integer.parseInt, so once set it must hold a decimal integer.
     */
    private String bookId;
    private String bookName;
    private String bookAuthor;
    private String bookCover;
    private String fromSource;
    private Map<String, Object> parameterMap;
    private BookShelf bookShelf;
    private BookDetail bookDetail;
    /**
     * Current reader view, one of four widget classes picked from the stored page mode;
     * setupPageWidget replaces it on every run, so code holding an older widget sees stale state.
     */
    private BaseReadView pageWidget;

    /**
     * Chapter list shared with the page widget; chapterIndex, the chapter seek bar and the index
     * sent with each chapter request all point into it.
     */
    private List<BookChapter> chapters = new ArrayList<>();
    /**
     * Zero-based position of the chapter being read; purchase, report, price and read-log requests
     * all take the chapter at this index, so it has to stay within chapters.
     */
    private int chapterIndex = 0;
    /**
     * Sent with every chapter-list request made by reloadChapters.
     */
    private String readType = "1";
    private String showCopyRight = null;
    /**
     * Free chapters from the last free-cache request; its size is the total shown in the cache
     * progress dialog.
     */
    List<FreeChapter> freeChapters = new ArrayList<>();
    /**
     * Number of chapters saved by the batch download so far; onDownloadProgress compares it with
     * the size of downloadChapterIds.
     */
    private int downloadedCount = 0;

    boolean isRebuilding = false;
    /**
     * Whether the book is on the user's shelf; decides whether back leaves at once or first offers
     * to add the book, and stops the automatic shelf add in onChapterChanged.
     */
    boolean isOnShelf = false;
    /**
     * Set when the user agrees to add the book while leaving; updateBookShelfRank then finishes
     * the activity once the shelf file is written.
     */
    boolean finishWhenShelved = false;

    /**
     * Brings download progress and the follow entry onto the main thread; onDestroy sets it to
     * null, and both ReadHandler and markChaptersDownloaded check for that.
     */
    private ReadHandler handler = new ReadHandler(this);

    // what == 1：批量下载进度；what == 2：显示关注入口
    private static class ReadHandler extends Handler {
        /**
         * The weak reference lets a finished activity be collected even while messages are still
         * queued.
         */
        private final WeakReference<ReadActivity> activityRef;

        public ReadHandler(ReadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadActivity activity = activityRef.get();
            // The second check drops messages that arrive after onDestroy has cleared the
            // activity's handler field.
            if (null == activity || null == activity.handler) {
                return;
            }
            if (msg.what == 1) {
                activity.onDownloadProgress();
            } else if (msg.what == 2) {
                activity.showFollow();
            }
        }
    }

    /**
     * Chapter index of the last counted ingot; -1 means none has been counted yet.
     */
    private int lastIngotIndex = -1;
    /**
     * Chapter changes counted by onIngotReceived; the read-book request fires only when this
     * reaches exactly 2.
     */
    private int ingotCount = 0;

    // 埋点
    private boolean isFirstResume = true;
    /**
     * Seconds of reading counted by readTimer while the activity is resumed and a user is logged
     * in; sent by sendReadLog.
     */
    private int readLogCount = 0;
    /**
     * Page turns counted in onPageChanged and sent alongside the reading seconds.
     */
    private int slideCount = 0;

    /**
     * Labels of the bottom menu grid; their order is the position switch in MenuItemClickListener,
     * and menuIcons must keep the same order and length.
     */
    private String[] menuTitles = {"目录", "设置", "赞赏", "评论"};
    private int[] menuIcons = {
            R.drawable.selector_book_read_catalog,
            R.drawable.selector_book_read_setting,
            R.drawable.selector_book_read_donate,
            R.drawable.selector_book_read_review};

    /**
     * Subscription of the one-second counter; onResume starts a new one and onPause stops it.
     */
    private Subscription readTimer;

    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sticky events such as CacheKey, PayVerifyState and ChapterLastPageEvent are delivered as
        // soon as this registration runs; onStop unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Re-syncs the auto-buy switch from the store, refreshes shelf membership when online and
     * logged in, and restarts the reading timer for logged-in users.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 自动购买
        if (ReadConfigStore.getInstance().isUserAutoCreate(bookId)) {
            noneCoverCompat.setChecked(true);
        } else {
            noneCoverCompat.setChecked(false);
        }

        // Offline or logged out, the book counts as not shelved, so leaving will offer to add it.
        if (NetworkUtils2.getInstance().isConnected(this) && UserLogin.hasLogin()) {
            readPresenter.loadUserShelfIsBook(Integer.parseInt(UserLogin.getUserLogin().getUserId()), Integer.parseInt(bookId));
        } else {
            isOnShelf = false;
        }

        // Both branches start a fresh counter; onPause always runs before the next onResume and
        // stops the previous one, so only one counter runs.
        if (UserLogin.hasLogin()) {
            if (isFirstResume) {
                isFirstResume = false;
                startReadTimer();
            } else {
                startReadTimer();
            }
        }
    }

    /**
     * Stops timing and hides the panels; then, unless the VIP popup is open, saves the reading
     * position, posts the exit and shelf events and reports the current chapter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopReadTimer();

        gone(bookReadTop, bookReadBottom);
        hideReadPanels();
        if (!priceDialog.isShowing()) {
            File file = BookShelfStore.getInstance().getBookShelfFile(bookId);
            // Shelf files of 50 bytes or fewer are treated as absent, so only a book already
            // stored on the shelf gets its index updated.
            if (file.length() > 50) {
                String json = FileUtils.getInstance().readFileToString(file);
                Type type = new TypeToken<BookShelf>() {
                }.getType();
                BookShelf shelf = new Gson().fromJson(json, type);
                // The stored chapter position is zero-based while the shelf keeps a one-based
                // index: a saved position of 4 is written as 5.
                shelf.setBookPageIndex(ReadConfigStore.getInstance().getChapterPosition(bookId)[0] + 1);
                BookShelfStore.getInstance().saveBookShelf(bookId, shelf);
            }
            // Posted sticky, so a subscriber that registers later still receives the exit signal.
            EventBus.getDefault().postSticky(ExistRead.SUCCEED);
            // The shelf moves up the book it opened; from elsewhere it has none to move.
            if ("BookShelfFragment".equals(fromSource)) {
                EventBus.getDefault().postSticky(BookShelfSortEnum.SUCCESS);
            }
            //添加上报到服务器
            if (chapters != null && chapters.size() > chapterIndex + 1) {
                // The size test skips the report on the last chapter: with 10 chapters, indexes 0
                // to 8 report and index 9 does not.
                readPresenter.loadUserReadLog(
                        UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                        bookId,
                        chapters.get(chapterIndex).getChapterId() + ""
                );
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the handler first so queued download and follow messages are dropped, then sends the
     * reading log and three analytics events and detaches the welfare presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // 上报阅读日志
        sendReadLog();

        reportFontSize();
        reportThemeEvent();
        reportPageModeEvent();

        if (null != welfarePresenter) welfarePresenter.detachView();
    }

    /**
     * Observable.interval emits once per second off the main thread; each tick only adds one to
     * readLogCount.
     */
    private void startReadTimer() {
        readTimer = Observable
                .interval(1L, TimeUnit.SECONDS)
                .subscribe(aLong -> countReadSecond(aLong));
    }

    private void countReadSecond(Long t) {
        readLogCount++;
    }

    /**
     * Null until the first start, for example when no user has logged in; the isUnsubscribed check
     * avoids unsubscribing twice.
     */
    private void stopReadTimer() {
        if (null == readTimer) return;
        if (!readTimer.isUnsubscribed()) {
            readTimer.unsubscribe();
        }
    }

    /**
     * Detaches the read presenter; called when no log is sent and again from showBaseBean once a
     * base reply arrives.
     */
    private void releaseTracker() {
        if (null != readPresenter) {
            readPresenter.detachView();
        }
    }

    /**
     * A logged-out user sends nothing and detaches at once. A logged-in user sends only after more
     * than 5 counted seconds, with user id, seconds and page turns each passed through
     * CharRotator.shiftChars.
     */
    private void sendReadLog() {
        if (!UserLogin.hasLogin()) {
            releaseTracker();
            return;
        }

        if (readLogCount > 5) {
            readPresenter.saveBookReadLog(
                    CharRotator.shiftChars(UserLogin.getUserLogin().getUserId()),
                    CharRotator.shiftChars(String.valueOf(readLogCount)),
                    CharRotator.shiftChars(String.valueOf(slideCount)));

            LogUtils.getInstance().debug(logTag, "---onSendReadLog---" + readLogCount);
        }
    }

    /**
     * Sends the raw stored font size, which the rest of this class treats as pixels, as a Umeng
     * event.
     */
    private void reportFontSize() {
        int fontSize = ReadConfigStore.getInstance().getReadFontSize();
        Map<String, String> map = new HashMap<>(4);
        map.put("zihao", String.valueOf(fontSize));
        MobclickAgent.onEvent(this, "zihao", map);
    }

    /**
     * Maps themes 0 to 5 to their Chinese labels for the analytics event; theme 5 is the night
     * theme set by onNightModeToggled, and any other value sends an empty label.
     */
    private void reportThemeEvent() {
        String themeName = "";
        switch (ReadConfigStore.getInstance().getReadTheme()) {
            case 0:
                themeName = "牛皮纸";
                break;
            case 1:
                themeName = "灰色";
                break;
            case 2:
                themeName = "绿色";
                break;
            case 3:
                themeName = "粉色";
                break;
            case 4:
                themeName = "黑色";
                break;
            case 5:
                themeName = "夜间";
                break;
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("beijing", themeName);
        MobclickAgent.onEvent(this, "beijing", map);
    }

    /**
     * Same as reportThemeEvent for page modes 0 to 3, the modes setupPageWidget knows.
     */
    private void reportPageModeEvent() {
        String pageModeName = "";
        switch (ReadConfigStore.getInstance().getReadPageMode()) {
            case 0:
                pageModeName = "覆盖";
                break;
            case 1:
                pageModeName = "上下";
                break;
            case 2:
                pageModeName = "无";
                break;
            case 3:
                pageModeName = "仿真";
                break;
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("fanye", pageModeName);
        MobclickAgent.onEvent(this, "fanye", map);
    }

    /**
     * Reuses this instance for a new request: parseIntent overwrites the book fields present in
     * the new intent, and initPopups rebuilds the popups and reloads chapters.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        parseIntent(newIntent);
        initPopups();
    }

    /**
     * Requests a full-screen window laid out under the status bar before naming the reader layout
     * for BaseActivity to inflate.
     */
    @Override
    protected int getLayoutId() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        return R.layout.activity_read;
    }

    /**
     * Two separate Dagger components fill the two presenter fields; both must be filled before
     * initPresenters attaches them.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerReadComponent.builder().setBaseComponent(appComponent).build()
                .injectReadActivity(this);
        DaggerWelfareCenterComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    /**
     * parseIntent sends presenter requests, so it runs only after both presenters are attached.
     */
    @Override
    protected void initPresenters() {
        readPresenter.attachView(this);
        welfarePresenter.attachView(this);
        initIntentData();
    }

    /**
     * Hides the system bars, reads the intent, then starts the loading animation that
     * setLoadingVisible hides when replies arrive.
     */
    private void initIntentData() {
        hideSystemUi();
        parseIntent(getIntent());
        showLoadingGif();
    }

    @Override
    protected void initPopups() {
        topMenuPopup = new MoreMenuPopup(this);
        topMenuPopup.setListener(new MoreMenuPopup.MoreMenuClickListener() {
            @Override
            public void onFreeChapterClick() {
                ReadActivity.this.onFreeCacheClicked();
            }

            @Override
            public void onFeedbackClick() {
                ReadActivity.this.onReportClicked();
            }

            @Override
            public void onDetailClick() {
                ReadActivity.this.onBookDetailMenuClicked();
            }

            @Override
            public void onGoNetTopClick() {
                ReadActivity.this.onHomeClicked();
            }

            @Override
            public void onNightModeClick() {
                ReadActivity.this.onNightModeToggled();
            }

            @Override
            public void onShareClick() {
                ReadActivity.this.onShareMenuClicked();
            }
        });
        // Theme 5 is night, so the menu entry offers the opposite mode.
        if (ReadConfigStore.getInstance().getReadTheme() != 5) {
            this.topMenuPopup.setNightModeLabel(getString(R.string._book_read_mode_night));
        } else {
            this.topMenuPopup.setNightModeLabel(getString(R.string._book_read_mode_day));
        }

        // Both purchase popups are not focusable, so key events such as back still reach onKeyDown
        // while they show.
        priceDialog = new VipPayPopup(this);
        priceDialog.setFocusable(false);
        priceDialog.setListener(this);

        salePriceDialog = new BookSalePopup(this);
        salePriceDialog.setFocusable(false);
        salePriceDialog.setListener(this);

        copyrightDialog = new CopyrightPopup(this);

        initRecommendDialog();
        initTicketDialog();

        runOnUiThread(() -> reloadChapters());
    }

    /**
     * Shows the locally cached chapter list at once, then asks the server for a fresh list when
     * online; showChapters rebuilds the widget with that reply.
     */
    final void reloadChapters() {
        chapters = BookFileStore.getInstance().readChapterList(bookId);
        setupPageWidget();
        setupMenuAndTheme();

        if (NetworkUtils2.getInstance().isConnected(this)) {
            readPresenter.loadChapterList(bookId, readType, UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
        }
    }

    @SuppressWarnings("unchecked")
    private void parseIntent(Intent newIntent) {
        // Missing extras give chapter 0 and a null source. The book fields come from the shelf
        // extra, the detail extra then overrides them, and the parameter map fills missing shelf
        // and detail objects and overrides bookId and targetChapterId when it holds them.
        chapterIndex = newIntent.getIntExtra("currentChapterIndex", 0);
        fromSource = newIntent.getStringExtra("form");
        showCopyRight = newIntent.getStringExtra("isShowCopyRight");

        parameterMap = (Map<String, Object>) newIntent.getSerializableExtra("parameter");

        if (newIntent.getSerializableExtra("bookShelf") != null) {
            this.bookShelf = ((BookShelf) newIntent.getSerializableExtra("bookShelf"));
            bookId = bookShelf.getBookId();
            bookName = bookShelf.getBookName();
            bookAuthor = bookShelf.getBookAuthor();
            bookCover = bookShelf.getBookCover();

            ReadConfigStore.getInstance().setBookName(bookId, bookName);
        }

        if (newIntent.getSerializableExtra("bookDetail") != null) {
            this.bookDetail = (BookDetail) newIntent.getSerializableExtra("bookDetail");
            this.bookId = String.valueOf(bookDetail.getBookId());
            this.bookName = bookDetail.getBookName();
            this.bookAuthor = bookDetail.getBookAuthor();
            this.bookCover = bookDetail.getBookCover();

            // The detail is written to disk on a zero-delay Rx timer, off the main thread, and the
            // subscription is kept in rxBus with the others.
            Subscription subscription = Observable.timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> saveBookDetail(aLong));
            rxBus.add(subscription);
            ReadConfigStore.getInstance().setBookName(bookId, bookDetail.getBookName());
        }

        if (null != parameterMap) {
            if (null == this.bookShelf) this.bookShelf = (BookShelf) parameterMap.get("bookShelf");
            if (null == this.bookDetail) this.bookDetail = (BookDetail) parameterMap.get("bookDetail");
            if (null != parameterMap.get("bookId")) this.bookId = (String) parameterMap.get("bookId");
            if (null != parameterMap.get("chapterId")) targetChapterId = (String) parameterMap.get("chapterId");
        }

        // Report types are fetched once and cached by showDataBeans; onReportClicked reads them
        // back from AppSettingsStore.
        if (null == AppSettingsStore.getInstance().getReportTypeList()) readPresenter.loadReportTypes();

        // All book requests need an id; the read-log request names the reader by user id, else
        // visitor id, else device id.
        if (null != bookId) {
            readPresenter.loadBookDetail(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId);
            readPresenter.loadMonthlyRank(bookId);
            readPresenter.loadWeeklyDonate(Integer.parseInt(bookId));
            readPresenter.loadUserReadLog(
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() :
                            VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceId(this),
                    bookId, targetChapterId);
        }

        readPresenter.loadLyDonateList();

        if (UserLogin.hasLogin()) readPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());

        // The store keeps the size in pixels; the label shows it in sp.
        int fontSize = DensityUtils.getInstance().pxToSp(this, ReadConfigStore.getInstance().getReadFontSize());
        fontTextSize.setText(String.valueOf(fontSize));
    }

    private void saveBookDetail(Long t) {
        BookFileStore.getInstance().saveBookDetail(bookId, bookDetail);
    }

    private void showGuideDelayed() {
        if (isFinishing()) {
            return;
        }

        if (copyrightDialog.isShowing()) {
            return;
        }

        if (isRebuilding) {
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(() -> { if (!isDestroyed()) showCopyrightDialog(); }, 600L);
    }

    /**
     * Sizes the popup to the full screen and themes it with the current reading theme before
     * showing it over the root view.
     */
    final void showCopyrightDialog() {
        copyrightDialog.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
        copyrightDialog.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
        copyrightDialog.setBookName(bookName);
        copyrightDialog.setAuthor(bookAuthor);
        copyrightDialog.setCover(bookCover);
        copyrightDialog.setDescribe(getResources().getString(R.string.book_copyright));
        copyrightDialog.applyTheme(ReadConfigStore.getInstance().getReadTheme());
        copyrightDialog.showAtLocation(baseReadRoot, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Builds the monthly-ticket sheet at full screen width, loads the cover, labels the 1, 2 and 5
     * buttons and wires every button; counts and enabled states come later from showMonthlyRank
     * and showWallet.
     */
    private void initTicketDialog() {
        ticketDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_ticket_consume, null);
        ticketDialog.setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        ticketDialog.getWindow().setGravity(Gravity.BOTTOM);
        ticketDialog.setCanceledOnTouchOutside(true);
        ticketDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        ticketBookImageView = (ImageView) ticketDialog.findViewById(R.id.ticketBookImage);
        ticketRankingView = (TextView) ticketDialog.findViewById(R.id.ticketRanking);
        ticketFewNumView = (TextView) ticketDialog.findViewById(R.id.ticketFewNum);
        ticketNumView = (TextView) ticketDialog.findViewById(R.id.ticketNum);
        ticketAvailableNumView = (TextView) ticketDialog.findViewById(R.id.ticketAvailableNum);
        wantTicketView = (TextView) ticketDialog.findViewById(R.id.wantTicket);

        ticketOneView = (TextView) ticketDialog.findViewById(R.id.ticketOne);
        ticketTwoView = (TextView) ticketDialog.findViewById(R.id.ticketTwo);
        ticketFiveView = (TextView) ticketDialog.findViewById(R.id.ticketFive);
        ticketAllView = (TextView) ticketDialog.findViewById(R.id.ticketAll);
        ticketKeepNoView = (TextView) ticketDialog.findViewById(R.id.ticket_keep_No1);
        ticketFewNumLayout = (LinearLayout) ticketDialog.findViewById(R.id.ticketFewNumLayout);

        if (bookDetail != null) {
            Glide.with(getApplicationContext())
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(ticketBookImageView);
        }
        // When both objects exist, the shelf cover is requested second into the same view.
        if (bookShelf != null) {
            Glide.with(getApplicationContext())
                    .load(bookShelf.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(ticketBookImageView);
        }
        ticketDistanceLayout = (LinearLayout) ticketDialog.findViewById(R.id.layoutTicketDistance);
        ticketOneView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        ticketTwoView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        ticketFiveView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        // Logged out, the balance line becomes a blue clickable login prompt; showWallet later
        // turns it back into plain black text.
        if (!UserLogin.hasLogin()) {
            ticketAvailableNumView.setClickable(true);
            ticketAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            ticketAvailableNumView.setText(getResources().getString(R.string.click_login_account));
        }
        ticketAvailableNumView.setOnClickListener(v -> openBookDetail(v));
        ticketOneView.setOnClickListener(v -> voteTicketOne(v));
        ticketTwoView.setOnClickListener(v -> voteTicketTwo(v));
        ticketFiveView.setOnClickListener(v -> voteTicketFive(v));
        ticketAllView.setOnClickListener(v -> voteTicketAll(v));
        wantTicketView.setOnClickListener(v -> openMonthTicketRules(v));
    }

    final void openBookDetail(View view) {
        ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(BookDetailActivity.class), null);
    }

    /**
     * Casts one monthly ticket for this book and closes the sheet; showMonthTicket handles the
     * reply. Logged out, the navigator receives buildParamMap's state instead.
     */
    final void voteTicketOne(View v) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserMonthTicket(UserLogin.getUserLogin().getUserId(), bookId, "1");
            ticketDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    /**
     * Same as voteTicketOne with two tickets.
     */
    final void voteTicketTwo(View v) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserMonthTicket(UserLogin.getUserLogin().getUserId(), bookId, "2");
            ticketDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    /**
     * Same as voteTicketOne with five tickets.
     */
    final void voteTicketFive(View v) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserMonthTicket(UserLogin.getUserLogin().getUserId(), bookId, "5");
            ticketDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    /**
     * Casts the whole monthly balance held in the wallet that showWallet cached app-wide, so that
     * wallet must have been loaded first.
     */
    final void voteTicketAll(View v) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserMonthTicket(UserLogin.getUserLogin().getUserId(), bookId, String.valueOf(BaseApplication.getInstance().getUserWallet().monthTicket));
            ticketDialog.dismiss();

        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    /**
     * Opens the web page on earning monthly tickets.
     */
    final void openMonthTicketRules(View view) {
        ActivityNavigator.getInstance().openWebPage(this, "我要月票", WebUrls.getMonthTicketUrl(), null);
    }

    /**
     * Builds the recommendation sheet the same way as the ticket sheet; the help link stays a
     * local because nothing updates it later.
     */
    private void initRecommendDialog() {
        recommendDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_recommend_consume, null);
        recommendDialog.setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        recommendDialog.getWindow().setGravity(Gravity.BOTTOM);
        recommendDialog.setCanceledOnTouchOutside(true);
        recommendDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        recommendBookImageView = (ImageView) recommendDialog.findViewById(R.id.recommendBookImage);
        recommendRankingView = (TextView) recommendDialog.findViewById(R.id.recommendRanking);
        recommendFewNumView = (TextView) recommendDialog.findViewById(R.id.recommendFewNum);
        recommendAvailableNumView = (TextView) recommendDialog.findViewById(R.id.recommendAvailableNum);
        TextView wantRecommendView = (TextView) recommendDialog.findViewById(R.id.wantRecommend);
        recommendTotalView = (TextView) recommendDialog.findViewById(R.id.recommendTotal);
        recommendDistanceLayout = (LinearLayout) recommendDialog.findViewById(R.id.layoutRecommendDistance);
        recommendFewNumLayout = (LinearLayout) recommendDialog.findViewById(R.id.recommendFewNumLayout);
        recommendOneView = (TextView) recommendDialog.findViewById(R.id.recommendOne);
        recommendTwoView = (TextView) recommendDialog.findViewById(R.id.recommendTwo);
        recommendFiveView = (TextView) recommendDialog.findViewById(R.id.recommendFive);
        recommendAllView = (TextView) recommendDialog.findViewById(R.id.recommendAll);
        recommendKeepNoView = (TextView) recommendDialog.findViewById(R.id.recommend_keep_No1);

        recommendOneView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        recommendTwoView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        recommendFiveView.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        if (!UserLogin.hasLogin()) {
            recommendAvailableNumView.setClickable(true);
            recommendAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            recommendAvailableNumView.setText(getResources().getString(R.string.click_login_account));
        }
        recommendAvailableNumView.setOnClickListener(v -> openBookDetailOfRecommend(v));

        if (bookDetail != null) {
            Glide.with(getApplicationContext())
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(recommendBookImageView);
        }

        if (bookShelf != null) {
            Glide.with(getApplicationContext())
                    .load(bookShelf.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(recommendBookImageView);
        }

        recommendOneView.setOnClickListener(v -> voteRecommendOne(v));
        recommendTwoView.setOnClickListener(v -> voteRecommendTwo(v));
        recommendFiveView.setOnClickListener(v -> voteRecommendFive(v));
        recommendAllView.setOnClickListener(v -> voteRecommendAll(v));
        wantRecommendView.setOnClickListener(v -> openRecommendRules(v));
    }

    final void openBookDetailOfRecommend(View view) {
        ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(BookDetailActivity.class), null);
    }

    /**
     * Casts one recommendation ticket and closes the sheet; showDayTicket handles the reply and
     * reloads the wallet.
     */
    void voteRecommendOne(View view) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserDayTicket(UserLogin.getUserLogin().getUserId(), bookId, "1");
            recommendDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    void voteRecommendTwo(View view) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserDayTicket(UserLogin.getUserLogin().getUserId(), bookId, "2");
            recommendDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    void voteRecommendFive(View view) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserDayTicket(UserLogin.getUserLogin().getUserId(), bookId, "5");
            recommendDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    /**
     * Casts the whole daily balance from the wallet cached by showWallet.
     */
    void voteRecommendAll(View view) {
        if (UserLogin.hasLogin()) {
            readPresenter.loadUserDayTicket(UserLogin.getUserLogin().getUserId(), bookId, String.valueOf(BaseApplication.getInstance().getUserWallet().dayTicket));
            recommendDialog.dismiss();
        } else {
            Map<String, Object> map = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), map);
        }
    }

    void openRecommendRules(View view) {
        ActivityNavigator.getInstance().openWebPage(this, "我要推荐票", WebUrls.getRecommendUrl(), null);
    }

    /**
     * Creates the widget for the stored mode: 0 horizontal, 1 vertical, 2 none, 3 PageWidget; any
     * other value keeps the previous widget. It then swaps the widget into readWidget and, when
     * the current chapter is cached, opens it.
     */
    private void setupPageWidget() {
        if (ReadConfigStore.getInstance().getReadPageMode() == 0) {
            pageWidget = new PageWidgetHorizontal(this, bookId, chapters, this);
            rbHorizontalPage.setChecked(true);
        } else if (ReadConfigStore.getInstance().getReadPageMode() == 1) {
            pageWidget = new PageWidgetVertical(this, bookId, chapters, this);
            rbVerticalPage.setChecked(true);
        } else if (ReadConfigStore.getInstance().getReadPageMode() == 2) {
            pageWidget = new PageWidgetNone(this, bookId, chapters, this);
            rbNullPage.setChecked(true);
        } else if (ReadConfigStore.getInstance().getReadPageMode() == 3) {
            pageWidget = new PageWidget(this, bookId, chapters, this);
            rbBookPage.setChecked(true);
        }

        // The first time through, the listener is attached after the button is checked, so that
        // check does not start a rebuild.
        if (this.readWidget != null) {
            this.readWidget.removeAllViews();
            this.readWidget.addView(this.pageWidget);
            rgPageMode.setOnCheckedChangeListener(new PageModeCheckListener());
        }

        // Without chapters, or with an index past the end, nothing opens; showChapters runs this
        // again when the server list arrives.
        if (chapters == null || chapters.size() == 0)
            return;

        if (chapterIndex >= chapters.size()) return;

        // Only a cached chapter file over 50 bytes opens here; otherwise the chapter opens later
        // through showChapters and refreshChapterUi.
        File file = BookFileStore.getInstance().getCustomFile(bookId, chapters.get(chapterIndex).getChapterId() + "");
        if (file.length() > 50) {
            if ("BookDirectoryActivity".equals(fromSource)) {
                onVipChapterChanged(chapterIndex);
            } else {
                int[] indexes = ReadConfigStore.getInstance().getChapterPosition(bookId);
                if (indexes[0] == 0 && indexes[1] == 0) {
                    showGuideDelayed();
                }

                Handler handler = new Handler();
                // The load waits 1100 ms after the widget is added; openChapter uses the same
                // delay before jumping.
                handler.postDelayed(() -> refreshPage(), 1100L);
                showGestureGuide();
            }
        }
    }

    private class PageModeCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rbNullPage:
                    ReadConfigStore.getInstance().setReadPageMode(2);
                    break;
                case R.id.rbBookPage:
                    ReadConfigStore.getInstance().setReadPageMode(3);
                    break;
                case R.id.rbVerticalPage:
                    ReadConfigStore.getInstance().setReadPageMode(1);
                    break;
                case R.id.rbHorizontalPage:
                    ReadConfigStore.getInstance().setReadPageMode(0);
                    break;
            }
            isRebuilding = true;
            setupPageWidget();
            setupMenuAndTheme();
            isRebuilding = false;
        }
    }

    /**
     * Runs from a delayed post, so it loads whichever widget is current when the delay ends.
     */
    final void refreshPage() {
        this.pageWidget.loadPage();
    }

    /**
     * Rebuilds the bottom menu, applies the stored theme, sets both seek bars and re-syncs the
     * auto-buy switch; it follows every widget rebuild because the theme has to be pushed into the
     * new widget.
     */
    private void setupMenuAndTheme() {
        bottomMenuAdapter = new ReadMenuAdapter(this);
        bottomMenuAdapter.setLabels(this.menuTitles);
        bottomMenuAdapter.setIconIds(this.menuIcons);

        bottomMenu.setAdapter(bottomMenuAdapter);
        bottomMenu.setOnItemClickListener(new MenuItemClickListener());

        //清除布局背景黑色
        bottomMenu.setSelector(new ColorDrawable(0));

        // Night theme 5 has no radio button, so no theme button is checked for it.
        switch (ReadConfigStore.getInstance().getReadTheme()) {
            case 0:
                rbThemeKraft.setChecked(true);
                applyTheme(0);
                break;
            case 1:
                rbThemeWhite.setChecked(true);
                applyTheme(1);
                break;
            case 2:
                rbThemeGreen.setChecked(true);
                applyTheme(2);
                break;
            case 3:
                rbThemePink.setChecked(true);
                applyTheme(3);
                break;
            case 4:
                rbThemeBlack.setChecked(true);
                applyTheme(4);
                break;
            case 5:
                applyTheme(5);
                break;
        }
        this.pageWidget.setTheme(ReadConfigStore.getInstance().getReadTheme());
        radioGroupTheme.setOnCheckedChangeListener(new ThemeCheckListener());

        // With 20 chapters the bar runs from 0 to 19, one step per chapter.
        if (chapters != null) {
            seekBarChapterProgress.setMax(chapters.size() - 1);
        }
        // From the directory the bar shows the chosen chapter; otherwise the saved chapter
        // position.
        if ("BookDirectoryActivity".equals(fromSource)) {
            seekBarChapterProgress.setProgress(chapterIndex);
        } else {
            seekBarChapterProgress.setProgress(ReadConfigStore.getInstance().getChapterPosition(bookId)[0]);
        }
        seekBarChapterProgress.setOnSeekBarChangeListener(this);
        seekBarLightness.setOnSeekBarChangeListener(this);
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(6, "keep bright");
        setBrightness(ReadConfigStore.getInstance().getReadBrightness(), seekBarLightness);
        setAutoBrightness(ReadConfigStore.getInstance().isBrightnessAuto(), autoBrightness);

        if (ReadConfigStore.getInstance().isUserAutoCreate(bookId)) {
            noneCoverCompat.setChecked(true);
        } else {
            noneCoverCompat.setChecked(false);
        }
        noneCoverCompat.setOnClickListener(v -> toggleNoneCover(v));
    }

    /**
     * Asks the server to turn auto-buy off or on depending on the stored flag; showAutoCreate and
     * showAutoCancel then update the flag. Logged out, the navigator receives buildParamMap's
     * state.
     */
    void toggleNoneCover(View v) {
        if (UserLogin.hasLogin()) {
            if (ReadConfigStore.getInstance().isUserAutoCreate(bookId)) {
                //取消自动购买
                readPresenter.loadUserAutoCancel(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId);
            } else {
                //自动购买
                readPresenter.loadUserAutoCreate(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId);
            }
        } else {
            Map<String, Object> paramMap = buildParamMap();
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), paramMap);
        }
    }

    /**
     * Values below 0 or above the bar's maximum leave both the bar and the screen brightness
     * unchanged.
     */
    private void setBrightness(int brightness, SeekBar seekBar) {
        if ((brightness < 0) || (brightness > seekBar.getMax()))
            return;
        seekBar.setProgress(brightness);
        BrightnessUtils.getInstance().setBrightness(this, brightness);
    }

    /**
     * Auto mode hands brightness back through BrightnessUtils.resetBrightness; manual mode applies
     * the bar's value. The choice is persisted and mirrored in the view's selected state, which
     * clickAutoBrightness reads as the current mode.
     */
    private void setAutoBrightness(boolean isAutoBrightness, View target) {
        if (isAutoBrightness) {
            BrightnessUtils.getInstance().resetBrightness(this);
            autoBrightness.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            autoBrightness.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_lightness_checked), null, null, null);
        } else {
            autoBrightness.setTextColor(ContextCompat.getColor(this, R.color.secondDark));
            autoBrightness.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_lightness_normal), null, null, null);
            BrightnessUtils.getInstance().setBrightness(this, seekBarLightness.getProgress());

        }
        ReadConfigStore.getInstance().setBrightnessAuto(isAutoBrightness);
        target.setSelected(isAutoBrightness);
    }

    /**
     * Takes the server chapter list: keeps read marks, resolves targetChapterId, caches the list
     * off the main thread and asks for bought chapters, then rebuilds around it and opens the
     * current chapter. A null or empty reply only hides the loading view.
     */
    @Override
    public void showChapters(List<BookChapter> chapterList) {
        this.showLoading(false);
        if (chapterList != null && chapterList.size() > 0) {
            //复制isRead属性
            if (this.chapters != null && this.chapters.size() > 0) {
                // Read marks are copied by position and only where ids match: old [A read, B] with
                // new [A, B, C] gives A read and B, C as sent.
                for (int i = 0; i < chapterList.size(); i++) {
                    if (i < this.chapters.size() && this.chapters.get(i) != null) {
                        if (this.chapters.get(i).getChapterId() == chapterList.get(i).getChapterId()) {
                            if (this.chapters.get(i).isRead() != chapterList.get(i).isRead()) {
                                chapterList.get(i).setRead(this.chapters.get(i).isRead());
                            }
                        }
                    }
                }
            }
            // The target id is compared as a string; the first match becomes the current chapter
            // and is reported as read.
            if (targetChapterId != null) {
                for (int i = 0; i < chapterList.size(); i++) {
                    if (targetChapterId.equals(String.valueOf(chapterList.get(i).getChapterId()))) {
                        chapterIndex = i;
                        readPresenter.loadUserReadLog(
                                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() :
                                        VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceId(this),
                                bookId, targetChapterId
                        );
                        break;
                    }
                }
            }

            Subscription subscription = Observable
                    .timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> saveChapters(chapterList, aLong));
            rxBus.add(subscription);
            // Only logged-in users get their bought chapters marked, through showConsumedChapters.
            if (UserLogin.hasLogin()) {
                readPresenter.loadConsumedChapters(bookId, UserLogin.getUserLogin().getUserId());
            }
        }
        // The list is replaced only when the reply has chapters; otherwise the stored list stays.
        if (chapterList == null || chapterList.size() == 0) return;
        this.chapters = chapterList;
        // The widget and menus are rebuilt around the new list before refreshChapterUi opens the
        // chapter.
        setupPageWidget();
        setupMenuAndTheme();
        refreshChapterUi();
    }

    /**
     * Runs on the Rx timer thread, so the list write stays off the main thread.
     */
    void saveChapters(List list, Long t) {
        BookFileStore.getInstance().saveChapterList(bookId, list);
    }

    /**
     * Sends one detail request per free chapter, each with its position in freeChapters as the
     * index that showChapterDetail uses for the bar: 8 free chapters give a bar from 0 to 7. An
     * empty list sends nothing.
     */
    @Override
    public void showFreeChapters(List<FreeChapter> list) {
        freeChapters.clear();
        freeChapters.addAll(list);

        if (freeChapters.size() > 0) {
            progressBar.setMax(freeChapters.size() - 1);
            for (int i = 0; i < freeChapters.size(); i++) {
                showLoading(true);
                readPresenter.loadChapterDetail(
                        UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                        bookId,
                        freeChapters.get(i).getChapterId(),
                        i);
            }
        }
    }

    /**
     * Buy button of the VIP popup: a checked box also requests auto-buy and turns the switch on,
     * an unchecked one turns it off; then the current chapter is requested, and its reply closes
     * the popup.
     */
    @Override
    public void onBuyClick() {
        if (priceDialog.isChecked()) {
            readPresenter.loadUserAutoCreate(UserLogin.getUserLogin().getUserId(), bookId);
            noneCoverCompat.setChecked(true);
        } else {
            noneCoverCompat.setChecked(false);
        }

        showLoading(true);
        readPresenter.loadChapterDetail(
                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                bookId,
                chapters.get(chapterIndex).getChapterId(),
                chapterIndex
        );
    }

    /**
     * Same checkbox handling as onBuyClick, then opens recharge; onPayState re-checks the price
     * once payment is reported.
     */
    @Override
    public void onRechargeClick() {
        if (priceDialog.isChecked()) {
            readPresenter.loadUserAutoCreate(UserLogin.getUserLogin().getUserId(), bookId);
            noneCoverCompat.setChecked(true);
        } else {
            noneCoverCompat.setChecked(false);
        }

        ActivityNavigator.getInstance().openRecharge(this);
    }

    /**
     * Chooses what to do with a price reply; non-200 replies are ignored. Coin-sale books ("1")
     * open when bought, else show the sale popup. Other books open when bought or when auto-buy is
     * on with enough balance, else show the VIP popup.
     */
    @Override
    public void showChapterPrice(ChapterPrice price) {
        if (price.status == 200) {
            chapterPrice = price;
            if ("1".equals(price.isCoinSale)) {
                // Already bought: the chapter is fetched and opened without any popup.
                if (price.isConsume) {
                    showLoading(true);
                    readPresenter.loadChapterDetail(
                            UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                            bookId,
                            chapters.get(chapterIndex).getChapterId(),
                            chapterIndex);
                } else if (price.userCoin >= Integer.parseInt(price.saleCoinPrice)) {
                    // Enough coins, such as 600 against a sale price of 500, gives the buy
                    // wording; 400 falls through to the recharge-and-buy wording below.
                    showBuyChapterDialog(1, price);
                    // isBuyingSale is set in onBuyClick2, so this branch runs when a price
                    // reply arrives while a whole-book purchase is already under way.
                    if (isBuyingSale) {
                        readPresenter.loadChapterDetail(
                                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                                bookId,
                                chapters.get(chapterIndex).getChapterId(),
                                chapterIndex);
                    }
                } else {
                    showBuyChapterDialog(0, price);
                }
            } else if (price.isConsume) {
                showLoading(true);
                readPresenter.loadChapterDetail(
                        UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                        bookId,
                        chapters.get(chapterIndex).getChapterId(),
                        chapterIndex);
            } else if (ReadConfigStore.getInstance().isUserAutoCreate(bookId)) {
                // Either balance covering the price is enough: coins 30 and tickets 10 against a
                // price of 20 fetch the chapter, while coins 10 and tickets 10 show the recharge
                // popup.
                if ((price.userCoin < price.chapterPrice) && price.readTicket < price.chapterPrice) {
                    showRechargeDialog(0, price);
                } else {
                    showLoading(true);
                    readPresenter.loadChapterDetail(
                            UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                            bookId,
                            chapters.get(chapterIndex).getChapterId(),
                            chapterIndex);
                }
            } else if ((price.userCoin < price.chapterPrice) && price.readTicket < price.chapterPrice) {
                // Without auto-buy, type 0 shows the recharge button and type 1 the
                // buy-this-chapter button.
                showRechargeDialog(0, price);
            } else {
                showRechargeDialog(1, price);
            }
        }
    }

    /**
     * Fills the VIP popup for the current chapter; type picks the button label and price.type
     * picks coin or ticket wording. The popup is sized to the screen and shown at 0,0 over a
     * freshly inflated layout, and its back button closes the activity.
     */
    private void showRechargeDialog(int type, ChapterPrice price) {
        if (isFinishing()) {
            return;
        }
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_read, null);
        priceDialog.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
        priceDialog.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
        priceDialog.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);
        priceDialog.setBookName(bookName);
        priceDialog.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        priceDialog.setChapterName(chapters.get(chapterIndex).getChapterTitle());
        priceDialog.setWordsPrice(String.format(getResources().getString(R.string.recharge_record_coin_num), price.originalPrice));
        // For a coin price the VIP line has two wordings, one when the VIP price equals the
        // original price and one when it differs, both with the user's level.
        if (price.type == 0) {
            priceDialog.setPrice(String.format(getResources().getString(R.string.recharge_record_coin_num), price.chapterPrice));
            if (price.originalPrice == price.chapterPrice) {
                priceDialog.setVipPrice(String.format(getResources().getString(R.string.vip_price_hava_not), price.level));
            } else {
                priceDialog.setVipPrice(String.format(getResources().getString(R.string.vip_price_hava), price.level));
            }
        } else {
            priceDialog.setVipPrice("");
            priceDialog.setPrice(String.format(getResources().getString(R.string.recharge_record_ticket_num), price.chapterPrice));
        }
        priceDialog.setBalance(String.format(getResources().getString(R.string.have_price), price.userCoin, price.readTicket));
        // The auto-buy box starts checked each time the popup is filled.
        priceDialog.setChecked(true);
        goRechargeButton = (BaseButton) priceDialog.findView(R.id.goRecharge);
        if (type == 0) {
            goRechargeButton.setText(R.string.go_recharge);
        } else {
            goRechargeButton.setText(R.string.buy_the_chapter);
        }
    }

    /**
     * Fills the sale popup with the user's coins and the sale price; type 0 asks to recharge and
     * buy, type 1 to buy. Its back button also closes the activity.
     */
    private void showBuyChapterDialog(int type, ChapterPrice price) {
        if (isFinishing()) {
            return;
        }
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_read, null);
        salePriceDialog.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
        salePriceDialog.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
        salePriceDialog.showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);
        salePriceDialog.setBookName(bookName);
        salePriceDialog.setChapterName(chapters.get(chapterIndex).getChapterTitle());
        salePriceDialog.setCoin(String.format(getResources().getString(R.string.recharge_record_coin_num), price.userCoin));
        salePriceDialog.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        buySaleButton = (BaseButton) salePriceDialog.findView(R.id.buySaleBook);
        if (type == 0) {
            buySaleButton.setText(String.format(getResources().getString(R.string.goRechargeAndBuy), price.saleCoinPrice));
        } else {
            buySaleButton.setText(String.format(getResources().getString(R.string.buySaleBook), price.saleCoinPrice));
        }
    }

    /**
     * Stores the server's auto-buy flag for the book, then asks for the current chapter's price;
     * this is the step between onVipChapterChanged and showChapterPrice.
     */
    @Override
    public void showAutoStatus(UserAutoIsBook autoIsBook) {
        if (autoIsBook.status == 200) {
            if (autoIsBook.isIsAuto()) {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, true);
            } else {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, false);
            }
            Log.d("xx", "自动订阅后请求价格信息");
            readPresenter.loadChapterPrice(
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                    bookId,
                    "" + chapters.get(chapterIndex).getChapterId());
        }
    }

    /**
     * Stores whether the auto-buy request took effect.
     */
    @Override
    public void showAutoCreate(UserAutoCreate autoCreate) {
        if (autoCreate.status == 200) {
            if (autoCreate.isIsCreate()) {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, true);
            } else {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, false);
            }
        }
    }

    /**
     * A successful cancel stores auto-buy off; a refused cancel stores it on.
     */
    @Override
    public void showAutoCancel(UserAutoCancel autoCancel) {
        if (autoCancel.status == 200) {
            if (autoCancel.isIsCancel()) {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, false);
            } else {
                ReadConfigStore.getInstance().setUserAutoCreate(bookId, true);
            }
        }
    }

    /**
     * A successful add marks the book as shelved and updates local shelf ranks off the main
     * thread; otherwise the server message is shown.
     */
    @Override
    public void showBookShelf(BookShelf bookShelf) {
        if (bookShelf.status == 200) {
            isOnShelf = true;
            final Subscription subscription = Observable
                    .timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> updateBookShelfRank(bookShelf, aLong));
            rxBus.add(subscription);
        } else {
            new MessageDialog(this).setMessage(bookShelf.message).show();
        }
    }

    /**
     * Keeps the local rank of a book already stored on the shelf. A book with no stored record
     * becomes rank 1 and every other shelf file over 50 bytes moves down one, so ranks 1, 2, 3
     * become 2, 3, 4. Finishes afterwards when finishWhenShelved is set.
     */
    void updateBookShelfRank(BookShelf s, Long t) {
        String json = FileUtils.getInstance().readFileToString(BookShelfStore.getInstance()
                .getBookShelfFile(String.valueOf(s.getBookId())));
        BookShelf shelf = JSON.parseObject(json, BookShelf.class);
        if (shelf != null) {
            s.setLocalRank(shelf.getLocalRank());
            BookShelfStore.getInstance().saveBookShelf(String.valueOf(s.getBookId()), s);
        } else {
            s.setLocalRank(1);
            BookShelfStore.getInstance().saveBookShelf(String.valueOf(s.getBookId()), s);
            // 书架前移
            List<File> files = FileUtils.getInstance().listFilesRecursive(StoragePaths.bookShelfDir);
            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    if (file.length() > 50) {
                        json = FileUtils.getInstance().readFileToString(files.get(i));
                        shelf = JSON.parseObject(json, BookShelf.class);
                        // A file that does not parse ends the method here, before the finish step
                        // below.
                        if (shelf == null) return;
                        if (!shelf.getBookId().equals(s.getBookId())) {
                            shelf.setLocalRank(shelf.getLocalRank() + 1);
                            BookShelfStore.getInstance().saveBookShelf(String.valueOf(shelf.getBookId()), shelf);
                        }
                    }
                }
            }
        }

        if (finishWhenShelved) {
            finish();
        }
    }

    /**
     * Saves report types for onReportClicked; an empty reply is not saved.
     */
    @Override
    public void showDataBeans(List<DataBean> dataBeans) {
        if (dataBeans.size() > 0) {
            AppSettingsStore.getInstance().saveReportTypeList(dataBeans);
        }
    }

    /**
     * A successful report closes the report dialog; any other status shows the no-network message.
     */
    @Override
    public void showBookReport(BookReport bookReport) {
        if (bookReport.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_read_chapter_content_feedback_success)).show();
            reportDialog.dismiss();
        } else {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * First place hides the distance to the book above and shows the keep-first line; other ranks
     * show the distance instead.
     */
    @Override
    public void showWeeklyRecommend(BookWeeklyRecommend recommend) {
        if (recommend.status == 200) {
            recommendRankingView.setText(String.valueOf(recommend.getRanking()));
            recommendTotalView.setText(String.valueOf(recommend.getTotal()));
            if (recommend.getRanking() == 1) {
                gone(recommendFewNumLayout);
                visible(new View[]{recommendKeepNoView});
            } else {
                visible(recommendFewNumLayout);
                gone(new View[]{recommendKeepNoView});
            }
            recommendFewNumView.setText(String.valueOf(recommend.getTickNum()));
        } else {
            new MessageDialog(this).setMessage(recommend.message).show();
        }
    }

    /**
     * Same layout switch as showWeeklyRecommend, for the monthly rank.
     */
    @Override
    public void showMonthlyRank(BookMonthlyRank rank) {
        if (rank.status == 200) {
            ticketRankingView.setText(String.valueOf(rank.rank));
            ticketNumView.setText(String.valueOf(rank.tickNum));
            if (rank.rank == 1) {
                gone(new View[]{ticketFewNumLayout});
                visible(new View[]{ticketKeepNoView});
            } else {
                visible(ticketFewNumLayout);
                gone(new View[]{ticketKeepNoView});
            }
            ticketFewNumView.setText(String.valueOf(rank.distance));
        } else {
            new MessageDialog(this).setMessage(rank.message).show();
        }
    }

    /**
     * Caches the wallet app-wide for the vote-all buttons and turns the balance line into plain
     * text. Each vote button is enabled when the balance covers it: 3 tickets enable one, two and
     * all but not five. Counts above five match no branch and leave the buttons as they were.
     */
    @Override
    public void showWallet(UserWallet wallet) {
        if (wallet.status == 200) {
            BaseApplication.getInstance().setUserWallet(wallet);
            ticketAvailableNumView.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_ticket_num), wallet.monthTicket));
            ticketAvailableNumView.setClickable(false);
            ticketAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            if (wallet.monthTicket < 1) {
                ticketOneView.setEnabled(false);
                ticketTwoView.setEnabled(false);
                ticketFiveView.setEnabled(false);
                ticketAllView.setEnabled(false);
            } else if (wallet.monthTicket == 1) {
                ticketOneView.setEnabled(true);
                ticketTwoView.setEnabled(false);
                ticketFiveView.setEnabled(false);
                ticketAllView.setEnabled(true);
            } else if (wallet.monthTicket == 2 || wallet.monthTicket == 3 || wallet.monthTicket == 4) {
                ticketOneView.setEnabled(true);
                ticketTwoView.setEnabled(true);
                ticketFiveView.setEnabled(false);
                ticketAllView.setEnabled(true);
            } else if (wallet.monthTicket == 5) {
                ticketOneView.setEnabled(true);
                ticketTwoView.setEnabled(true);
                ticketFiveView.setEnabled(true);
                ticketAllView.setEnabled(true);
            }

            // Same enabling rule for daily recommendation tickets.
            recommendAvailableNumView.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_recommend_num), wallet.dayTicket));
            recommendAvailableNumView.setClickable(false);
            recommendAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            if (wallet.dayTicket < 1) {
                recommendOneView.setEnabled(false);
                recommendTwoView.setEnabled(false);
                recommendFiveView.setEnabled(false);
                recommendAllView.setEnabled(false);
            } else if (wallet.dayTicket == 1) {
                recommendOneView.setEnabled(true);
                recommendTwoView.setEnabled(false);
                recommendFiveView.setEnabled(false);
                recommendAllView.setEnabled(true);
            } else if (wallet.dayTicket == 2 || wallet.dayTicket == 3 || wallet.dayTicket == 4) {
                recommendOneView.setEnabled(true);
                recommendTwoView.setEnabled(true);
                recommendFiveView.setEnabled(false);
                recommendAllView.setEnabled(true);
            } else if (wallet.dayTicket == 5) {
                recommendOneView.setEnabled(true);
                recommendTwoView.setEnabled(true);
                recommendFiveView.setEnabled(true);
                recommendAllView.setEnabled(true);
            }
        } else {
            new MessageDialog(this).setMessage(wallet.message).show();
        }
    }

    /**
     * After a successful vote the wallet is reloaded so the button states follow the new balance.
     */
    @Override
    public void showDayTicket(UserDayTicket ticket) {
        if (ticket.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.cast_recommend_success)).show();
            if (UserLogin.hasLogin()) {
                readPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this).setMessage(ticket.message).show();
        }
    }

    /**
     * Also reloads the monthly rank, which the vote changes.
     */
    @Override
    public void showMonthTicket(UserMonthTicket ticket) {
        if (ticket.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.cast_ticket_success)).show();
            readPresenter.loadMonthlyRank(bookId);
            if (UserLogin.hasLogin()) {
                readPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this).setMessage(ticket.message).show();
        }
    }

    /**
     * Updates shelf membership from the check sent in onResume; a failed check keeps the previous
     * value.
     */
    @Override
    public void showShelfStatus(UserShelfIsBook bean) {
        if (bean.status == 200) {
            isOnShelf = bean.isShelf();
        }
    }

    /**
     * Flags every local chapter whose id is among the bought ids, so bought id 42 flags the
     * chapter with id 42, then saves the list off the main thread. Every bought id is compared
     * with every chapter.
     */
    @Override
    public void showConsumedChapters(List<HasConsumeChapter> bean) {
        if (bean != null && bean.size() > 0) {
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < bean.size(); i++) {
                    for (int j = 0; j < chapters.size(); j++) {
                        if (bean.get(i) != null && chapters.get(j) != null) {
                            if (bean.get(i).consumeChapterId == chapters.get(j).getChapterId()) {
                                chapters.get(j).setHasConsume(true);
                            }
                        }
                    }
                }
            }
            final Subscription subscription = Observable
                    .timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> saveChapterList(aLong));
            rxBus.add(subscription);
        }
    }

    void saveChapterList(Long t) {
        BookFileStore.getInstance().saveChapterList(bookId, chapters);
    }

    @Override
    public void showLyDonates(List<LyDonate> bean) {
    }

    /**
     * Saves the downloaded chapters off the main thread; an empty list does nothing.
     */
    @Override
    public void showBatchDownload(BatchBookChapterDownload bean) {
        if (bean.getList().size() > 0) {
            final List<BatchBookChapterDownload.BookChapter> list = bean.getList();
            final Subscription subscription = Observable
                    .timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> markChaptersDownloaded(list, aLong));
            rxBus.add(subscription);
        }
    }

    /**
     * Writes each chapter's text as its cached file and sends one what=1 message per chapter,
     * which onDownloadProgress counts on the main thread.
     */
    void markChaptersDownloaded(List list, Long s) {
        for (int i = 0; i < list.size(); i++) {
            ((BatchBookChapterDownload.BookChapter) list.get(i)).setBookId(Integer.parseInt(bookId));
            BookFileStore.getInstance().saveCustomFile(bookId, ((BatchBookChapterDownload.BookChapter) list.get(i)).getChapterId() + "", ((BatchBookChapterDownload.BookChapter) list.get(i)).getDes());
            // The field is read into a local because onDestroy may set it to null while this loop
            // runs off the main thread.
            ReadHandler h = this.handler;
            if (null != h) {
                h.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void showWelfareCenterList(List<WelfareCenter> bean) {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Shows the reward dialog only when the share task reply has status 200 and state 100; its
     * confirm button opens the welfare center.
     */
    @Override
    public void showWelfareCenter(WelfareCenter bean) {
        if (200 == bean.status && 100 == bean.state) {
            UpdateDialog d = new UpdateDialog(this);
            d.setCancelable(false);
            d.setTitle(getString(R.string._congratulation));
            d.setSubtitle(getString(R.string._share_success));
            d.setContent(String.format(getString(R.string._received_read_ticket_num), String.valueOf(bean.readTicket)));
            d.setDescription(getString(R.string._more_type_receive_gifts));
            d.setDismissButton(getString(R.string._cancel_go), (dialog, which) -> {
            });
            d.setConfirmButton(getString(R.string._have_a_look), (dialog, which) -> onShareBookConfirm(dialog, which));
            d.show();
        }
    }

    /**
     * Posts the share-book status on EventBus before opening the welfare center.
     */
    final void onShareBookConfirm(DialogInterface dialog, int which) {
        EventBus.getDefault().post(WelfareStatus.SHARE_BOOK);
        ActivityNavigator.getInstance().openWelfareCenter(this);
    }

    @Override
    public void showWeeklyDonate(BookWeeklyDonate donate) {
    }

    /**
     * Forwards results to the Umeng share SDK so share flows started here can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the detail and allows batch download only for books neither sold whole for coins nor
     * free; for those two the icon shows the disabled image and ignores taps.
     */
    protected void applyBookDetail(BookDetail bookDetail) {
        //获取到图书的详情存储起来
        BookFileStore.getInstance().saveBookDetail(bookId, bookDetail);
        LogUtils.getInstance().error(logTag, JSON.toJSONString(bookDetail));
        if (bookDetail.getBookIsCoinSale() == 1 || bookDetail.isBookIsFree()) {
            goDownload.setClickable(false);
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_book_detail_cache_unenable))
                    .into(goDownload);
        } else {
            goDownload.setClickable(true);
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_book_detail_cache_normal))
                    .into(goDownload);
        }
    }

    /**
     * Only a 200 reply replaces bookDetail.
     */
    @Override
    public void showBookDetail(BookDetail detail) {
        if (detail.status == 200) {
            this.bookDetail = detail;
            applyBookDetail(detail);
        }
    }

    /**
     * Builds the share content from the reply and hands it to the share dialog for the channel tag
     * chosen in onShareMenuClicked; after a successful share a logged-in user's welfare task "6"
     * is reported.
     */
    @Override
    public void showBookShare(BookShare bean) {
        if (200 == bean.status) {

            WebShare webShare = new WebShare(this);
            webShare.setThumbUrl(bean.image);
            webShare.setTitle(bean.content);
            webShare.setDescription(bean.desc);
            webShare.setUrl(bean.shareUrl);

            webShare.setCallback(new WebShare.WebShareCallback() {
                @Override
                public void onSuccess() {
                    if (UserLogin.hasLogin()) {
                        ReadActivity.this.welfarePresenter.loadWelfareTask(UserLogin.getUserLogin().getUserId(), "6");
                    }
                }

                @Override
                public void onFailure() {

                }
            });
            webShare.share();
            shareHelper.setContent(webShare);
            shareHelper.shareTo(shareTag);
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    /**
     * When current does not exceed total, shows the read count, then shows the gold banner after 2
     * s and hides it after 4 s, so it stays about 2 s. Both counts must be decimal strings.
     */
    @Override
    public void showReadBook(ReadBook readBook) {
        if (readBook.status == 200 && (Integer.parseInt(readBook.current) <= Integer.parseInt(readBook.total))) {
            newsReadNum.setText(String.format(getResources().getString(R.string.read_news_num), readBook.current, readBook.total));
            final Subscription subscription = Observable
                    .timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> showNewsGoldOnUi(aLong));
            rxBus.add(subscription);

            Subscription subscription1 = Observable
                    .timer(4000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> hideNewsGoldOnUi(aLong));
            rxBus.add(subscription1);
        }
    }

    final void showNewsGold() {
        visible(new View[]{contentNewsGold});
    }

    private void showNewsGoldOnUi(Long l) {
        runOnUiThread(() -> showNewsGold());
    }

    final void hideNewsGold() {
        gone(new View[]{contentNewsGold});
    }

    private void hideNewsGoldOnUi(Long t) {
        runOnUiThread(() -> hideNewsGold());
    }

    /**
     * Any base reply detaches the read presenter, the same step sendReadLog takes for a logged-out
     * user.
     */
    @Override
    public void showBaseBean(BaseBean bean) {
        releaseTracker();
    }

    @Override
    public void showUserSignInfo(UserSignInfo bean) {
    }

    @Override
    public void showReadLog(UserReadLog bean) {
    }

    /**
     * Posts loadChapterFile to the UI thread.
     */
    public void refreshChapterUi() {
        runOnUiThread(() -> loadChapterFile());
    }

    /**
     * A cached chapter loads into the widget directly unless the user came from the directory,
     * where the chosen index goes through the VIP check; an uncached chapter always goes through
     * it.
     */
    final void loadChapterFile() {
        File file = BookFileStore.getInstance().getCustomFile(this.bookId, String.valueOf(this.chapters.get(this.chapterIndex).getChapterId()));
        if (file != null && file.length() > 50) {
            if ("BookDirectoryActivity".equals(fromSource)) {
                onVipChapterChanged(this.chapterIndex);
            } else {
                this.pageWidget.loadPage();
            }
        } else {
            onVipChapterChanged(this.chapterIndex);
        }
    }

    private void openChapter(int index) {
        this.chapterIndex = index;
        if (this.chapterIndex == 0 && showCopyRight == null) {
            showGuideDelayed();
        }
        chapters.get(this.chapterIndex).setRead(true); //刷新对话框的目录阅读标签
        BookFileStore.getInstance().saveChapterList(this.bookId, chapters);
        if (pageWidget != null) {
            Handler handler = new Handler();
            // The jump waits 1100 ms, the same delay used after building the widget; a reader left by then jumps no more.
            handler.postDelayed(() -> { if (!isDestroyed()) jumpToPage(index); }, 1100L);
        }
        showGestureGuide();
    }

    /**
     * The value passed is a chapter index, handed to jumpToChapter.
     */
    private void jumpToPage(int pageIndex) {
        this.pageWidget.jumpToChapter(pageIndex);
    }

    /**
     * Handles every chapter text reply: preloads, free caching, purchases and normal opens.
     * Synchronized so two replies never run it at the same time.
     */
    @Override
    public synchronized void showChapterDetail(BookChapterDetail detail, int index) {
        this.showLoading(false);
        if (detail.status == 200) {
            // Only an empty cached file is written, so a chapter already saved keeps its first
            // copy.
            if (BookFileStore.getInstance().getCustomFile(bookId, "" + chapters.get(index).getChapterId()).length() == 0) {
                runOnUiThread(() -> saveChapterDetail(detail));
            }

            if (this.cacheDialog != null && cacheDialog.isShowing()) {
                NumberFormat nf = NumberFormat.getPercentInstance();
                nf.setMinimumFractionDigits(2);
                // Index 2 of 8 free chapters shows 37.50% and 3/8 (default-locale percent format);
                // the last index shows a done message and closes the dialog after 1100 ms.
                this.progressPercentView.setText(nf.format((float) (index + 1) / freeChapters.size()));
                this.progressBar.setProgress(index);
                this.progressNumView.setText((index + 1) + "/" + freeChapters.size());
                if (index == freeChapters.size() - 1) {
                    new MessageDialog(this).setMessage("下载完毕").show();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> dismissCacheDialog(), 1100L);
                }
            }
            // Any successful text reply closes both purchase popups.
            if (priceDialog != null && priceDialog.isShowing()) {
                priceDialog.dismiss();
            }
            if (salePriceDialog != null && salePriceDialog.isShowing()) {
                salePriceDialog.dismiss();
            }
            // Replies for other chapters, such as preloads and free caching, stop after saving.
            if (index != chapterIndex) {
                return;
            }

            openChapter(chapterIndex);
            // A whole-book purchase ends here: the flag is cleared, the book is added to the shelf
            // and a SaleBook event is posted.
            if (isBuyingSale) {
                //把本书加入书架
                isBuyingSale = false;
                new MessageDialog(this).setMessage("购买成功").show();
                readPresenter.addToBookShelf(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId);
                EventBus.getDefault().post(new SaleBook());
            }
        } else {
            // This re-enables the button that onBuyClick2 disabled, so the user can retry
            // after a failed purchase.
            if (buySaleButton != null) {
                buySaleButton.setEnable(true);
            }
            new MessageDialog(this).setMessage(detail.message).show();
        }
    }

    /**
     * Writes the text under the reply's own chapter id, not the index that came with it.
     */
    private void saveChapterDetail(BookChapterDetail detail) {
        BookFileStore.getInstance().saveCustomFile(bookId, detail.getChapterId() + "", detail.getDes());
    }

    final void dismissCacheDialog() {
        cacheDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_read_activity, menu);
        return true;
    }

    /**
     * If the top bar, bottom bar or settings panel shows, everything hides; otherwise top and
     * bottom bars show and the settings guide is offered.
     */
    private synchronized void toggleReadPanels() {
        if (isVisible(bookReadTop) || isVisible(bookReadBottom) || isVisible(bookReadSetting)) {
            hideReadPanels();
        } else {
            showReadPanels();
            showSettingGuide();
        }
    }

    /**
     * Hides every panel and the floating chapter label and brings back the bottom menu row, so the
     * next opening starts from the menu.
     */
    private synchronized void hideReadPanels() {
        gone(bookReadTop, bookReadBottom, bookReadSetting, floatingContent, layoutAction);
        visible(new View[]{layoutBottomMenu});

        hideSystemUi();
    }

    /**
     * Only the top and bottom bars open here; settings and action rows open from the menu grid.
     */
    private synchronized void showReadPanels() {
        gone(new View[]{floatingContent});
        visible(bookReadTop, bookReadBottom);

        showSystemUi();
    }

    @OnClick(R.id.goRecommend)
    public void clickVoteRecommend() {
        hideReadPanels();
        if (!isFinishing()) {
            recommendDialog.show();
        }
    }

    @OnClick(R.id.goTicket)
    public void clickVoteTicket() {
        hideReadPanels();
        if (!isFinishing()) {
            ticketDialog.show();
        }
    }

    /**
     * Prefers the saved book detail, then the saved shelf record; with neither nothing opens, but
     * the panels still hide.
     */
    @OnClick(R.id.goDonate)
    public void clickGoDonate() {
        if (BookFileStore.getInstance().readBookDetail(bookId) != null) {
            BookDetail detail = BookFileStore.getInstance().readBookDetail(bookId);
            ActivityNavigator.getInstance().openDonate(this, detail, null);
            hideReadPanels();
            return;
        }
        if (BookShelfStore.getInstance().readBookShelf(bookId) != null) {
            BookShelf shelf = BookShelfStore.getInstance().readBookShelf(bookId);
            ActivityNavigator.getInstance().openDonate(this, null, shelf);
        }
        hideReadPanels();
    }

    /**
     * Offline, no reply will hide the loading animation, so it is hidden here.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            showLoading(false);
        }
    }

    @OnClick(R.id.ivTopBack)
    public void clickTopBack() {
        handleBack();
    }

    /**
     * Re-shows the top menu under the top bar, first closing the settings or action row and
     * restoring the menu row.
     */
    @OnClick(R.id.ivTopMore)
    public void clickTopMore() {
        if (isFinishing()) {
            return;
        }

        if (topMenuPopup.isShowing()) {
            topMenuPopup.dismiss();
        }

        if (isVisible(bookReadSetting) || isVisible(layoutAction)) {
            gone(bookReadSetting, layoutAction);
            visible(new View[]{layoutBottomMenu});
        }

        topMenuPopup.showAsDropDown(this.bookReadTop, 0, 0);
    }

    /**
     * Builds a non-cancelable progress dialog and requests the free chapter list; showFreeChapters
     * then requests each chapter and showChapterDetail advances the bar.
     */
    public void onFreeCacheClicked() {
        toggleReadPanels();
        progressDialogView = null;
        progressDialogView = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        progressBar = (ProgressBar) progressDialogView.findViewById(R.id.progressBar);
        progressPercentView = (TextView) progressDialogView.findViewById(R.id.progressPercent);
        progressNumView = (TextView) progressDialogView.findViewById(R.id.progressNum);
        cacheDialog = new AlertDialogBuilder(this);
        cacheDialog
                .setTitle(getResources().getString(R.string.cache_free_chapter))
                .setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setCancelable(false)
                .setView(progressDialogView)
                .setPositiveButton(R.string.quxiao, (dialog, which) -> {
                })
                .show();
        readPresenter.loadFreeChapters(this.bookId);

        MobclickAgent.onEvent(this, "freecache");
    }

    /**
     * Builds a centred report dialog 80% of the display wide, 864 px on a 1080 px display, listing
     * the report types cached in AppSettingsStore; no cache gives an empty list.
     */
    public void onReportClicked() {
        toggleReadPanels();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.popup_book_report, null);
        reportDialog = builder.create();
        reportDialog.setView(view);
        reportDialog.setCanceledOnTouchOutside(true);

        ListView reportList = (ListView) view.findViewById(R.id.reportList);
        TextView cancelView = (TextView) view.findViewById(R.id.report_cancle);

        final List<DataBean> list = AppSettingsStore.getInstance().getReportTypeList();
        ArrayList<String> reportNames = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            reportNames.add(list.get(i).getReportContent());
        }

        reportList.setAdapter(new ReportListAdapter(this, reportNames));
        reportList.setOnItemClickListener((parent, itemView, position, id) -> onReportItemClick(list, parent, itemView, position, id));

        cancelView.setOnClickListener(v -> dismissReportDialog(v));

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = reportDialog.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = (int) (d.getWidth() * 0.8);
        reportDialog.getWindow().setAttributes(p);

        if (!isFinishing()) {
            reportDialog.show();
        }
    }

    /**
     * Reports the current chapter with the picked type; a logged-out user is sent as "0", and
     * showBookReport closes the dialog on success.
     */
    private void onReportItemClick(List list, AdapterView parent, View view, int position, long id) {
        readPresenter.reportBook(
                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0",
                bookId,
                "" + chapters.get(chapterIndex).getChapterId(),
                "" + ((DataBean) list.get(position)).getReportType());
    }

    private void dismissReportDialog(View view) {
        reportDialog.dismiss();
    }

    public void onBookDetailMenuClicked() {
        hideReadPanels();
        BookDetailActivity.start(this, Integer.parseInt(bookId));
    }

    /**
     * Closes the reader and starts the main screen.
     */
    public void onHomeClicked() {
        toggleReadPanels();
        finish();
        startActivity(new Intent(this, MainActivityNew.class));
    }

    /**
     * Going to night stores the current theme as the last one; coming back restores it, so the day
     * theme survives a night round trip.
     */
    public void onNightModeToggled() {
        toggleReadPanels();

        if (ReadConfigStore.getInstance().getReadTheme() != 5) {
            ReadConfigStore.getInstance().setLastReadTheme(ReadConfigStore.getInstance().getReadTheme());
            applyTheme(5);
            this.topMenuPopup.setNightModeLabel(getString(R.string._book_read_mode_day));
        } else {
            applyTheme(ReadConfigStore.getInstance().getLastReadTheme());
            this.topMenuPopup.setNightModeLabel(getString(R.string._book_read_mode_night));
        }
    }

    /**
     * The chosen channel tag goes to shareBook and is kept for showBookShare.
     */
    public void onShareMenuClicked() {
        toggleReadPanels();

        this.shareHelper = new ShareDialog(this);
        shareHelper.setListener(tag -> setShareTag(tag));
        this.shareHelper.show();
    }

    private void setShareTag(String tag) {
        readPresenter.shareBook(bookId, tag);
        shareTag = tag;
    }

    /**
     * The index moves first; below 0 it is put back to 0 with a first-page message and nothing
     * opens.
     */
    @OnClick(R.id.previous_chapter)
    public void clickPreChapter() {
        chapterIndex--;

        if (chapters == null) {
            return;
        }
        if (chapterIndex < 0) {
            chapterIndex = 0;
            new MessageDialog(this).setMessage("第一页").show();
            return;
        }

        updateReadProgress(chapterIndex);
        onVipChapterChanged(chapterIndex);
    }

    /**
     * Past the last chapter the index is clamped back and the book-end screen opens.
     */
    @OnClick(R.id.next_chapter)
    public void clickNextChapter() {
        chapterIndex++;

        if (chapters == null) {
            return;
        }
        if (chapterIndex > chapters.size() - 1) {
            chapterIndex = chapters.size() - 1;
            openBookInfo();
            return;
        }

        updateReadProgress(chapterIndex);
        onVipChapterChanged(chapterIndex);
    }

    @OnClick(R.id.autoBrightness)
    public void clickAutoBrightness() {
        setAutoBrightness(!this.autoBrightness.isSelected(), this.autoBrightness);
    }

    /**
     * Steps down by 1 sp and stops at 14 sp, so 16 becomes 15; the widget receives pixels and the
     * label shows sp.
     */
    @OnClick(R.id.ivReduceFontSize)
    public void clickFontSizeMinus() {
        int fontSize = DensityUtils.getInstance().pxToSp(this, ReadConfigStore.getInstance().getReadFontSize());
        if (fontSize > 14) {
            pageWidget.setFontSize(DensityUtils.getInstance().spToPx(this, --fontSize));
            fontTextSize.setText(String.valueOf(fontSize));
        }
    }

    /**
     * Steps up by 1 sp to at most 22 sp.
     */
    @OnClick(R.id.ivIncreaseFontSize)
    public void clickFontSizePlus() {
        int fontSize = DensityUtils.getInstance().pxToSp(this, ReadConfigStore.getInstance().getReadFontSize());
        if (fontSize < 22) {
            pageWidget.setFontSize(DensityUtils.getInstance().spToPx(this, ++fontSize));
            fontTextSize.setText(String.valueOf(fontSize));
        }
    }

    /**
     * Spacing moves in 0.25 steps and is reduced only while above 0.25, so 0.5 goes to 0.25 and no
     * lower.
     */
    @OnClick(R.id.ivReduceLineSpace)
    public void clickSpaceSizeMinus() {
        double spaceSize = ReadConfigStore.getInstance().getLineSpace();
        if (spaceSize > 0.25) {
            pageWidget.setLineSpace((float) (spaceSize - 0.25));
        }
    }

    /**
     * Grows in 0.25 steps while below 1.75, so 1.5 becomes 1.75 and no further.
     */
    @OnClick(R.id.ivIncreaseLineSpace)
    public void clickSpaceSizePlus() {
        double spaceSize = ReadConfigStore.getInstance().getLineSpace();
        if (spaceSize < 1.75) {
            pageWidget.setLineSpace((float) (spaceSize + 0.25));
        }
    }

    /**
     * Whole-book buy: disables the button, marks the purchase under way and requests the current
     * chapter when coins cover the sale price; otherwise opens recharge. chapterPrice must already
     * hold a price reply.
     */
    @Override
    public void onBuyClick2() {
        buySaleButton.setEnable(false);
        isBuyingSale = true;
        if (chapterPrice.userCoin >= Integer.parseInt(chapterPrice.saleCoinPrice)) {
            showLoading(true);
            MobclickAgent.onEvent(this, "readbuy");
            readPresenter.loadChapterDetail(
                    UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                    bookId,
                    chapters.get(chapterIndex).getChapterId(),
                    chapterIndex);
        } else {
            //去充值
            ActivityNavigator.getInstance().openRecharge(this);
        }
    }

    /**
     * Offline, nothing happens. Logged in, batch download opens with whichever of the detail and
     * shelf objects is set.
     */
    @OnClick(R.id.goDownload)
    public void onGoDownload() {
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            return;
        }

        if (UserLogin.hasLogin()) {
            if (bookDetail != null) {
                ActivityNavigator.getInstance().openBatchDownload(this, null, bookDetail);
            }
            if (bookShelf != null) {
                ActivityNavigator.getInstance().openBatchDownload(this, bookShelf, null);
            }
        } else {
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), null);
        }
    }

    /**
     * Moving the chapter bar only updates the floating label; the chapter opens on release. Moving
     * the lightness bar turns auto brightness off and applies each value at once.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.getInstance().debug(logTag, "progress == " + progress);
        switch (seekBar.getId()) {
            case R.id.seekBarChapterProgress:
                updateReadProgress(progress);
                break;
            case R.id.seekBarLightness:
                if (autoBrightness.isSelected()) {
                    setAutoBrightness(false, autoBrightness);
                }
                BrightnessUtils.getInstance().setBrightness(this, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Opens the chapter under the bar on release, and persists the lightness only then.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress;
        switch (seekBar.getId()) {
            case R.id.seekBarChapterProgress:
                chapterIndex = seekBar.getProgress();
                onVipChapterChanged(chapterIndex);
                break;
            case R.id.seekBarLightness:
                progress = seekBar.getProgress();
                ReadConfigStore.getInstance().setReadBrightness(progress);
                break;
        }
    }

    /**
     * Counts an index unless it equals the last counted one and asks for the read-book reward on
     * the second count: 4, 4, 5 counts 4, skips the repeat, counts 5 and sends. Later counts never
     * send again.
     */
    public void onIngotReceived(int chapterIndex) {
        if (!UserLogin.hasLogin()) {
            return;
        }

        if (lastIngotIndex == -1 || lastIngotIndex != chapterIndex) {
            lastIngotIndex = chapterIndex;

        } else {
            return;
        }

        ingotCount++;

        if (2 == ingotCount) {
            readPresenter.loadReadBook(UserLogin.getUserLogin().getUserId(), bookId);
            LogUtils.getInstance().debug(logTag, "--onIngotReceived--2");
        }
    }

    /**
     * Shown 2 s after the automatic shelf add; both buttons only close it.
     */
    void showAddShelfTip() {
        new AlertDialogBuilder(this)
                .setTitle(R.string.operation_tips)
                .setMessage(getString(R.string.help_you_add_bookshelf))
                .setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setNegativeButton(R.string.quxiao, (dialog, which) -> {
                })
                .setPositiveButton(R.string.queding, (dialog, which) -> {
                })
                .show();
    }

    // 预加载前一章和后三章中尚未缓存的免费章节
    private void preloadChapters(int index, Long t) {
        // Index 0 tries chapters 1 to 3; index 10 of 12 tries 9 and 11. Each uncached free one is
        // requested with its own index, so showChapterDetail saves it and stops there.
        for (int i = index - 1; i <= index + 3 && i < chapters.size(); i++) {
            if (i > -1 && i != index
                    && BookFileStore.getInstance().getCustomFile(bookId, "" + chapters.get(i).getChapterId()).length() == 0
                    && chapters.get(i).getIsVip() == 0) {
                showLoading(true);
                readPresenter.loadChapterDetail(
                        UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                        bookId,
                        chapters.get(i).getChapterId(),
                        i);
            }
        }
    }

    /**
     * Widget callback on entering a chapter: counts ingots, adds the book to the shelf once the
     * stored chapter count is 3 and it is not shelved, records the chapter, moves the bar and
     * preloads neighbours after 1 s.
     */
    @Override
    public void onChapterChanged(int index) {
        onIngotReceived(index);
        LogUtils.getInstance().debug(logTag, "onChapterChanged--" + index);

        if (UserLogin.hasLogin()) {
            // 弹出加入书架提示
            if (BookFileStore.getInstance().getChapterNumCount(this, bookId) == 3
                    && !isOnShelf) {
                if (NetworkUtils2.getInstance().isConnected(this)) {
                    readPresenter.addToBookShelf(UserLogin.getUserLogin().getUserId(), this.bookId);

                    Handler handler = new Handler();
                    handler.postDelayed(() -> showAddShelfTip(), 2000L);
                }
            }
            // Logged-out reading is not recorded, so it never reaches the shelf prompt above.
            BookFileStore.getInstance().saveChapterNum(this, bookId, index);
        }

        this.chapterIndex = index;
        this.seekBarChapterProgress.setProgress(this.chapterIndex);

        Subscription subscription = Observable
                .timer(1L, TimeUnit.SECONDS)
                .subscribe(aLong -> preloadChapters(index, aLong));
        rxBus.add(subscription);
    }

    /**
     * Each page turn counts for the reading log, hides the follow entry and saves the current
     * chapter as read.
     */
    @Override
    public void onPageChanged(int chapterIndex, int pageIndex) {
        slideCount++;
        LogUtils.getInstance().debug(logTag, "onPageChanged:" + chapterIndex + "-" + pageIndex + "-mSlideNum-" + slideCount);
        hideFollow();
        chapters.get(this.chapterIndex).setRead(true);
        BookFileStore.getInstance().saveChapterList(this.bookId, chapters);
    }

    @Override
    public void onLoadChapterFailure(int i) {
        LogUtils.getInstance().debug(logTag, "onLoadChapterFailure:" + i);
    }

    /**
     * Main entry for moving to a chapter. VIP chapters need a logged-in user and continue in
     * showAutoStatus and showChapterPrice; free chapters open from a cached file over 50 bytes or
     * are requested.
     */
    @Override
    public void onVipChapterChanged(int index) {
        LogUtils.getInstance().debug(logTag, "onVipChapterChanged--" + index);
        this.chapterIndex = index;
        if (chapters.get(this.chapterIndex).getIsVip() == 1) {
            if (UserLogin.hasLogin()) {
                readPresenter.loadUserAutoIsBook(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId);
            } else {
                Map<String, Object> paramMap = buildParamMap();
                ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), paramMap);
            }
        } else {
            File file = BookFileStore.getInstance().getCustomFile(bookId, "" + chapters.get(chapterIndex).getChapterId());
            if (file.length() > 50) {
                openChapter(this.chapterIndex);
            } else {
                showLoading(true);
                readPresenter.loadChapterDetail(
                        UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                        bookId,
                        chapters.get(this.chapterIndex).getChapterId(),
                        this.chapterIndex
                );
            }
        }
    }

    @Override
    public void onCenterClick() {
        toggleReadPanels();
    }

    @Override
    public void onPageTouch() {
        hideReadPanels();
    }

    @Override
    public void onReachFirstPage() {
        hideReadPanels();
        showGuideDelayed();
    }

    /**
     * Opens the book-end screen with the stored shelf record when the book came from the shelf,
     * else with the stored detail.
     */
    @Override
    public void openBookInfo() {
        hideReadPanels();
        if (bookShelf != null) {
            BookShelf shelf = BookShelfStore.getInstance().readBookShelf(bookId);
            ActivityNavigator.getInstance().openBookEnd(this, shelf, null);
            return;
        }
        if (bookDetail != null) {
            BookDetail detail = BookFileStore.getInstance().readBookDetail(bookId);
            ActivityNavigator.getInstance().openBookEnd(this, null, detail);
        }
    }

    /**
     * Back closes an open purchase popup together with the activity, then collapses panels, and
     * only then runs handleBack; menu toggles the panels.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (priceDialog.isShowing()) {
                priceDialog.dismiss();
                finish();
                return super.onKeyDown(keyCode, event);
            }
            if (salePriceDialog.isShowing()) {
                salePriceDialog.dismiss();
                finish();
                return super.onKeyDown(keyCode, event);
            }
            // The settings panel is hidden first, so toggleReadPanels hides the rest while a bar
            // still shows.
            if (isVisible(bookReadSetting) || isVisible(bookReadTop)) {
                gone(new View[]{bookReadSetting});
                toggleReadPanels();
                return true;
            }
            if (isVisible(bookReadBottom)) {
                hideReadPanels();
                return true;
            }
            handleBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleReadPanels();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the bar and fills the floating label with the fraction and title: progress 5 of 20
     * chapters shows 25.00% in the default-locale percent format.
     */
    private void updateReadProgress(int progress) {
        this.seekBarChapterProgress.setProgress(progress);
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        if (chapters != null && chapters.size() > 0) {
            this.seekBarPercent.setText(nf.format((float) progress / chapters.size()));
            this.seekBarChapter.setText(chapters.get(progress).getChapterTitle());
        }
        this.floatingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Offered on back while not shelved: cancel closes after 300 ms, confirm adds the book and
     * lets updateBookShelfRank finish.
     */
    private void showAddShelfPrompt() {
        new AlertDialogBuilder(this)
                .setTitle(R.string.operation_tips)
                .setMessage("喜欢这本书就加入书架吧~")
                .setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setNegativeButton(R.string.quxiao, (dialog, which) -> finishAfterDelay(dialog, which))
                .setPositiveButton(R.string.queding, (dialog, which) -> onAddShelfConfirmed(dialog, which))
                .show();
    }

    final void finishAfterDelay(DialogInterface dialog, int which) {
        Handler handler = new Handler();
        handler.postDelayed(() -> finishWithDismiss(dialog), 300L);
    }

    void finishWithDismiss(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * Logged out, the navigator receives buildParamMap's state instead of the book being added.
     */
    final void onAddShelfConfirmed(DialogInterface dialog, int which) {
        if (UserLogin.hasLogin()) {
            finishWhenShelved = true;
            readPresenter.addToBookShelf(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", this.bookId);
        } else {
            //跳转去登陆
            ActivityNavigator.getInstance().openActivity(this, ClassNameUtils.getInstance().getClassName(ReadActivity.class), buildParamMap());
        }
    }

    /**
     * A shelved book leaves at once; otherwise the add-to-shelf prompt decides.
     */
    private void handleBack() {
        if (isOnShelf) {
            onBackPressed();
        } else {
            showAddShelfPrompt();
        }
    }

    private void showLoadingGif() {
        gifView.setMovieResource(R.drawable.loading_view);
        gifView.setPaused(false);
    }

    /**
     * Posts the change to the UI thread; setLoadingVisible returns early when gifView is null.
     */
    public void showLoading(boolean flag) {
        runOnUiThread(() -> setLoadingVisible(flag));
    }

    private void setLoadingVisible(boolean flag) {
        if (gifView == null) {
            return;
        }
        if (flag) {
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
        }
    }

    /**
     * After a payment state event, reloads the wallet and re-checks the current chapter's price so
     * a now affordable chapter can open; it needs a logged-in user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayState(PayVerifyState state) {
        readPresenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        readPresenter.loadChapterPrice(
                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                bookId,
                "" + chapters.get(chapterIndex).getChapterId()
        );
    }

    /**
     * Offers the gesture guide under a fixed mask key; MaskManager decides whether it appears.
     */
    private void showGestureGuide() {
        View maskView = View.inflate(this, R.layout.mask_read_gesture_guide, null);
        MaskManager.getInstance().tryShowMask(this, "mask_ReadActivity_gesture_guide200", maskView);
    }

    /**
     * Offers the settings and day-night guides as steps under one mask key.
     */
    private void showSettingGuide() {
        List<View> maskViews = new ArrayList<>();
        View maskViewSetting = View.inflate(this, R.layout.mask_read_setting, null);
        View maskViewDayNight = View.inflate(this, R.layout.mask_read_day_night, null);
        maskViews.add(maskViewSetting);
        maskViews.add(maskViewDayNight);
        MaskManager.getInstance().tryShowStepMasks(this, "mask_ReadActivity_setting_day_night200", maskViews);
    }

    /**
     * Carries the shelf object, detail, chapter index and source under the names parseIntent reads
     * back.
     */
    private Map<String, Object> buildParamMap() {
        Map<String, Object> paramMap = new HashMap<>(16);
        paramMap.put("bookShelf", bookShelf);
        paramMap.put("bookDetail", bookDetail);
        paramMap.put("currentChapterIndex", chapterIndex);
        paramMap.put("form", fromSource);

        return paramMap;
    }

    /**
     * A non-empty key is a comma-separated list of chapter ids: "11,12,13" gives 3 ids and a 0/3
     * counter. The book is added to the shelf, downloads start off the main thread and the sticky
     * event is removed so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAllCacheEvent(CacheKey cacheKey) {
        if (cacheKey.getKey() != null && cacheKey.getKey().length() > 0) {
            if (bookId != null)
                readPresenter.addToBookShelf(UserLogin.getUserLogin().getUserId(), bookId);
            downloadChapterIds = Arrays.asList(cacheKey.getKey().split(","));

            final Subscription subscription = Observable
                    .timer(0L, TimeUnit.SECONDS)
                    .subscribe(aLong -> downloadChapters(aLong));
            rxBus.add(subscription);

            visible(new View[]{downloadNum});
            downloadNum.setText(String.format(getResources().getString(R.string.download_num), 0, downloadChapterIds.size()));

            EventBus.getDefault().removeStickyEvent(cacheKey);
        }
    }

    /**
     * One request per chapter id; each reply arrives in showBatchDownload.
     */
    private void downloadChapters(Long t) {
        for (int i = 0; i < downloadChapterIds.size(); i++) {
            readPresenter.batchDownloadChapters(UserLogin.getUserLogin().getUserId(), bookId, downloadChapterIds.get(i));
        }
    }

    /**
     * Runs once per saved chapter: with 3 ids the counter shows 1/3, 2/3, then hides at 3.
     */
    private void onDownloadProgress() {
        downloadedCount++;
        if (downloadedCount >= downloadChapterIds.size()) {
            gone(new View[]{downloadNum});
        }
        downloadNum.setText(String.format(getResources().getString(R.string.download_num), downloadedCount, downloadChapterIds.size()));
    }

    /**
     * Sends what=2 through the handler so the follow entry shows from the main queue, then removes
     * the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChapterLastPageEvent(ChapterLastPageEvent event) {
        handler.sendEmptyMessageDelayed(2, 0L);
        EventBus.getDefault().removeStickyEvent(event);
    }

    protected void showFollow() {
        visible(new View[]{follow});
    }

    @OnClick(R.id.follow)
    public void onViewClickedToFollow() {
        startActivity(new Intent(this, FollowActivity.class));
    }

    /**
     * Also records in AppSettingsStore that the last page was reached.
     */
    protected void hideFollow() {
        gone(new View[]{follow});
        AppSettingsStore.getInstance().setChapterLastPage(true);
    }

    /**
     * Sets text colours for themes 0 to 5; day themes use white bars and night uses the night bar
     * colour. The theme is then saved and pushed into the widget, so every caller persists its
     * choice.
     */
    private void applyTheme(int theme) {
        switch (theme) {
            case 0:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_kraft), ContextCompat.getColor(this, R.color.chapter_title_kraft));
                this.bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_day), ContextCompat.getColor(this, R.color.chapter_title_day));
                bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                break;
            case 2:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_green), ContextCompat.getColor(this, R.color.chapter_title_green));
                bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                break;
            case 3:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_pink), ContextCompat.getColor(this, R.color.chapter_title_pink));
                bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                break;
            case 4:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_black), ContextCompat.getColor(this, R.color.chapter_title_black));
                bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                break;
            case 5:
                pageWidget.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night), ContextCompat.getColor(this, R.color.chapter_title_night));
                this.bookReadTop.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                bottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                layoutBottomMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                this.bookReadSetting.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                this.layoutAction.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));

                break;
        }
        ReadConfigStore.getInstance().setReadTheme(theme);
        pageWidget.setTheme(ReadConfigStore.getInstance().getReadTheme());
    }

    /**
     * Menu positions follow menuTitles: 0 directory, 1 settings, 2 appreciation, 3 comments.
     */
    private class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    // The directory prefers the saved detail and falls back to the saved shelf
                    // record.
                    if (BookFileStore.getInstance().readBookDetail(bookId) != null) {
                        BookDetail detail = BookFileStore.getInstance().readBookDetail(bookId);
                        ActivityNavigator.getInstance().openDirectory(ReadActivity.this, detail);
                    } else if (BookShelfStore.getInstance().readBookShelf(bookId) != null) {
                        BookShelf shelf = BookShelfStore.getInstance().readBookShelf(bookId);
                        ActivityNavigator.getInstance().openShelfDirectory(ReadActivity.this, shelf);
                    }
                    hideReadPanels();
                    break;
                // The settings and action rows replace the menu row and never show together.
                case 1:
                    if (isVisible(layoutAction)) {
                        gone(new View[]{layoutAction});
                    }

                    if (isVisible(bookReadSetting)) {
                        gone(new View[]{bookReadSetting});
                        visible(new View[]{layoutBottomMenu});
                    } else {
                        visible(new View[]{bookReadSetting});
                        gone(new View[]{layoutBottomMenu});
                    }
                    break;
                case 2:
                    if (isVisible(bookReadSetting)) {
                        gone(new View[]{bookReadSetting});
                    }
                    if (isVisible(layoutAction)) {
                        gone(new View[]{layoutAction});
                        visible(new View[]{layoutBottomMenu});
                    } else {
                        MobclickAgent.onEvent(ReadActivity.this, "praise");
                        visible(new View[]{layoutAction});
                        gone(new View[]{layoutBottomMenu});
                    }
                    break;
                case 3:
                    if (BookFileStore.getInstance().readBookDetail(bookId) != null) {
                        ActivityNavigator.getInstance().openReview(ReadActivity.this, BookFileStore.getInstance().readBookDetail(bookId));
                        hideReadPanels();
                    } else if (BookShelfStore.getInstance().readBookShelf(bookId) != null) {
                        ActivityNavigator.getInstance().openShelfReview(ReadActivity.this, BookShelfStore.getInstance().readBookShelf(bookId));
                        hideReadPanels();
                    }
                    break;
            }
        }
    }

    /**
     * Maps the checked button to themes 0 to 4; night is applied only from the top menu.
     */
    private class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rbThemeKraft:
                    applyTheme(0);
                    break;
                case R.id.rbThemeWhite:
                    applyTheme(1);
                    break;
                case R.id.rbThemeGreen:
                    applyTheme(2);
                    break;
                case R.id.rbThemePink:
                    applyTheme(3);
                    break;
                case R.id.rbThemeBlack:
                    applyTheme(4);
                    break;
            }
        }
    }

}
