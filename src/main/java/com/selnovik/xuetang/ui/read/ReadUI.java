/*
 * Runs the book reading screen. It finds the book in whichever serializable extra the Intent
 * carries, loads that book's chapter rows for the current user or visitor from Realm, and wraps
 * them in one of four page-turning widgets. Chapter text is kept in per-chapter files through
 * BookFileCache; when the current chapter or its neighbours have no file, OssUtils downloads them,
 * and onSuccessDown writes the file and jumps to the chapter. The presenter refreshes the
 * directory, sends read logs and reports shelf state, while isOnShelf and pendingAction decide
 * whether leaving first asks to add the book to the shelf. Most handlers rely on chapters,
 * currentChapterIndex and readView, which are filled once the first chapter query finishes.
 */
package com.selnovik.xuetang.ui.read;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.DirectoryDialogAdapter;
import com.selnovik.xuetang.adapter.ReadMenuAdapter;
import com.selnovik.xuetang.binding.ReadBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.bean.ActivityBean;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.BrowseRecordBean;
import com.selnovik.xuetang.bean.BuyRecordBean;
import com.selnovik.xuetang.bean.DirectoryBean;
import com.selnovik.xuetang.bean.IsShelfBean;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.bean.ShelfBean;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.selnovik.xuetang.dialog.AddShelfDialog;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.db.DownloadItem;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.ReportTracker;
import com.selnovik.xuetang.ui.contract.ReportView;
import com.selnovik.xuetang.ui.read.config.BookFileCache;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.selnovik.xuetang.ui.read.listener.PageListener;
import com.selnovik.xuetang.ui.read.view.BaseReadView;
import com.selnovik.xuetang.ui.read.view.PageWidget;
import com.selnovik.xuetang.ui.read.view.PageWidgetHorizontal;
import com.selnovik.xuetang.ui.read.view.PageWidgetNone;
import com.selnovik.xuetang.ui.read.view.PageWidgetVertical;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.selnovik.xuetang.utils.BookInfoFormartUtil;
import com.tortalor.baselayer.utils.BrightnessUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.aliyun.OssBatchUtils;
import com.selnovik.xuetang.utils.aliyun.OssUtils;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.weight.HighLightGuideView;
import com.selnovik.xuetang.weight.VerticalSeekBar;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.rxbus.RxBus;
import com.iyoo.framework.rxbus.RxSchedulers;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;
import com.iyoo.framework.utils.DensityUtils;
import com.iyoo.framework.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.OrderedRealmCollection;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 阅读界面
 */
public class ReadUI extends BaseUI implements SeekBar.OnSeekBarChangeListener, ReportView, PageListener,
        ReadShelfContract.ReadShelfView, OssUtils.OnBookCallback {

    private static final String TAG = LogUtils.getInstance().getTag(ReadUI.class);
    /**
     * Assumed size of one directory page from the server. showDirectory takes a batch whose size
     * is an exact multiple of this as incomplete and skips reloading. For example, 50 entries skip
     * the reload, while 37 entries let it go ahead.
     */
    private static final int DEFAULT_PAGE_SIZE = 50;

    /**
     * Data-binding root set in initContentView. Every view in this class is reached through it, so
     * initContentView has to run before any listener or callback touches a view.
     */
    private ReadBinding binding;

    /**
     * Active page widget. initPageWidget replaces it on the first chapter load, on each page-mode
     * change and after a directory reload. It stays null until chapters have loaded, and only the
     * battery receiver checks for null before using it.
     */
    private BaseReadView readView;
    private ReadMenuAdapter menuAdapter;
    /**
     * Loads the directory, shelf status and read logs, and adds the book to the shelf. It answers
     * through the ReadShelfView callbacks below, such as showDirectory, showShelfStatus and
     * showShelfAddResult.
     */
    private ReadShelfPresenter readPresenter;
    /**
     * Used only from onStop, to report the page count in readPageCount for this book.
     */
    private ReportTracker reportPresenter;

    /**
     * Launch beans, one per possible Intent extra. parseIntent reads them in a fixed order and
     * each one overwrites the shared book fields, so the last extra present decides the book.
     */
    private BookDetailBean bookDetail;
    private BrowseRecordBean browseRecord;
    private BuyRecordBean buyRecord;
    private ShelfBean shelfBook;
    private ShelfRecommendBean shelfRecommend;
    private ActivityBean activityBean;
    private RecommendBookBean recommendBook;

    /**
     * Intent being served. It is stored before super.onCreate runs and replaced by onNewIntent
     * before initData runs again.
     */
    private Intent intent;

    /**
     * Async Realm query over this book's chapter rows. Each change listener attached to it removes
     * itself after the first delivery, so every query works as a one-shot load.
     */
    private RealmResults<DownloadItem> chapterResults;
    /**
     * Detached copy of the chapter rows. A position in this list is the chapter index used by
     * currentChapterIndex, the download callbacks, the directory dialog and the download
     * selection.
     */
    private List<DownloadItem> chapters;
    /**
     * The download dialog is built once and reused by later taps. The directory dialog is built
     * again each time it is opened.
     */
    private Dialog directoryDialog, downloadDialog;
    private DirectoryDialogAdapter directoryAdapter;

    private Realm realm;

    private String fromPage;

    /**
     * Titles and icons for the three bottom-menu cells, whose positions 0 to 2 are handled by
     * MenuItemClickListener. applyTheme uses the night arrays when the stored theme is 5 and the
     * day arrays otherwise.
     */
    private String[] dayMenuTitles = {"目录", "设置", "夜间"};
    private String[] nightMenuTitles = {"目录", "设置", "日间"};
    private int[] dayMenuIcons = {R.drawable.vc_catelog, R.drawable.vc_set, R.drawable.vc_night};
    private int[] nightMenuIcons = {R.drawable.vc_catelog_night, R.drawable.vc_set_night, R.drawable.vc_day};

    /**
     * Book fields copied from the launch bean by parseIntent and passed unchanged to the
     * presenter's read-log and shelf calls.
     */
    private int bookId;
    private String bookName, bookAuthor, bookImg, bookAuthorId, bookStatus;
    private String bookCategoryId, bookCategoryName;

    /**
     * Directory sort direction. It lives as long as this activity, so a directory dialog opened
     * again reverses its list straight away if the flag is still set.
     */
    private boolean isReversedOrder = false;

    /**
     * Page size used by showDirectory's completeness check. Nothing shown changes it from the
     * default.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * Index into chapters of the chapter being read. It starts from the Intent extra and is moved
     * by the chapter callbacks, the directory dialog and the saved position in ReadSettings.
     */
    private int currentChapterIndex = 0;
    /**
     * Pages turned in this instance. It is only written to the log.
     */
    private int pageTurnCount = 0;
    /**
     * True only while PageModeListener rebuilds the widget and the settings panel.
     */
    boolean isModeSwitching = false;
    /**
     * Starts as true, so leaving does not ask anything until showShelfStatus reports the book is
     * off the shelf. A successful add sets it back to true.
     */
    boolean isOnShelf = true;
    /**
     * Pages read since the last reset. It starts at 1, grows by one on each page change, is sent
     * in onStop, and returns to 1 when onReadCountReset gets status 200.
     */
    private int readPageCount = 1;

    /**
     * Views of the directory dialog kept as fields so the scroll listener, the seek-bar listener
     * and HideHandler can reach them. They are null until the dialog is first opened.
     */
    private TextView directoryCountText;
    private VerticalSeekBar directorySeekBar;
    private HideHandler hideHandler;
    private ImageView sortIcon;

    private final int initialFlag = 1;
    /**
     * Timing of the chapter being read: its id, the time it started, and the pages turned in it.
     * onPageModeChanged sends these to LogControlManager when the reader moves to another chapter.
     */
    private String currentChapterId;
    private long chapterStartTime = 0;
    private long chapterEndTime = 0;
    private int chapterPageCount = 0;

    /**
     * Passes the battery level from ACTION_BATTERY_CHANGED broadcasts to the page widget. The
     * level defaults to 0 when the extra is missing, and broadcasts that arrive before readView
     * exists are dropped.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (readView != null) {
                    readView.setBattery(level);
                }
            }
        }
    };

    /**
     * Action the user asked for when leaving may need the add-to-shelf prompt. The exit dialog
     * buttons and showShelfAddResult finish only the exit, open-book and shelf actions, so a
     * pending ACTION_REPORT leads to nothing there.
     */
    private static final int ACTION_EXIT = 0;
    private static final int ACTION_OPEN_BOOK = 1;
    private static final int ACTION_REPORT = 2;
    private static final int ACTION_SHELF = 3;
    private int pendingAction = ACTION_EXIT;

    /**
     * Wires the click listeners and the Rx event handlers, sets the height of the status-bar
     * spacer, and registers the receiver that onDestroy unregisters.
     */
    @Override
    protected void initListener() {
        bindClickListeners();
        registerRxEvents();
        initStatusBarPadding();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryReceiver, intentFilter);
    }

    /**
     * Creates the presenters, opens Realm and reads the Intent, then starts an async query for
     * this book's chapter rows under the user id, the visitor id or an empty string. If the first
     * result has any rows, it builds the widget and the settings panel; if it is empty, the
     * loading image stays until showDirectory writes rows and reloads. onNewIntent runs all of
     * this again for a new Intent.
     */
    @Override
    protected void initData() {
        setupToolbar(binding.readTop.toolbar, true, "");
        // The page count restarts for each book opened here, including one opened again through
        // onNewIntent.
        readPageCount = 1;

        // The toolbar back arrow finishes at once when the book is on the shelf. Otherwise it
        // records an exit and asks about the shelf first.
        binding.readTop.toolbar.setNavigationOnClickListener(v -> {
            if (isOnShelf) {
                finish();
            } else {
                pendingAction = ACTION_EXIT;
                showExitDialog();
            }
        });

        readPresenter = new ReadShelfPresenter(getActivity());
        reportPresenter = new ReportTracker();
        readPresenter.setView(this);
        reportPresenter.attachView(this);

        // OssUtils reports single-chapter downloads to onSuccessDown and onFailureDown of this
        // activity until onDestroy unbinds it.
        OssUtils.getInstance().bindCallback(this);

        initRealm();
        loadIntentData();

        // A logged-in user comes first, then a visitor, then an empty id. showDirectory uses the
        // same rule when it writes rows, so the rows it stores match this query.
        String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId()
                : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getVisitorId() : "";
        chapterResults = realm.where(DownloadItem.class)
                .equalTo("bookId", Integer.valueOf(bookId))
                .and()
                .equalTo("userId", userId)
                .findAllAsync();
        // copyFromRealm gives unmanaged objects, so the directory dialog can later change their
        // selected flag without a Realm transaction. The widget and settings are built only if at
        // least one row came back.
        chapterResults.addChangeListener(results -> {
            ((OrderedRealmCollection) results).sort("bookChapterId");
            chapters = realm.copyFromRealm(results);
            if (chapters.size() > 0) {
                initPageWidget();
                initReadSettings();
            }
            // Removing the listener after the first delivery stops later Realm writes from
            // building the widget again through this path.
            chapterResults.removeAllChangeListeners();
        });

        // The directory is fetched only when the device is online and at least 4320000 ms have
        // passed since the time CacheStore saved for this user and book. showDirectory saves a new
        // time after every fetch, so two opens close together refresh only once.
        if (NetworkUtils.isConnected() && System.currentTimeMillis() - CacheStore.getInstance().getBookTime(userId, bookId) >= 4320000L) {
            readPresenter.loadChapters(bookId, -1);
        }
    }

    /**
     * Opens the default Realm for this activity. releaseRealm closes it in onDestroy.
     */
    private void initRealm() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Removes the query listeners before closing, so no pending async result is delivered to a
     * closed Realm.
     */
    private void releaseRealm() {
        if (chapterResults != null) {
            chapterResults.removeAllChangeListeners();
        }
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Picks the widget class from the saved page mode: 0 PageWidgetHorizontal, 1
     * PageWidgetVertical, 2 PageWidgetNone, 3 PageWidget. Any other value falls back to
     * PageWidgetNone with no click log. The method then puts the widget in the container and
     * checks whether the current chapter already has a usable cached file.
     */
    private void initPageWidget() {
        switch (ReadSettings.getInstance().getPageMode()) {
            case 0:
                readView = new PageWidgetHorizontal(this, String.valueOf(bookId), chapters, this);
                LogControlManager.getInstance().insertOrUpdateAppPagerTurnFourClick();
                break;
            case 1:
                readView = new PageWidgetVertical(this, String.valueOf(bookId), chapters, this);
                LogControlManager.getInstance().insertOrUpdateAppPagerTurnThreeClick();
                break;
            case 2:
                readView = new PageWidgetNone(this, String.valueOf(bookId), chapters, this);
                LogControlManager.getInstance().insertOrUpdateAppPagerTurnOneClick();
                break;
            case 3:
                readView = new PageWidget(this, String.valueOf(bookId), chapters, this);
                LogControlManager.getInstance().insertOrUpdateAppPagerTurnTwoClick();
                break;
            default:
                readView = new PageWidgetNone(this, String.valueOf(bookId), chapters, this);
                break;
        }

        // The page-mode listener is attached again on each rebuild, after the widget is in place,
        // so a mode chosen in the panel always rebuilds around the current chapter list.
        if (binding.readWidget != null) {
            binding.readWidget.removeAllViews();
            binding.readWidget.addView(readView);
            binding.readSetting.rgPageMode.setOnCheckedChangeListener(new PageModeListener());
        }

        // Nothing to show without chapters or with an index past the end. The new widget is still
        // attached, but it receives no chapter.
        if (chapters == null || chapters.size() == 0) {
            return;
        }
        if (currentChapterIndex >= chapters.size()) {
            return;
        }

        // Checks on a background stream whether the cached file for the current chapter is longer
        // than 50 bytes. A file of 30 bytes, or one that does not exist (File.length gives 0),
        // counts as not cached.
        Subscription subscription = Observable.<File>create(subscriber -> {
            subscriber.onNext(BookFileCache.getInstance().getSubFile(String.valueOf(bookId), String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
            subscriber.onCompleted();
        })
                .map(file -> file.length() > 50L)
                .compose(RxSchedulers.ioToMain())
                .subscribe((Action1<Boolean>) isSuccess -> {
                    // When cached, the index is replaced by the first element of the position
                    // ReadSettings saved for this book. That index can differ from the one whose
                    // file was just checked.
                    if (isSuccess) {
                        currentChapterIndex = ReadSettings.getInstance().getChapterPosition(String.valueOf(bookId))[0];
                        // For a chapter with vipState 1, onFontSizeChanged records the read and
                        // fetches neighbours. Otherwise the widget is initialised after 1100 ms
                        // and the loading image is hidden.
                        if (chapters.get(currentChapterIndex).getVipState() == 1) {
                            onFontSizeChanged(currentChapterIndex);
                        } else {
                            new Handler().postDelayed(() -> {
                                readView.init();
                                setLoadingVisible(false);
                            }, 1100L);
                        }
                    } else {
                        // With no usable file, both paths queue downloads for the current chapter
                        // and its neighbours. The loading image stays until onSuccessDown hides
                        // it.
                        if (chapters.get(currentChapterIndex).getVipState() == 1) {
                            onFontSizeChanged(currentChapterIndex);
                        } else {
                            onPageModeChanged(currentChapterIndex);
                        }
                    }
                });
        // Kept with rxManager along with the other subscriptions of this screen.
        rxManager.add(subscription);
    }

    /**
     * Draws the layout under the status bar in full screen, then inflates the reading layout
     * through data binding into the binding field.
     */
    @Override
    protected void initContentView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = (ReadBinding) DataBindingUtil.setContentView(this, R.layout.activity_read);
    }

    /**
     * The Intent is stored before super.onCreate so that it is already set when the base class
     * goes on to set up the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        intent = getIntent();
        super.onCreate(savedInstanceState);
    }

    /**
     * Enters full screen, fills the book fields from the stored Intent, and shows the loading
     * animation until a chapter is ready.
     */
    private void loadIntentData() {
        enableFullScreen();
        parseIntent(intent);
        showLoading2();
    }

    /**
     * Only sets the drawable. setLoadingVisible shows and hides its container, flGifView.
     */
    private void showLoading2() {
        binding.gifView.setImageResource(R.drawable.loading);
    }

    /**
     * Checks the extras bookShelf, bookDetail, browseRecord, buyRecord, shelfRecommend,
     * activityBean and bookRecommend in that order. Each one found overwrites the same book fields
     * and saves the book name by bookId in ReadSettings. Numeric ids and statuses become strings
     * through String.valueOf, so a missing value becomes "null". With no extra at all, the fields
     * keep their previous values, and bookId stays 0 on a first open.
     */
    public void parseIntent(Intent intent) {
        currentChapterIndex = intent.getIntExtra("currentChapterIndex", 0);
        fromPage = intent.getStringExtra("from");

        if (intent.getSerializableExtra("bookShelf") != null) {
            shelfBook = (ShelfBean) intent.getSerializableExtra("bookShelf");
            bookId = shelfBook.bookId;
            bookCategoryId = String.valueOf(shelfBook.bookCategoryId);
            bookName = shelfBook.bookName;
            bookAuthor = shelfBook.bookAuthor;
            bookImg = shelfBook.bookImg;
            bookCategoryName = shelfBook.bookCategoryName;
            bookAuthorId = shelfBook.bookAuthorId;
            bookStatus = String.valueOf(shelfBook.bookStatus);
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailBean) intent.getSerializableExtra("bookDetail");
            bookId = bookDetail.bookId;
            bookName = bookDetail.bookName;
            bookAuthor = bookDetail.bookAuthorName;
            bookAuthorId = bookDetail.bookAuthorId;
            bookImg = bookDetail.bookImg;
            bookCategoryId = bookDetail.bookCategoryId;
            bookStatus = bookDetail.bookStatus;
            bookCategoryName = bookDetail.bookCategoryName;

            // timer(0) moves saving the book detail off the calling thread, since RxJava's timer
            // emits on its computation scheduler by default.
            Subscription subscription = Observable.timer(0L, TimeUnit.SECONDS)
                    .subscribe((Action1<Long>) aLong -> BookFileCache.getInstance().saveBookDetail(bookImg, bookDetail));
            rxManager.add(subscription);

            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("browseRecord") != null) {
            browseRecord = (BrowseRecordBean) intent.getSerializableExtra("browseRecord");
            bookId = browseRecord.bookId;
            bookName = browseRecord.bookName;
            bookAuthor = browseRecord.bookAuthor;
            bookAuthorId = browseRecord.bookAuthorId;
            bookImg = browseRecord.bookImg;
            bookCategoryId = String.valueOf(browseRecord.bookCategoryId);
            bookStatus = browseRecord.bookStatus;
            bookCategoryName = browseRecord.bookCategoryName;
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("buyRecord") != null) {
            buyRecord = (BuyRecordBean) intent.getSerializableExtra("buyRecord");
            bookId = buyRecord.bookId;
            bookCategoryId = String.valueOf(buyRecord.bookCategoryId);
            bookName = buyRecord.bookName;
            bookAuthor = buyRecord.bookAuthor;
            bookImg = buyRecord.bookImg;
            bookAuthorId = buyRecord.bookAuthorId;
            bookStatus = buyRecord.bookStatus;
            bookCategoryName = buyRecord.bookCategoryName;
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("shelfRecommend") != null) {
            shelfRecommend = (ShelfRecommendBean) intent.getSerializableExtra("shelfRecommend");
            bookId = shelfRecommend.bookId;
            bookCategoryId = String.valueOf(shelfRecommend.bookCategoryId);
            bookName = shelfRecommend.bookName;
            bookAuthor = shelfRecommend.bookAuthor;
            bookImg = shelfRecommend.bookImg;
            bookAuthorId = shelfRecommend.bookAuthorId;
            bookStatus = String.valueOf(shelfRecommend.bookStatus);
            bookCategoryName = shelfRecommend.bookCategoryName;
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("activityBean") != null) {
            activityBean = (ActivityBean) intent.getSerializableExtra("activityBean");
            bookId = activityBean.bookId;
            bookCategoryId = String.valueOf(activityBean.bookCategoryId);
            bookName = activityBean.bookName;
            bookAuthor = activityBean.bookAuthorName;
            bookImg = activityBean.bookImg;
            bookAuthorId = activityBean.bookAuthorId;
            bookStatus = String.valueOf(activityBean.bookStatus);
            bookCategoryName = activityBean.bookCategoryName;
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        if (intent.getSerializableExtra("bookRecommend") != null) {
            recommendBook = (RecommendBookBean) intent.getSerializableExtra("bookRecommend");
            bookId = recommendBook.bookId;
            bookCategoryId = String.valueOf(recommendBook.bookCategoryId);
            bookName = recommendBook.bookName;
            bookAuthor = recommendBook.bookAuthorName;
            bookImg = recommendBook.bookImg;
            bookAuthorId = recommendBook.bookAuthorId;
            bookStatus = String.valueOf(recommendBook.status);
            bookCategoryName = recommendBook.bookCategoryName;
            ReadSettings.getInstance().setBookName(String.valueOf(bookId), bookName);
        }

        // The author name is stored for any launch, even when no bean was found and bookAuthor is
        // still null.
        ReadSettings.getInstance().setBookAuthorName(String.valueOf(bookId), bookAuthor);
    }

    /**
     * A new Intent runs the whole initData again, including new presenters, a new Realm instance
     * and a new chapter query for the book it names.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        initData();
    }

    /**
     * Binds the font buttons, the top-bar actions, the more-menu entries, the loading overlay and
     * the guide overlay.
     */
    private void bindClickListeners() {
        binding.readSetting.fontDecrease.setOnClickListener(v -> decreaseFontSize());
        binding.readSetting.fontIncrease.setOnClickListener(v -> increaseFontSize());

        // The more panel opens and closes on its own, separate from the top and bottom bars.
        binding.readTop.ivMore.setOnClickListener(v -> {
            if (isViewVisible(binding.readMore.readMoreLayout)) {
                hideViews(binding.readMore.readMoreLayout);
            } else {
                showViews(binding.readMore.readMoreLayout);
            }
        });

        // Download needs a logged-in user. The first tap builds the dialog, which shows itself.
        // Later taps read the stored status "status|date|index" and, if the last batch failed (-1,
        // written by onFailureDown), resume it from that index before showing the dialog. For
        // example, "-1|date|7" resumes at item 7 of the saved list.
        binding.readTop.ivDownload.setOnClickListener(v -> {
            if (!UserLogin.hasLogin()) {
                LoginDialog.createDialog(getActivity());
            } else {
                toggleMenu();
                if (downloadDialog == null) {
                    showDownloadDialog();
                } else {
                    String downloadStatus = CacheStore.getInstance().getDownloadStatus(UserLogin.getUserLogin().getUserId());
                    List<DownloadItem> data = CacheStore.getInstance().getDownloadData(UserLogin.getUserLogin().getUserId());
                    String[] info = downloadStatus.split("\\|");
                    String status = info[0];
                    String currentDate = info[1];
                    String currentIndex = info[2];

                    if ("-1".equals(status)) {
                        OssBatchUtils.getInstance().downloadBook(data, Integer.parseInt(currentIndex));
                    }
                    downloadDialog.show();
                }
            }
        });

        // Tapping the in-progress icon does the same as the download icon, so a failed batch can
        // be resumed from either.
        binding.readTop.ivDownloading.setOnClickListener(v -> {
            if (!UserLogin.hasLogin()) {
                LoginDialog.createDialog(getActivity());
            } else {
                toggleMenu();
                if (downloadDialog == null) {
                    showDownloadDialog();
                } else {
                    String downloadStatus = CacheStore.getInstance().getDownloadStatus(UserLogin.getUserLogin().getUserId());
                    List<DownloadItem> data = CacheStore.getInstance().getDownloadData(UserLogin.getUserLogin().getUserId());
                    String[] info = downloadStatus.split("\\|");
                    String status = info[0];
                    String currentDate = info[1];
                    String currentIndex = info[2];

                    if ("-1".equals(status)) {
                        OssBatchUtils.getInstance().downloadBook(data, Integer.parseInt(currentIndex));
                    }
                    downloadDialog.show();
                }
            }
        });

        // Opening book detail is recorded as the pending action. When the book is off the shelf,
        // the exit dialog or showShelfAddResult performs it later. showMenu hides the bars and the
        // more panel after navigating.
        binding.readMore.detailText.setOnClickListener(v -> {
            pendingAction = ACTION_OPEN_BOOK;
            if (isOnShelf) {
                Navigator.getInstance().openBook(getActivity(), bookId, 0, bookCategoryId, bookName, bookAuthorId);
                showMenu();
            } else {
                showExitDialog();
            }
        });

        // Going to the shelf tab starts TabUI, finishes this screen and posts TAB_SHELF so the tab
        // screen can switch tabs. It goes through the prompt when the book is off the shelf.
        binding.readMore.shelfText.setOnClickListener(v -> {
            pendingAction = ACTION_SHELF;
            if (isOnShelf) {
                ActivityUtils.startActivity(TabUI.class);
                finish();
                RxBus.getInstance().post("TAB_SHELF", "");
            } else {
                showExitDialog();
            }
        });

        // Reports the current chapter by its id and title. It needs chapters to be loaded, and it
        // quietly does nothing if the index is past the end.
        binding.readMore.reportText.setOnClickListener(v -> {
            pendingAction = ACTION_REPORT;
            if (currentChapterIndex >= chapters.size()) {
                return;
            }
            Navigator.getInstance().openReport(getActivity(), bookId, chapters.get(currentChapterIndex).getBookChapterId(), chapters.get(currentChapterIndex).getBookTitle());
            showMenu();
        });

        // The loading overlay takes taps, so the reader can still open or close the menu while a
        // chapter downloads.
        binding.flGifView.setOnClickListener(v -> toggleMenu());

        // Closing the first hint overlay hides the menu bars and then shows the highlight guide
        // over the bottom-menu target.
        binding.dialogReadGuide.guideLayout.setOnClickListener(v -> {
            hideViews(binding.dialogReadGuide.guideLayout);
            hideMenu();
            showGuide();
        });
    }

    /**
     * LOGIN reloads the current chapter through onPageModeChanged, which records the read and
     * retries downloads under the new login. TIME_OVER shows the login dialog only while the
     * activity is not paused.
     */
    private void registerRxEvents() {
        rxManager.on("LOGIN", event -> onPageModeChanged(currentChapterIndex));
        rxManager.on("TIME_OVER", event -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    /**
     * Turns server directory entries into DownloadItem rows marked with buyState 0 and the current
     * user id, saves the fetch time for the refresh check in initData, and writes the rows in one
     * transaction. copyToRealmOrUpdate replaces rows with an existing primary key, so repeated
     * fetches update rows rather than add copies.
     */
    @Override
    public void showDirectory(ArrayList<DirectoryBean> directoryList) {
        ArrayList<DownloadItem> chapterList = new ArrayList<>();
        String userId = UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId()
                : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getVisitorId() : "";

        CacheStore.getInstance().saveBookTime(System.currentTimeMillis(), userId, bookId);

        for (DirectoryBean bean : directoryList) {
            DownloadItem chapter = new DownloadItem();
            chapter.setBookChapterId(bean.bookChapterId);
            chapter.setBookId(bean.bookId);
            chapter.setBookTitle(bean.bookTitle);
            chapter.setBookChapterSort(bean.bookChapterSort);
            chapter.setBuyState(0);
            chapter.setWords(bean.words);
            chapter.setIsFree(bean.isFree);
            chapter.setUserId(userId);
            chapter.setBookContent(bean.bookContent);
            chapterList.add(chapter);
        }

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(chapterList);
        realm.commitTransaction();

        // a full page means more chapters are still coming
        if (directoryList.size() == 0 || directoryList.size() % pageSize != 0) {
            // A reload is needed when no chapters are loaded yet, or when Realm now holds a
            // different number of rows for this book and user. For example, 120 loaded rows
            // against 130 stored rows rebuilds the widget; equal counts leave it alone.
            boolean needReload = (chapters == null) ||
                    (chapters.size() != realm.where(DownloadItem.class)
                            .equalTo("bookId", Integer.valueOf(bookId))
                            .and()
                            .equalTo("userId", userId)
                            .count());
            if (needReload) {
                chapterResults = realm.where(DownloadItem.class)
                        .equalTo("bookId", Integer.valueOf(bookId))
                        .and()
                        .equalTo("userId", userId)
                        .findAllAsync();
                // Unlike the listener in initData, this one rebuilds even for an empty result and
                // always hides the loading image.
                chapterResults.addChangeListener(results -> {
                    ((OrderedRealmCollection) results).sort("bookChapterId");
                    chapters = realm.copyFromRealm(results);
                    initPageWidget();
                    initReadSettings();
                    setLoadingVisible(false);
                    chapterResults.removeAllChangeListeners();
                });
            }
        }
    }

    @Override
    public void showReadLogResult(BaseBean baseBean) {
        int status = baseBean.status;
    }

    /**
     * Only status 200 changes anything. It marks the book as on the shelf and then performs the
     * pending action. Any other status leaves the user on this screen with isOnShelf unchanged.
     */
    @Override
    public void showShelfAddResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            isOnShelf = true;
            if (pendingAction == ACTION_EXIT) {
                finish();
            } else if (pendingAction == ACTION_OPEN_BOOK) {
                Navigator.getInstance().openBook(getActivity(), bookId, 0, bookCategoryId, bookName, bookAuthorId);
                showMenu();
            } else if (pendingAction == ACTION_SHELF) {
                ActivityUtils.startActivity(TabUI.class);
                finish();
                RxBus.getInstance().post("TAB_SHELF", "");
            }
        }
    }

    /**
     * Called after each onResume request. A reply without status 200 keeps the previous shelf
     * flag.
     */
    @Override
    public void showShelfStatus(IsShelfBean isShelfBean) {
        if (isShelfBean.status == 200) {
            isOnShelf = isShelfBean.isBookShelf;
        }
    }

    /**
     * Builds the bottom menu and brings every control in the settings panel back to the saved
     * values. It runs after each widget rebuild, so it also applies the theme and brightness to
     * the new widget.
     */
    private void initReadSettings() {
        menuAdapter = new ReadMenuAdapter(this);
        int theme = ReadSettings.getInstance().getTheme();

        binding.readBottom.gvMenu.setAdapter(menuAdapter);
        binding.readBottom.gvMenu.setOnItemClickListener(new MenuItemClickListener());
        binding.readBottom.gvMenu.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Theme 5 has no radio button, so restoring night mode checks none of them. The first time
        // through, ThemeListener is attached only after this switch, so restoring the saved theme
        // does not call applyTheme a second time through the listener.
        switch (theme) {
            case 0:
                binding.readSetting.rbThemeKraft.setChecked(true);
                applyTheme(0);
                break;
            case 1:
                binding.readSetting.rbThemeWhite.setChecked(true);
                applyTheme(1);
                break;
            case 2:
                binding.readSetting.rbThemeGreen.setChecked(true);
                applyTheme(2);
                break;
            case 3:
                binding.readSetting.rbThemePink.setChecked(true);
                applyTheme(3);
                break;
            case 4:
                binding.readSetting.rbThemeBlack.setChecked(true);
                applyTheme(4);
                break;
            case 5:
                applyTheme(5);
                break;
            default:
                break;
        }

        readView.setTheme(ReadSettings.getInstance().getTheme());
        binding.readSetting.rgTheme.setOnCheckedChangeListener(new ThemeListener());
        binding.readSetting.seekBarBrightness.setOnSeekBarChangeListener(this);
        // A saved brightness outside the seek bar's range only resets the bar to 0 and leaves the
        // window brightness as it is.
        applyBrightness(ReadSettings.getInstance().getBrightness(), binding.readSetting.seekBarBrightness);

        if (ReadSettings.getInstance().isUserAutoCreate(String.valueOf(bookId))) {
            binding.readSetting.cbAutoCreate.setChecked(true);
        } else {
            binding.readSetting.cbAutoCreate.setChecked(false);
        }

        // Floats are compared exactly against 1.0, 1.5 and 2.0. Any other stored value leaves all
        // three buttons unchecked. The listener is attached afterwards, so this restore does not
        // reach readView.setLineSpace.
        float lineSpace = ReadSettings.getInstance().getLineSpace();
        if (lineSpace == 1.0f) {
            binding.readSetting.rbSpaceSmall.setChecked(true);
        } else if (lineSpace == 1.5f) {
            binding.readSetting.rbSpaceNormal.setChecked(true);
        } else if (lineSpace == 2.0f) {
            binding.readSetting.rbSpaceBig.setChecked(true);
        }
        binding.readSetting.rgLineSpace.setOnCheckedChangeListener(new LineSpaceListener());

        int fontSize = ReadSettings.getInstance().getFontSize();
        binding.readSetting.tvFontSize.setText(String.valueOf(fontSize));
    }

    /**
     * Posts to the UI thread, so the Rx streams and download callbacks can call it from any
     * thread.
     */
    private void setLoadingVisible(boolean show) {
        runOnUiThread(() -> {
            if (binding.flGifView == null) {
                return;
            }
            if (show) {
                binding.flGifView.setVisibility(View.VISIBLE);
            } else {
                binding.flGifView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles a change of chapter. It saves the chapter for this book, sends a read log, sends the
     * timing of the chapter being left, and one second later downloads the non-VIP chapters near
     * it that have no cached file. onSuccessDown receives the results.
     */
    @Override
    public void onPageModeChanged(int chapterIndex) {
        LogUtils.getInstance().log(TAG, "onChapterChanged--" + chapterIndex);
        ReadSettings.getInstance().setCurrentPager(String.valueOf(bookId), chapterIndex);

        DownloadItem bookContent = chapters.get(chapterIndex);
        currentChapterIndex = chapterIndex;

        if (chapters != null && chapters.size() > currentChapterIndex) {
            readPresenter.addReadLog(bookId, String.valueOf(bookContent.getBookChapterId()), bookAuthorId, bookImg, bookStatus, bookName, bookAuthor, bookCategoryId, bookCategoryName, String.valueOf(chapters.get(currentChapterIndex).getBookChapterSort()));
        }

        // Timing is sent only if pages were turned in the chapter being left. For example, after 4
        // page changes it sends start time, end time, book id, chapter id and 4, then counting
        // restarts for the new chapter.
        if (chapterPageCount > 0) {
            chapterEndTime = System.currentTimeMillis();
            LogControlManager.getInstance().insertChapter(chapterStartTime, chapterEndTime, String.valueOf(bookId), currentChapterId, chapterPageCount);
        }
        chapterPageCount = 0;
        chapterStartTime = System.currentTimeMillis();
        currentChapterId = String.valueOf(bookContent.getBookChapterId());

        // The one-second timer comes before the scan, and each uncached index found is downloaded
        // only if its vipState is 0. The loading image is shown only when that index is the
        // chapter being read.
        Subscription downloadTask = Observable.timer(1L, TimeUnit.SECONDS)
                .flatMap((Func1) ((Func1<Long, Observable>) aLong -> findUncachedChapters(chapterIndex)))
                .compose(RxSchedulers.ioToMain())
                .subscribe((Action1<Integer>) index -> {
                    if (chapters.get(index).getVipState() == 0) {
                        if (index == currentChapterIndex) {
                            setLoadingVisible(true);
                        }
                        OssUtils.getInstance().downloadBook(chapters.get(index).getBookContent(), index);
                    }
                });
        rxManager.add(downloadTask);
    }

    /**
     * Counts each page change for the per-instance count, the reported page count and the
     * per-chapter timing, and saves the chapter as the current one for this book.
     */
    @Override
    public void onChapterPositionChanged(int chapterIndex, int position) {
        pageTurnCount++;
        readPageCount++;
        chapterPageCount++;
        LogUtils.getInstance().log(TAG, "onPageChanged:" + chapterIndex + "-" + position + "-page-" + pageTurnCount);
        ReadSettings.getInstance().setCurrentPager(String.valueOf(bookId), chapterIndex);

        MobclickAgent.onEvent(getActivity(), "read_page_num");
    }

    /**
     * Only writes its argument to the log.
     */
    @Override
    public void onBrightnessChanged(int brightness) {
        LogUtils.getInstance().log(TAG, "onLoadChapterFailure:" + brightness);
    }

    /**
     * Path taken for chapters with vipState 1. It finishes the screen if chapters is null or the
     * index is past the end. Otherwise it saves the position and read log and downloads neighbours
     * like onPageModeChanged, but does not send chapter timing. The chapter itself is never
     * downloaded here, because the download filter takes only vipState 0.
     */
    @Override
    public void onFontSizeChanged(int chapterIndex) {
        LogUtils.getInstance().log(TAG, "onVipChapterChanged--" + chapterIndex);
        currentChapterIndex = chapterIndex;

        if (chapters == null) {
            finish();
            return;
        }

        if (currentChapterIndex >= chapters.size()) {
            finish();
            return;
        }

        ReadSettings.getInstance().setCurrentPager(String.valueOf(bookId), chapterIndex);

        DownloadItem bookContent = chapters.get(chapterIndex);
        currentChapterIndex = chapterIndex;

        if (chapters != null && chapters.size() > currentChapterIndex) {
            readPresenter.addReadLog(bookId, String.valueOf(bookContent.getBookChapterId()), bookAuthorId, bookImg, bookStatus, bookName, bookAuthor, bookCategoryId, bookCategoryName, String.valueOf(chapters.get(currentChapterIndex).getBookChapterSort()));
        }

        Subscription downloadTask = Observable.timer(1L, TimeUnit.SECONDS)
                .flatMap((Func1) ((Func1<Long, Observable>) aLong -> findUncachedChapters(chapterIndex)))
                .compose(RxSchedulers.ioToMain())
                .subscribe((Action1<Integer>) index -> {
                    if (chapters.get(index).getVipState() == 0) {
                        if (index == currentChapterIndex) {
                            setLoadingVisible(true);
                        }
                        OssUtils.getInstance().downloadBook(chapters.get(index).getBookContent(), index);
                    }
                });
        rxManager.add(downloadTask);
    }

    /**
     * A page turn that starts while the bars are open closes them; one that starts while they are
     * closed opens them.
     */
    @Override
    public void onPageTurnStart() {
        toggleMenu();
    }

    /**
     * If any of the top bar, bottom bar or settings panel is visible, showMenu hides them all and
     * enters full screen. Otherwise hideMenu reveals the top and bottom bars.
     */
    private void toggleMenu() {
        if (isViewVisible(binding.readTop.topBar) || isViewVisible(binding.readBottom.bottomBar) || isViewVisible(binding.readSetting.settingPanel)) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    /**
     * Hides the top bar, bottom bar, settings panel and more panel, then returns to full screen.
     * The view work is posted to the UI thread, so threads outside the UI can call it.
     */
    private synchronized void showMenu() {
        runOnUiThread(() -> {
            hideViews(binding.readTop.topBar, binding.readBottom.bottomBar, binding.readSetting.settingPanel, binding.readMore.readMoreLayout);
            enableFullScreen();
        });
    }

    /**
     * Reveals only the top and bottom bars and leaves full screen. The settings and more panels
     * open through their own buttons.
     */
    private synchronized void hideMenu() {
        runOnUiThread(() -> {
            showViews(binding.readTop.topBar, binding.readBottom.bottomBar);
            disableFullScreen();
        });
    }

    @Override
    public void onPageTurnEnd() {
        showMenu();
    }

    /**
     * Collapses the menu whenever the widget starts loading a chapter.
     */
    @Override
    public void onChapterLoadStart() {
        showMenu();
    }

    /**
     * Reached at the end of the book. It collapses the menu and opens the read-complete screen
     * with the book's category and status.
     */
    @Override
    public void onChapterLoadEnd() {
        showMenu();
        Navigator.getInstance().openReadComplete(getActivity(), bookId, bookCategoryId, bookStatus);
    }

    /**
     * Cases 0 to 4 differ only in the text and title colours given to the widget. Bars, panels and
     * controls keep the white day resources. Case 5 switches everything to the night resources.
     * Afterwards the theme is saved and the menu and toolbar icons are swapped. An unknown value
     * changes no colours but is still saved. Both readView and menuAdapter must already exist.
     */
    private void applyTheme(int theme) {
        switch (theme) {
            case 0:
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_kraft), ContextCompat.getColor(this, R.color.chapter_title_kraft));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7f7));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                // Page-mode buttons, in day style.
                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                // Line-spacing buttons.
                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                // Font-size stepper, with the size label in a fixed accent colour.
                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#5B98FF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus);

                // Section labels of the settings panel.
                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_day), ContextCompat.getColor(this, R.color.chapter_title_day));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7f7));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#5B98FF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus);

                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_green), ContextCompat.getColor(this, R.color.chapter_title_green));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7f7));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#5B98FF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus);

                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_pink), ContextCompat.getColor(this, R.color.chapter_title_pink));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7f7));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#5B98FF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus);

                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_black), ContextCompat.getColor(this, R.color.chapter_title_black));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7f7));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_color));

                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_null);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#5B98FF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus);

                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#333333"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#333333"));
                break;
            case 5:
                // Night palette: the top bar, menu grid, panel and panel background share
                // read_theme_bar_night, and every selector and icon switches to its night version.
                readView.setTextColor(ContextCompat.getColor(this, R.color.chapter_content_night), ContextCompat.getColor(this, R.color.chapter_title_night));
                binding.readTop.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readSetting.settingPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readSetting.settingBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readBottom.gvMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));

                binding.readSetting.rbNullPage.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbBookPage.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbVerticalPage.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbHorizontalPage.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbNullPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));
                binding.readSetting.rbBookPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));
                binding.readSetting.rbVerticalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));
                binding.readSetting.rbHorizontalPage.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));

                binding.readSetting.rbSpaceSmall.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbSpaceNormal.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbSpaceBig.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.rbSpaceSmall.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));
                binding.readSetting.rbSpaceNormal.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));
                binding.readSetting.rbSpaceBig.setTextColor(getResources().getColorStateList(R.color.selector_read_mode_text_night));

                binding.readSetting.fontDecrease.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.fontIncrease.setBackgroundResource(R.drawable.selector_read_mode_night);
                binding.readSetting.tvFontSize.setTextColor(Color.parseColor("#FFFFFF"));
                binding.readSetting.ivFontDecrease.setImageResource(R.drawable.vc_reduce_night);
                binding.readSetting.ivFontIncrease.setImageResource(R.drawable.vc_plus_night);

                binding.readSetting.tvBrightnessLabel.setTextColor(Color.parseColor("#a1a1a1"));
                binding.readSetting.tvFontLabel.setTextColor(Color.parseColor("#a1a1a1"));
                binding.readSetting.tvLineSpaceLabel.setTextColor(Color.parseColor("#a1a1a1"));
                binding.readSetting.tvThemeLabel.setTextColor(Color.parseColor("#a1a1a1"));
                binding.readSetting.tvPageModeLabel.setTextColor(Color.parseColor("#a1a1a1"));
                break;
            default:
                break;
        }

        // Saving first and then reading back means the widget gets whatever ReadSettings actually
        // kept.
        ReadSettings.getInstance().setTheme(theme);
        readView.setTheme(ReadSettings.getInstance().getTheme());

        // Only theme 5 selects the night titles and icons. Every other value, including unknown
        // ones, uses the day set.
        if (ReadSettings.getInstance().getTheme() == 5) {
            menuAdapter.setTitles(nightMenuTitles);
            menuAdapter.setIcons(nightMenuIcons);
            binding.readTop.ivMore.setImageResource(R.drawable.vc_more_night);
            binding.readTop.ivDownload.setImageResource(R.drawable.vc_down_night);
            binding.readTop.toolbar.setNavigationIcon(R.drawable.vc_back_night);
            binding.readTop.ivDownloading.setImageResource(R.drawable.downloading_night);
        } else {
            menuAdapter.setTitles(dayMenuTitles);
            menuAdapter.setIcons(dayMenuIcons);
            binding.readTop.ivMore.setImageResource(R.drawable.vc_more);
            binding.readTop.ivDownload.setImageResource(R.drawable.vc_down);
            binding.readTop.toolbar.setNavigationIcon(R.drawable.vc_back);
            binding.readTop.ivDownloading.setImageResource(R.drawable.downloading);
        }
    }

    /**
     * A brightness from 0 to the seek bar's maximum sets both the bar and the window brightness. A
     * value outside that range, such as -1, only moves the bar to 0.
     */
    private void applyBrightness(int brightness, SeekBar brightSeekBar) {
        if (brightness < 0 || brightness > brightSeekBar.getMax()) {
            brightSeekBar.setProgress(0);
        } else {
            brightSeekBar.setProgress(brightness);
            BrightnessUtils.getInstance().setBrightness(ReadUI.this, brightness);
        }
    }

    /**
     * Looks at the window from one chapter before the given index to three after it, cut to the
     * list bounds, and emits each index whose cached file has length 0. For index 0 in a list of
     * 10 it checks 0 to 3; for index 8 it checks 7 to 9.
     */
    private Observable<Integer> findUncachedChapters(int chapterIndex) {
        int endIndex = chapterIndex + 3;
        return Observable.create(subscriber -> {
            for (int i = chapterIndex - 1; i <= endIndex && i < chapters.size(); i++) {
                if (i > -1 && BookFileCache.getInstance().getSubFile(String.valueOf(bookId), "" + chapters.get(i).getBookChapterId()).length() == 0L) {
                    subscriber.onNext(i);
                }
            }
            subscriber.onCompleted();
        });
    }

    /**
     * Makes the downloaded chapter current and, after 1100 ms, jumps the widget to it. If the
     * reading guide has not yet been recorded as shown, it also shows the first hint overlay. It
     * always hides the loading image.
     */
    private void onChapterLoaded(int chapterIndex) {
        currentChapterIndex = chapterIndex;
        if (readView != null) {
            Subscription subscription = Observable.timer(1100L, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((Action1<Long>) aLong -> readView.jumpToChapter(chapterIndex));
            rxManager.add(subscription);
        }
        if (!CacheStore.getInstance().isReadGuideShown()) {
            runOnUiThread(() -> dismissDownloadHint());
        }
        setLoadingVisible(false);
    }

    /**
     * Reads the platform's internal status_bar_height dimension through reflection. Any failure
     * prints the stack trace and returns 0, which gives the spacer no height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sizes the top bar's spacer to the status bar height, because the layout is drawn full screen
     * under the status bar.
     */
    private void initStatusBarPadding() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.readTop.statusBarView.getLayoutParams();
        params.height = getStatusBarHeight();
        binding.readTop.statusBarView.setLayoutParams(params);
    }

    /**
     * Applies brightness live for each progress value from the brightness bar. The value is saved
     * only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.getInstance().log(TAG, "progress == " + progress);
        seekBar.getId();
        applyBrightness(progress, binding.readSetting.seekBarBrightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saves the final brightness so that initReadSettings can restore it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getId();
        ReadSettings.getInstance().setBrightness(seekBar.getProgress());
    }

    /**
     * Receives the downloaded content of one chapter as path, which is passed to formatContent. If
     * that chapter's cached file is still empty, the formatted text is written there, with index 0
     * given a fixed first line. Only the chapter being read goes on to onChapterLoaded; neighbours
     * are only stored.
     */
    @Override
    public void onSuccessDown(String path, int index) {
        setLoadingVisible(false);

        Subscription subscription = Observable.<Long>create(subscriber -> {
            subscriber.onNext(BookFileCache.getInstance().getSubFile(String.valueOf(bookId), String.valueOf(chapters.get(index).getBookChapterId())).length());
            subscriber.onCompleted();
        })
                .compose(RxSchedulers.ioToMain())
                .subscribe(fileLength -> {
                    if (fileLength.longValue() == 0L) {
                        // The write is queued on a timer while onChapterLoaded below runs at once.
                        // Its jump to the chapter waits 1100 ms.
                        Subscription writeTask = Observable.timer(0L, TimeUnit.SECONDS)
                                .subscribe((Action1<Long>) aLong -> BookFileCache.getInstance().writeFile(String.valueOf(bookId),
                                        String.valueOf(chapters.get(index).getBookChapterId()),
                                        index == 0 ? "封\r\n" + BookInfoFormartUtil.formatContent(path) : BookInfoFormartUtil.formatContent(path)));
                        rxManager.add(writeTask);
                    }
                }, throwable -> LogUtils.getInstance().d(TAG, throwable.getMessage()));
        rxManager.add(subscription);

        if (index != currentChapterIndex) {
            return;
        }
        onChapterLoaded(currentChapterIndex);
    }

    @Override
    public void onFailureDown(int index) {
    }

    /**
     * The server confirms the reported count, and counting starts again from 1.
     */
    @Override
    public void onReadCountReset(BaseBean baseBean) {
        if (baseBean.status == 200) {
            readPageCount = 1;
        }
    }

    /**
     * Saves page mode 0 to 3 for the checked button, then rebuilds the widget and the settings
     * panel around the current chapter list. isModeSwitching is true only during that rebuild.
     */
    private class PageModeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int mode = group.getCheckedRadioButtonId();
            if (mode == R.id.rbHorizontalPage) {
                ReadSettings.getInstance().setPageMode(0);
            } else if (mode == R.id.rbVerticalPage) {
                ReadSettings.getInstance().setPageMode(1);
            } else if (mode == R.id.rbNullPage) {
                ReadSettings.getInstance().setPageMode(2);
            } else if (mode == R.id.rbBookPage) {
                ReadSettings.getInstance().setPageMode(3);
            }
            isModeSwitching = true;
            initPageWidget();
            initReadSettings();
            isModeSwitching = false;
        }
    }

    /**
     * Shows the first hint overlay, records in CacheStore that the guide was shown so
     * onChapterLoaded does not show it again, and collapses the menu bars.
     */
    private void dismissDownloadHint() {
        showViews(binding.dialogReadGuide.guideLayout);
        CacheStore.getInstance().saveReadGuideShown(true);
        showMenu();
    }

    /**
     * Offsets and padding are negative pixel values converted from dp. The highlight is posted
     * with a 500 ms delay on the target view's own queue.
     */
    private void showGuide() {
        int xOffset = -DensityUtils.getInstance().dip2px(getActivity(), 130F);
        int yOffset = -DensityUtils.getInstance().dip2px(getActivity(), 50F);
        int padding = -DensityUtils.getInstance().dip2px(getActivity(), 3F);
        binding.readBottom.guideTarget.postDelayed(() -> HighLightGuideView.builder(getActivity())
                .addHighLightGuideView(binding.readBottom.guideTarget, R.drawable.guide_read_2)
                .setHighLightStyle(1)
                .setHighLisghtPadding(padding)
                .setTipsLocation(0, xOffset, yOffset)
                .show(), 500L);
    }

    /**
     * Builds the bottom-sheet download dialog. It binds the batch callback that keeps the button,
     * the top-bar icons and the stored status up to date, restores the button state from the
     * stored "status|date|index", and sets the button to save and download up to 50 chapters after
     * the current one.
     */
    private void showDownloadDialog() {
        downloadDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.dialog_download, null);
        downloadDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(layoutParams);
        if (downloadDialog.getWindow() != null) {
            downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = downloadDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            downloadDialog.getWindow().setAttributes(params);
        }

        TextView downloadButton = (TextView) contentView.findViewById(R.id.tv_download_down);
        TextView bottomText = (TextView) contentView.findViewById(R.id.tv_download_time);
        ImageView closeIcon = (ImageView) contentView.findViewById(R.id.iv_download_close);

        // Status codes written through CacheStore: "1" while a batch runs, "2" when it completes,
        // "-1" when it fails. Each is stored with today's date from TextFormat.getYYYY and the
        // item index, for the resume logic in this dialog and in the top-bar icons.
        OssBatchUtils.getInstance().bindCallback(new OssBatchUtils.OnBookCallback() {
            @Override
            public void onDownloadComplete(int index) {
                downloadButton.setText("缓存完成");
                downloadButton.setBackgroundResource(R.drawable.sp_download_botton_false);
                CacheStore.getInstance().saveDownloadStatus("2",
                        TextFormat.getYYYY(System.currentTimeMillis()),
                        index, UserLogin.getUserLogin().getUserId());
                runOnUiThread(() -> {
                    new ToastBuilder(getActivity()).setText("下载完成").show();
                    binding.readTop.ivDownloading.setVisibility(View.GONE);
                    binding.readTop.ivDownload.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onDownloadProgress(List<DownloadItem> data, int index, String content) {
                runOnUiThread(() -> {
                    binding.readTop.ivDownload.setVisibility(View.GONE);
                    binding.readTop.ivDownloading.setVisibility(View.VISIBLE);
                    // The percent is integer division of the reported index by the batch size. For
                    // example, index 10 of 50 shows 20%.
                    downloadButton.setText("缓存中   " + (index * 100 / data.size()) + "%...");
                    downloadButton.setBackgroundResource(R.drawable.sp_download_botton_false);
                });
                CacheStore.getInstance().saveDownloadStatus("1",
                        TextFormat.getYYYY(System.currentTimeMillis()),
                        index, UserLogin.getUserLogin().getUserId());
                // Each batch item is written to its chapter file only if that file is still empty,
                // so chapters already cached by onSuccessDown are left as they are.
                Subscription subscription = Observable.<Long>create(subscriber -> {
                    subscriber.onNext(BookFileCache.getInstance().getSubFile(String.valueOf(bookId), String.valueOf(data.get(index).getBookChapterId())).length());
                    subscriber.onCompleted();
                })
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(fileLength -> {
                            if (fileLength.longValue() == 0L) {
                                Subscription writeTask = Observable.timer(0L, TimeUnit.SECONDS)
                                        .subscribe((Action1<Long>) aLong -> BookFileCache.getInstance().writeFile(String.valueOf(bookId),
                                                String.valueOf(data.get(index).getBookChapterId()),
                                                BookInfoFormartUtil.formatContent(content)));
                                rxManager.add(writeTask);
                            }
                        }, throwable -> LogUtils.getInstance().d(TAG, throwable.getMessage()));
                rxManager.add(subscription);
            }

            @Override
            public void onFailureDown(int index) {
                runOnUiThread(() -> {
                    binding.readTop.ivDownloading.setVisibility(View.GONE);
                    binding.readTop.ivDownload.setVisibility(View.VISIBLE);
                });
                CacheStore.getInstance().saveDownloadStatus("-1",
                        TextFormat.getYYYY(System.currentTimeMillis()),
                        index, UserLogin.getUserLogin().getUserId());
            }
        });

        // The stored status must split into three pipe-separated fields. On the same date, status
        // 1, 2 or -1 locks the button, and 1 or -1 resumes the batch at the saved index. For
        // example, "1|today|25" with 50 saved items shows 50% and resumes at 25. Another date or
        // another status unlocks the button.
        String downloadStatus = CacheStore.getInstance().getDownloadStatus(UserLogin.getUserLogin().getUserId());
        List<DownloadItem> data = CacheStore.getInstance().getDownloadData(UserLogin.getUserLogin().getUserId());
        String[] info = downloadStatus.split("\\|");
        String status = info[0];
        String currentDate = info[1];
        String currentIndex = info[2];

        if (TextFormat.getYYYY(System.currentTimeMillis()).equals(currentDate)) {
            if ("1".equals(status) || "2".equals(status) || "-1".equals(status)) {
                downloadButton.setClickable(false);
                downloadButton.setEnabled(false);
                downloadButton.setBackgroundResource(R.drawable.sp_download_botton_false);
                if ("1".equals(status) || "-1".equals(status)) {
                    int percent = Integer.parseInt(currentIndex) * 100 / data.size();
                    downloadButton.setText("缓存中   " + percent + "%...");
                    OssBatchUtils.getInstance().downloadBook(data, Integer.parseInt(currentIndex));
                } else {
                    downloadButton.setText("缓存完成");
                }
            } else {
                downloadButton.setClickable(true);
                downloadButton.setEnabled(true);
                downloadButton.setText("免费缓存");
                downloadButton.setBackgroundResource(R.drawable.sp_download_botton);
                bottomText.setText("1");
            }
        } else {
            downloadButton.setClickable(true);
            downloadButton.setEnabled(true);
            downloadButton.setText("免费缓存");
            downloadButton.setBackgroundResource(R.drawable.sp_download_botton);
            bottomText.setText("1");
        }

        closeIcon.setOnClickListener(v -> downloadDialog.dismiss());

        // Selects the chapters after the current one, up to 50 of them. With current index 10 and
        // 30 chapters, that is indices 11 to 29, or 19 chapters. On the last chapter the selection
        // is empty and a toast is shown instead.
        downloadButton.setOnClickListener(v -> {
            if (chapters == null || chapters.size() == 0) {
                return;
            }
            ArrayList<DownloadItem> selectedChapters = new ArrayList<>();
            for (int i = currentChapterIndex + 1; i <= currentChapterIndex + 50 && i < chapters.size(); i++) {
                selectedChapters.add(chapters.get(i));
            }
            if (selectedChapters.size() == 0) {
                runOnUiThread(() -> new ToastBuilder(getActivity()).setText("当前为最后一章").show());
                return;
            }
            // The selection and the status are saved before starting, so a later tap or a reopened
            // dialog can resume from the stored index.
            CacheStore.getInstance().saveDownloadData(selectedChapters, UserLogin.getUserLogin().getUserId());
            CacheStore.getInstance().saveDownloadStatus("1",
                    TextFormat.getYYYY(System.currentTimeMillis()),
                    0, UserLogin.getUserLogin().getUserId());
            downloadButton.setText("缓存中   0%...");
            downloadButton.setBackgroundResource(R.drawable.sp_download_botton_false);
            downloadButton.setClickable(false);
            downloadButton.setEnabled(false);
            bottomText.setText("0");
            OssBatchUtils.getInstance().downloadBook(selectedChapters, 0);
        });

        downloadDialog.setCanceledOnTouchOutside(true);
        downloadDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        downloadDialog.show();
        LogControlManager.getInstance().insertOrUpdateAppReadDownClick();
    }

    /**
     * Builds a new bottom-sheet directory every time it is opened. A vertical seek bar scrolls the
     * list inversely: with 100 chapters the maximum is 99, the first row matches progress 99, and
     * dragging to 0 scrolls to row 99. The bar fades one second after the last scroll or drag.
     */
    private void showDirectoryDialog() {
        directoryDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.dialog_directory, null);
        directoryDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(layoutParams);
        if (directoryDialog.getWindow() != null) {
            directoryDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = directoryDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            directoryDialog.getWindow().setAttributes(params);
        }
        directoryDialog.setCanceledOnTouchOutside(true);
        directoryDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                // 获取当前可见项
                RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // 更新 SeekBar
                    int progress = directorySeekBar.getMax() - firstVisibleItemPosition;
                    directorySeekBar.setProgress(progress);
                    directorySeekBar.setAlpha(1f);
                    // Each scroll makes the bar fully visible and pushes its fade back by another
                    // second.
                    restartHideTimer();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Shows the total number of chapters in the string resource's format.
        directoryCountText = (TextView) contentView.findViewById(R.id.tv_dialog_directiry_all);
        if (chapters != null) {
            directoryCountText.setText(String.format(getString(R.string.all_directory), String.valueOf(chapters.size())));
        }

        directorySeekBar = (VerticalSeekBar) contentView.findViewById(R.id.vsb_directory);
        directorySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag by the user scrolls the list. The setProgress calls made by the
                // scroll listener pass through without scrolling back.
                if (directorySeekBar.mIsDragging) {
                    directorySeekBar.setAlpha(1.0f);
                    restartHideTimer();
                    recyclerView.scrollToPosition(seekBar.getMax() - progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The saved current chapter is marked selected on the shared chapter objects, so the flag
        // is set on the items in chapters themselves, not on copies.
        int currentPosition = ReadSettings.getInstance().getCurrentPager(String.valueOf(bookId));
        directorySeekBar.setMax(chapters.size() - 1);
        directorySeekBar.setProgress(chapters.size() - 1 - currentPosition);

        ArrayList<DownloadItem> displayChapters = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            DownloadItem chapter = chapters.get(i);
            chapter.setSelected(currentPosition == i);
            displayChapters.add(chapter);
        }

        directoryAdapter = new DirectoryDialogAdapter(displayChapters);
        recyclerView.setAdapter(directoryAdapter);

        View sortContainer = contentView.findViewById(R.id.ll_directory_sort);
        TextView sortText = (TextView) contentView.findViewById(R.id.tv_directory_sort);
        sortIcon = (ImageView) contentView.findViewById(R.id.iv_directory_sort);

        // Reverses the new adapter's list at once if reverse order was chosen during an earlier
        // opening.
        if (isReversedOrder) {
            sortText.setText("倒序");
            rotateSortIconUp();
            Collections.reverse(directoryAdapter.getData());
            directoryAdapter.notifyDataSetChanged();
        } else {
            sortText.setText("顺序");
            rotateSortIconDown();
        }

        // Reverses the adapter's list in place and flips the direction flag, so the next opening
        // starts in the same order.
        sortContainer.setOnClickListener(v -> {
            if (directoryAdapter.getData() == null) {
                return;
            }
            isReversedOrder = !isReversedOrder;
            Collections.reverse(directoryAdapter.getData());
            directoryAdapter.notifyDataSetChanged();
            if (isReversedOrder) {
                sortText.setText("倒序");
                rotateSortIconUp();
            } else {
                sortText.setText("顺序");
                rotateSortIconDown();
            }
        });

        // A tapped position is a position in the list as displayed. In reverse order it maps back
        // as size minus position minus one; for example, position 0 of 100 becomes index 99. A
        // cached file longer than 50 bytes jumps straight there. Otherwise onPageModeChanged
        // downloads it, and the loading image stays until onSuccessDown.
        directoryAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            ReadSettings.getInstance().setChapterPosition(String.valueOf(bookId), position, 0, 0);
            int adjustedPosition = isReversedOrder ? (chapters.size() - position - 1) : position;
            currentChapterIndex = adjustedPosition;

            setLoadingVisible(true);

            Subscription subscription = Observable.<File>create(subscriber -> {
                subscriber.onNext(BookFileCache.getInstance().getSubFile(String.valueOf(bookId), String.valueOf(chapters.get(currentChapterIndex).getBookChapterId())));
                subscriber.onCompleted();
            })
                    .map(file -> file.length() > 50L)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((Action1<Boolean>) isSuccess -> {
                        if (isSuccess) {
                            setLoadingVisible(false);
                            readView.jumpToChapter(currentChapterIndex);
                        } else {
                            onPageModeChanged(currentChapterIndex);
                        }
                    });
            rxManager.add(subscription);

            directoryAdapter.setSelectedPosition(position);
            directoryDialog.dismiss();
        });

        // First fade of the seek bar, one second after the dialog opens.
        hideHandler = new HideHandler();
        Message message = hideHandler.obtainMessage(1);
        hideHandler.sendMessageDelayed(message, 1000L);
        directoryDialog.show();
        LogControlManager.getInstance().insertOrUpdateAppReadDirectoryClick();
    }

    /**
     * Removes any pending fade and posts a new one, so the bar goes transparent one second after
     * the last activity. It needs hideHandler, which exists only after the directory dialog has
     * been opened.
     */
    public void restartHideTimer() {
        hideHandler.removeMessages(1);
        Message message = hideHandler.obtainMessage(1);
        hideHandler.sendMessageDelayed(message, 1000L);
    }

    /**
     * Passes spacing 1.0, 1.5 or 2.0 to the widget for the checked button. Any other id is
     * ignored.
     */
    private class LineSpaceListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int selection = group.getCheckedRadioButtonId();
            if (selection == R.id.rbSpaceSmall) {
                readView.setLineSpace(1.0F);
            } else if (selection == R.id.rbSpaceNormal) {
                readView.setLineSpace(1.5F);
            } else if (selection == R.id.rbSpaceBig) {
                readView.setLineSpace(2.0F);
            }
        }
    }

    /**
     * Only the five day themes can be chosen here. Theme 5 is reached through toggleNightMode.
     */
    private class ThemeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int selection = group.getCheckedRadioButtonId();
            if (selection == R.id.rbThemeKraft) {
                applyTheme(0);
            } else if (selection == R.id.rbThemeWhite) {
                applyTheme(1);
            } else if (selection == R.id.rbThemeGreen) {
                applyTheme(2);
            } else if (selection == R.id.rbThemePink) {
                applyTheme(3);
            } else if (selection == R.id.rbThemeBlack) {
                applyTheme(4);
            }
        }
    }

    /**
     * Turns the sort icon from 0 to 180 degrees in 300 ms for reverse order.
     */
    private void rotateSortIconUp() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sortIcon, "rotation", 0f, 180f);
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Turns the sort icon from -180 back to 0 degrees in 300 ms for normal order.
     */
    private void rotateSortIconDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sortIcon, "rotation", -180f, 0f);
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Message 1 makes the directory seek bar fully transparent. It is created on the main thread,
     * so it handles its messages on the main looper.
     */
    private class HideHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1 && directorySeekBar != null) {
                directorySeekBar.setAlpha(0f);
            }
        }
    }

    /**
     * The font size stays between 14 and 22. At 14 this button does nothing; at 15 it sets 14 on
     * the widget and updates the label.
     */
    private void decreaseFontSize() {
        int currentFontSize = ReadSettings.getInstance().getFontSize();
        if (currentFontSize > 14) {
            readView.setFontSize(--currentFontSize);
            binding.readSetting.tvFontSize.setText(String.valueOf(currentFontSize));
        }
    }

    /**
     * At 21 this sets 22; at 22 it does nothing.
     */
    private void increaseFontSize() {
        int currentFontSize = ReadSettings.getInstance().getFontSize();
        if (currentFontSize < 22) {
            readView.setFontSize(++currentFontSize);
            binding.readSetting.tvFontSize.setText(String.valueOf(currentFontSize));
        }
    }

    /**
     * Entering night saves the current theme and sets brightness 51. Leaving sets brightness 204
     * and restores the saved theme, or theme 0 if the saved one was itself night. The adapter
     * refresh redraws the menu cells with the titles and icons applyTheme just set.
     */
    private void toggleNightMode() {
        toggleMenu();
        if (ReadSettings.getInstance().getTheme() != 5) {
            int currentTheme = ReadSettings.getInstance().getTheme();
            ReadSettings.getInstance().setLastReadTheme(currentTheme);
            applyTheme(5);
            applyBrightness(51, binding.readSetting.seekBarBrightness);
        } else {
            applyBrightness(204, binding.readSetting.seekBarBrightness);
            applyTheme(ReadSettings.getInstance().getLastReadTheme() == 5
                    ? 0
                    : ReadSettings.getInstance().getLastReadTheme());
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Posts a shelf refresh event and reports the page count each time the screen stops, so
     * leaving and coming back reports again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().post("BOOK_SHEKF_REFRESH", "");
        if (reportPresenter != null) {
            reportPresenter.reportReadCount(String.valueOf(bookId), "1", String.valueOf(readPageCount), "", "", "");
        }
    }

    /**
     * Detaches the presenter, unregisters the battery receiver, closes Realm and unbinds both
     * download callbacks, so no later callback reaches this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readPresenter != null) {
            readPresenter.detachView();
        }
        unregisterReceiver(batteryReceiver);
        releaseRealm();
        OssUtils.getInstance().unBindCallback();
        OssBatchUtils.getInstance().unBindCallback();
    }

    /**
     * Cancel carries out the pending action without adding the book. Submit adds the book at the
     * current chapter, and showShelfAddResult carries out the action once the add succeeds. With
     * no chapters loaded, submit acts like cancel, since there is no chapter to save.
     */
    private void showExitDialog() {
        AddShelfDialog.createDialog(getActivity(), v -> {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    if (pendingAction == ACTION_EXIT) {
                        finish();
                    } else if (pendingAction == ACTION_OPEN_BOOK) {
                        Navigator.getInstance().openBook(getActivity(), bookId, 0, bookCategoryId, bookName, bookAuthorId);
                        showMenu();
                    } else if (pendingAction == ACTION_SHELF) {
                        ActivityUtils.startActivity(TabUI.class);
                        finish();
                        RxBus.getInstance().post("TAB_SHELF", "");
                    }
                    break;
                case R.id.tv_submit:
                    if (chapters == null || chapters.size() == 0) {
                        if (pendingAction == ACTION_EXIT) {
                            finish();
                        } else if (pendingAction == ACTION_OPEN_BOOK) {
                            Navigator.getInstance().openBook(getActivity(), bookId, 0, bookCategoryId, bookName, bookAuthorId);
                            showMenu();
                        } else if (pendingAction == ACTION_SHELF) {
                            ActivityUtils.startActivity(TabUI.class);
                            finish();
                            RxBus.getInstance().post("TAB_SHELF", "");
                        }
                        return;
                    }
                    DownloadItem bookContent = chapters.get(currentChapterIndex);
                    readPresenter.addToShelf(bookId, bookContent.getBookChapterId(), bookAuthorId, bookImg, bookStatus, bookName, bookAuthor, bookCategoryId, bookCategoryName, String.valueOf(currentChapterIndex));
                    break;
            }
        });
    }

    /**
     * Leaves through the normal back handling when on the shelf; otherwise it asks about the shelf
     * first.
     */
    private void handleBack() {
        if (isOnShelf) {
            onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Returns 0 because initContentView sets the layout itself through data binding.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Menu toggles the bars. Back always records an exit and closes one layer per press: first the
     * settings panel together with the open bars, then the bars, and only then leaves through
     * handleBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                toggleMenu();
                return true;
            case KeyEvent.KEYCODE_BACK:
                pendingAction = ACTION_EXIT;
                if (isViewVisible(binding.readSetting.settingPanel)) {
                    hideViews(binding.readSetting.settingPanel);
                    toggleMenu();
                    return true;
                } else if (isViewVisible(binding.readBottom.bottomBar)) {
                    showMenu();
                    return true;
                } else {
                    handleBack();
                    return true;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for shelf status on every resume, so a book added or removed on another screen updates
     * isOnShelf.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (readPresenter != null) {
            readPresenter.loadShelfStatus(bookId);
        }
    }

    /**
     * Position 0 opens the directory once chapters exist, 1 toggles the settings panel, and 2
     * switches between day and night.
     */
    private class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    showMenu();
                    if (chapters != null) {
                        showDirectoryDialog();
                    }
                    break;
                case 1:
                    if (isViewVisible(binding.readSetting.settingPanel)) {
                        hideViews(binding.readSetting.settingPanel);
                    } else {
                        showViews(binding.readSetting.settingPanel);
                    }
                    break;
                case 2:
                    toggleNightMode();
                    LogControlManager.getInstance().insertOrUpdateAppReadChangeModelClick();
                    break;
                default:
                    break;
            }
        }
    }
}
