/*
 * Runs the reading screen for one book. It works out the book and starting chapter from the
 * launching intent, loads the chapter list from the local cache and then from the server, and
 * builds a page-turning widget over that list. Chapter moves go through onVipChapterChanged. That
 * method opens a cached free chapter or fetches its text, and for VIP chapters it runs the
 * auto-subscribe check, the price lookup and the purchase popups first. initData attaches four
 * presenters and onDestroy detaches them; their results come back through the on* callbacks, which
 * share chapters, currentChapterIndex, bookId and isOnShelf with the widget events and dialogs.
 * onPause saves shelf progress and reports reading time, and a weakly held handler tracks batch
 * download progress.
 */
package com.selnovik.xuetang.book.component.activity.read;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.bumptech.glide.Glide;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.book.component.activity.book.BookDirectoryActivity;
import com.selnovik.xuetang.book.component.activity.center.WelfareCenterContract;
import com.selnovik.xuetang.book.component.activity.center.WelfareCenterPresenter;
import com.selnovik.xuetang.book.component.activity.model.BatchBookChapterDownloadModel;
import com.selnovik.xuetang.book.component.activity.model.BookCacheEvent;
import com.selnovik.xuetang.book.component.activity.model.BookChapterDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookChapterModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookMonthlyRankModel;
import com.selnovik.xuetang.book.component.activity.model.BookShareModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.BookWeeklyDonateModel;
import com.selnovik.xuetang.book.component.activity.model.BookWeeklyRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ChapterPriceModel;
import com.selnovik.xuetang.book.component.activity.model.FreeChapterModel;
import com.selnovik.xuetang.book.component.activity.model.HasConsumeChapterModel;
import com.selnovik.xuetang.book.component.activity.model.LyDonateModel;
import com.selnovik.xuetang.book.component.activity.model.NewsModel;
import com.selnovik.xuetang.book.component.activity.model.NewsRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReadBookModel;
import com.selnovik.xuetang.book.component.activity.model.UserAutoCancelModel;
import com.selnovik.xuetang.book.component.activity.model.UserAutoCreateModel;
import com.selnovik.xuetang.book.component.activity.model.UserAutoIsBookModel;
import com.selnovik.xuetang.book.component.activity.model.UserShelfIsBookModel;
import com.selnovik.xuetang.book.component.activity.model.UserSignInfoModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.book.component.activity.read.chapter.ChapterContract;
import com.selnovik.xuetang.book.component.activity.read.chapter.ChapterPresenter;
import com.selnovik.xuetang.book.component.activity.read.readtime.ReadTimeContract;
import com.selnovik.xuetang.book.component.activity.read.readtime.ReadTimePresenter;
import com.selnovik.xuetang.book.component.adapter.ReadMenuAdapter;
import com.selnovik.xuetang.book.component.adapter.ReportAdapter;
import com.selnovik.xuetang.book.component.data.BookCacheManager;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.data.BookShelfCache;
import com.selnovik.xuetang.book.component.data.ReadProgressStore;
import com.selnovik.xuetang.book.component.databinding.ComponentBookActivityReadBinding;
import com.selnovik.xuetang.book.component.popup.BuyBookPopup;
import com.selnovik.xuetang.book.component.popup.ChapterPricePopup;
import com.selnovik.xuetang.book.component.popup.CopyrightPopup;
import com.selnovik.xuetang.book.component.popup.ReadMenuPopup;
import com.selnovik.xuetang.book.component.widget.BaseReadView;
import com.selnovik.xuetang.book.component.widget.OnReadStateChangeListener;
import com.selnovik.xuetang.book.component.widget.PageWidget;
import com.selnovik.xuetang.book.component.widget.PageWidgetHorizontal;
import com.selnovik.xuetang.book.component.widget.PageWidgetNone;
import com.selnovik.xuetang.book.component.widget.PageWidgetVertical;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.data.ReadPrefs;
import com.tortalor.baselayer.mask.MaskManager;
import com.tortalor.baselayer.pay.PayVerifyState;
import com.tortalor.baselayer.rxbus.RxBusHelper;
import com.tortalor.baselayer.share.ShareContent;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.userwallet.UserWallet;
import com.tortalor.baselayer.utils.BrightnessUtils;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.ScreenUtils;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.dialog.CommonDialog;
import com.tortalor.baselayer.widget.dialog.DataBean;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.tortalor.baselayer.widget.view.reward.WelfareDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the seek bar listener for both the chapter bar and the brightness bar, the view
 * contracts of the four presenters, the callbacks of the two purchase popups and the page widget's
 * read-state listener. Every asynchronous result and every page event therefore arrives here as a
 * method call that reads or changes the shared reading state.
 */
public class ReadActivity extends BaseAppActivity implements SeekBar.OnSeekBarChangeListener,
        WelfareCenterContract.View, ReadContract.View,
        ReadTimeContract.View, ChapterContract.View,
        BuyBookPopup.Callback, ChapterPricePopup.Callback, OnReadStateChangeListener {

    private final static String TAG = LogUtils.getInstance().getTag(ReadActivity.class);

    private String bookName;
    private String bookAuthor;
    private String bookCover;

    /**
     * Menu popup under the top bar, with cache, report, detail, shelf, home, day/night and share
     * actions. Its callbacks are wired in initView.
     */
    private ReadMenuPopup menuPopup;

    /**
     * Views inside the free-chapter cache dialog. startCacheFreeChapters inflates them again on
     * each run, and onChapterDetail updates them while that dialog is showing.
     */
    private View progressView;
    private ProgressBar progressBar;
    private TextView progressPercent;
    private TextView progressNum;
    /**
     * Per-chapter purchase popup, created in initView. onPause, onKeyDown and onChapterDetail all
     * check whether it is showing.
     */
    private ChapterPricePopup chapterPricePopup;
    /**
     * Whole-book purchase popup, used when onChapterPrice finds that the book is sold as a whole.
     */
    private BuyBookPopup buyBookPopup;
    private BaseButton goRechargeButton;
    /**
     * Bottom sheet for casting monthly tickets. initTicketDialog fills the ticket views declared
     * around it, and onMonthlyRank and onUserWallet update them.
     */
    private Dialog ticketDialog;
    private ImageView ticketBookImage;
    private TextView ticketRanking, ticketFewNum, ticketNum;
    private TextView ticketAvailableNum, wantTicket, ticketOne, ticketTwo,
            ticketFive, ticketAll;
    private LinearLayout ticketFewNumLayout;
    private TextView ticketKeepNo1;
    /**
     * Bottom sheet for casting recommend tickets. It mirrors the ticket sheet and is updated from
     * onWeeklyRecommend and onUserWallet.
     */
    private Dialog recommendDialog;
    private ImageView recommendBookImage;
    private TextView recommendRanking, recommendFewNum;
    private TextView recommendOne, recommendTwo,
            recommendFive, recommendAll;
    private TextView recommendAvailableNum;
    private ReadMenuAdapter menuAdapter;
    private TextView recommendTotal;
    private LinearLayout recommendFewNumLayout;
    private TextView recommendKeepNo1;
    /**
     * Report dialog built by showReportDialog. onReportResult closes it after a successful report.
     */
    private AlertDialog reportDialog;
    /**
     * Buy button of the whole-book popup. onBuyBook disables it so a purchase is not started
     * twice, and onResume or a failed chapter fetch enables it again.
     */
    private BaseButton buyButton;
    /**
     * Last successful price reply. onBuyBook keeps it to compare the user's coins against the
     * book's sale price.
     */
    private ChapterPriceModel chapterPrice;
    /**
     * Set when the user buys the whole book. The next reply for the current chapter clears it,
     * shows the success message and adds the book to the shelf.
     */
    private boolean isPendingPurchase;
    /**
     * Chapter id passed in the parameter map. onChapterList turns it into currentChapterIndex once
     * the server list arrives, because only then can the id be matched to a position.
     */
    private String targetChapterId;
    /**
     * Chapter ids from the last book cache event. updateDownloadProgress compares its size with
     * downloadedCount to know when the counter can be hidden.
     */
    private List<String> downloadChapterIds;

    /**
     * Presenters created and attached in initData and detached in onDestroy. Each one reports back
     * through the matching on* methods of this class.
     */
    ReadTimePresenter readTimePresenter;
    WelfareCenterPresenter welfareCenterPresenter;
    ChapterPresenter chapterPresenter;
    ComponentBookActivityReadBinding binding;
    /**
     * Free-chapter cache dialog. onChapterDetail advances its progress only while it is showing.
     */
    CommonDialog cacheDialog;
    CopyrightPopup copyrightPopup;
    ReadPresenter presenter;
    ShareDialog shareDialog;
    /**
     * Channel picked in the share dialog. It is stored so onBookShare can share to that channel
     * once the server's share info arrives.
     */
    String shareChannel;

    /**
     * Page-turning view inside pageContainer. initPageWidget replaces it on every call, so a
     * reference taken before a chapter list reload or a page mode change points at a detached
     * widget.
     */
    private BaseReadView pageWidget;

    /**
     * Up to four intent models can describe the book. Of these, bookShelf and bookDetail also
     * drive the cover images, the batch download page, the book end page and the router
     * parameters.
     */
    private BookShelfModel bookShelf;
    private BookDetailModel bookDetail;
    private String fromPage;
    private String bookId;
    private NewsRecommendModel newsRecommend;
    private NewsModel newsBook;

    /**
     * Free chapters being cached. Its size is the denominator of the cache progress, and each
     * detail request carries the chapter's position in this list as its index.
     */
    List<FreeChapterModel> freeChapters = new ArrayList<>();

    /**
     * Labels of the bottom menu grid, paired by position with themeIcons. MenuItemClickListener
     * handles positions 0 to 3 in this same order.
     */
    private String[] themeNames = {
            "目录", "设置", "赞赏", "评论"
    };
    private int[] themeIcons = {
            R.drawable.selector_book_read_catalog,
            R.drawable.selector_book_read_setting,
            R.drawable.selector_book_read_donate,
            R.drawable.selector_book_read_review
    };

    /**
     * Chapter list shared by the page widget, the chapter seek bar and all navigation. The cached
     * list fills it first, and onChapterList replaces it with the server list.
     */
    private List<BookChapterModel> chapters = new ArrayList<>();

    /**
     * Index into chapters of the chapter being read. The intent, the seek bar, the previous and
     * next buttons, the widget callbacks and onChapterList all set it.
     */
    private int currentChapterIndex = 0;

    private String readType = "1";

    private String isShowCopyRight = null;

    /**
     * Number of batch-downloaded chapters saved so far. Each message 1 sent to the handler raises
     * it by one.
     */
    private int downloadedCount = 0;

    private ReadHandler handler = new ReadHandler(this);

    /**
     * Last chapter index passed to updateChapterIngot, or -1 before the first change. ingotCount
     * counts distinct consecutive indexes, so the reward is requested on the second one.
     */
    private int lastIngotChapterId = -1;
    private int ingotCount = 0;
    /**
     * Page turns counted by onPageChanged and sent with each read time report. reportReadTime does
     * not clear it, so the count keeps growing across pauses.
     */
    private int slideCount = 0;
    /**
     * Bounds of the current reading span in epoch milliseconds. onResume sets the start, and
     * reportReadTime sets the end, sends both and sets both back to zero.
     */
    private long readEndTime = 0;
    private long readStartTime = 0;
    /**
     * Timestamp sent with each read record upload, both for prefetched chapters and for batch
     * cache events.
     */
    private long purchaseTime =0;

    /**
     * True only while PageModeCheckListener rebuilds the widget. While it is true,
     * showCopyrightPopup returns at once.
     */
    boolean isRefreshingPage = false;

    /**
     * Whether the book is on the user's shelf, set from onShelfState or onAddedToShelf. When it is
     * false, handleBack offers to add the book, and onChapterChanged may add the book
     * automatically.
     */
    boolean isOnShelf = false;

    /**
     * Set when the confirm button of the add-to-shelf dialog starts the add. onAddedToShelf then
     * finishes the activity instead of staying on the page.
     */
    boolean isAddingToShelf = false;

    /**
     * Map passed under the parameter extra. It can supply models that are still missing, a book id
     * that overrides the models' ids, and a target chapter id.
     */
    private Map<String, Object> extraParams;

    /**
     * Requests write access to storage before the base class setup runs. A denial shows a message
     * and finishes the activity; a grant needs no further step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                new MessageDialog(ReadActivity.this)
                        .setMessage(getString(R.string.component_my_get_permission_write)).showDialog();
                finish();
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Enables the buy button again on return, for example from the wallet and recharge pages
        // that onBuyBook opens when coins are short.
        if(buyButton!=null)
        {
            buyButton.setEnable(true);
        }
        // Starts a new reading span; onPause reports it through reportReadTime.
        readStartTime = System.currentTimeMillis();
        // Syncs the auto-subscribe switch with the stored flag, which the subscribe callbacks may
        // have changed while the screen was hidden.
        if (ReadProgressStore.getInstance().isAutoSubscribe(bookId)) {
            binding.readSetting.autoSubscribe.setChecked(true);
        } else {
            binding.readSetting.autoSubscribe.setChecked(false);
        }
        //判断是否已在书架上
        if (NetworkUtils2.getInstance().isConnected(this) && UserLogin.hasLogin()) {
            // Shelf state is requested only when online and logged in; otherwise the book counts
            // as not on the shelf, so leaving will offer to add it. Both the user id and bookId
            // must be numeric, because Integer.parseInt throws otherwise.
            presenter.checkInShelf(Integer.parseInt(UserLogin.getUserLogin().getUserId()), Integer.parseInt(bookId));
        } else {
            isOnShelf = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the span that began in onResume before the menus close and progress is saved.
        reportReadTime();
        //隐藏菜单
        hideViews(new View[]{binding.readTop.topLayout, binding.readBottom.bottomLayout});
        hideMenus();

        // The shelf save and the progress upload are skipped entirely while the chapter price
        // popup is showing.
        if (!chapterPricePopup.isShowing()) {
            // Reads the book's file from BookShelfCache and parses it as a shelf model. A file of
            // 50 bytes or fewer gives an empty string, which skips the shelf update but still
            // posts the two refresh events below.
            Subscription subscription = getChapterFile()
                    .flatMap(file -> {
                        if (file.length() > 50) {
                            return readChapterText(file);
                        }
                        return Observable.create((Observable.OnSubscribe<String>) emitter -> {
                            emitter.onNext("");
                            emitter.onCompleted();
                        });
                    })
                    .compose(RxBusHelper.applySchedulers())
                    .subscribe(content -> {

                        if (!TextUtils.isEmpty(content)) {

                            final Type type = new TypeToken<BookShelfModel>() {
                            }.getType();
                            final BookShelfModel bookShelf = new Gson().fromJson(content, type);
                            // The stored position's first element is a zero-based chapter index,
                            // while the shelf model keeps a one-based page index. For example,
                            // index 4 is stored as 5, which is why 1 is subtracted when the
                            // chapter title is looked up.
                            bookShelf.setBookPageIndex(ReadProgressStore.getInstance().getReadPosition(bookId)[0] + 1);
                            //设置最近阅读的章节
                            if (null != chapters && bookShelf.getBookPageIndex() - 1 < chapters.size()) {
                                bookShelf.setCurrentTitle(chapters.get(bookShelf.getBookPageIndex() - 1).getChapterTitle());
                            }
                            bookShelf.setSystemTime(System.currentTimeMillis());
                            // The save runs on the timer's default computation scheduler with no
                            // delay, which keeps file writes off the main thread.
                            Subscription subscription2 = Observable.timer(0, TimeUnit.SECONDS)
                                    .subscribe(tick -> BookShelfCache.getInstance().saveBookShelf(bookId, bookShelf));
                            rxManager.add(subscription2);
                        }
                        //更新本地书架
                        rxManager.post("exst_read", "");
                        rxManager.post("on_update_bookshelf_sort", "");

                        // Progress is uploaded only when at least one chapter follows the current
                        // one. With 10 chapters that means indexes 0 to 8. An anonymous user is
                        // sent as an empty user id.
                        if (chapters != null && chapters.size() > currentChapterIndex + 1) {
                            final String chapterId = String.valueOf(chapters.get(currentChapterIndex).getChapterId());
                            //上传阅读进度
                            presenter.uploadReadProgress(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapterId);
                        }
                    });
            rxManager.add(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queued messages and nulling the field makes ReadHandler and onBatchDownload
        // drop any download messages that come later.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Sends the final font size, background and page mode as analytics events when the screen
        // closes.
        reportFontSizeEvent();
        reportBgColorEvent();
        reportPageTurnEvent();

        if (null != presenter) {
            presenter.detachView();
        }
        if (null != welfareCenterPresenter) {
            welfareCenterPresenter.detachView();
        }
        if (null != readTimePresenter) {
            readTimePresenter.detachView();
        }
        if (null != chapterPresenter) {
            chapterPresenter.detachView();
        }
    }

    /**
     * Returns the file that BookShelfCache keeps for this book, which onPause parses as a shelf
     * model. The lookup happens when this method is called, and the observable only emits the file
     * it already found.
     */
    private Observable<File> getChapterFile() {
        File file = BookShelfCache.getInstance().getBookFile(bookId);
        return Observable.create(emitter -> {
            emitter.onNext(file);
            emitter.onCompleted();
        });
    }

    /**
     * Reads the whole file into a string as soon as the method is called, before anyone
     * subscribes. The observable then emits that one string and completes.
     */
    private Observable<String> readChapterText(File file) {

        String content = FileUtils.getInstance().readString(file);

        return Observable.create(emitter -> {
            emitter.onNext(content);
            emitter.onCompleted();
        });
    }

    //上传阅读时长
    private void reportReadTime() {
        // Sends the user id when logged in and the device id otherwise, never both. The page-turn
        // count and the span bounds are sent as strings.
        readEndTime = System.currentTimeMillis();
        readTimePresenter.uploadReadTime(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                bookId,
                !UserLogin.hasLogin() ? DeviceIdUtils.getInstance().getDeviceId() : "",
                String.valueOf(slideCount), String.valueOf(3),
                String.valueOf(readStartTime), String.valueOf(readEndTime));
        // Setting both times to zero marks the span as closed until onResume starts the next one.
        readStartTime = 0;
        readEndTime = 0;
    }

    /**
     * Sends the stored text size as an analytics event under the key zihao.
     */
    private void reportFontSizeEvent() {
        //上报设置的字体大小
        int fontSize = ReadProgressStore.getInstance().getTextSize();
        Map<String, String> map = new HashMap<>(4);
        map.put("zihao", String.valueOf(fontSize));
        MobclickAgent.onEvent(this, "zihao", map);
    }

    /**
     * Maps the stored theme number 0 to 5 to a label for the beijing event. Any other number sends
     * an empty label.
     */
    private void reportBgColorEvent() {
        //上报设置的颜色
        String bgName = "";
        switch (ReadProgressStore.getInstance().getTheme()) {
            case 0:
                bgName = "牛皮纸";
                break;
            case 1:
                bgName = "灰色";
                break;
            case 2:
                bgName = "绿色";
                break;
            case 3:
                bgName = "粉色";
                break;
            case 4:
                bgName = "黑色";
                break;
            case 5:
                bgName = "夜间";
                break;
            default:
                break;
        }
        Map<String, String> map = new HashMap<>(4);
        map.put("beijing", bgName);
        MobclickAgent.onEvent(this, "beijing", map);
    }

    /**
     * Maps the stored page mode 0 to 3, which uses the same numbering as initPageWidget, to a
     * label for the fanye event. Other values send an empty label.
     */
    private void reportPageTurnEvent() {
        String turnName = "";
        switch (ReadProgressStore.getInstance().getPageMode()) {
            case 0:
                turnName = "覆盖";
                break;
            case 1:
                turnName = "上下";
                break;
            case 2:
                turnName = "无";
                break;
            case 3:
                turnName = "仿真";
                break;
            default:
                break;
        }

        Map<String, String> map = new HashMap<>(4);
        map.put("fanye", turnName);
        MobclickAgent.onEvent(this, "fanye", map);
    }

    /**
     * A new intent for the running activity reads the extras again and rebuilds the popups,
     * dialogs and page widget through initView, which also reloads the chapter list. Models that
     * the new intent leaves out keep their old values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        initView();
    }

    /**
     * Sets the window to full screen before data binding inflates the layout, so the reading
     * layout is laid out without system bars.
     */
    @Override
    protected void setContentLayout() {
        //设置全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        isFullScreen = true;
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_read);
    }

    /**
     * Creates and attaches the four presenters before initIntent, because parseIntent calls
     * presenter methods as soon as it has a book id.
     */
    @Override
    protected void initData() {
        chapterPresenter = new ChapterPresenter(this);
        presenter = new ReadPresenter(this);
        welfareCenterPresenter = new WelfareCenterPresenter(this);
        readTimePresenter = new ReadTimePresenter(this);
        presenter.attachView(this);
        welfareCenterPresenter.attachView(this);
        readTimePresenter.attachView(this);
        chapterPresenter.attachView(this);
        initIntent();
        bindClickListeners();
        bindChapterLoaders();
    }

    /**
     * Hides the system UI, reads the launching intent and starts the loading animation, in that
     * order.
     */
    private void initIntent() {
        hideSystemUI();
        parseIntent(getIntent());
        initLoadingView();
    }

    /**
     * Builds the popups and dialogs, then loads the cached chapter list. The page widget and the
     * settings panel are first built from that cache, and onChapterList rebuilds them later from
     * the server list.
     */
    @Override
    protected void initView() {

        menuPopup = new ReadMenuPopup(this);
        menuPopup.setCallback(new ReadMenuPopup.Callback() {
            @Override
            public void onCacheFreeChapters() {
                startCacheFreeChapters();
            }

            @Override
            public void onReport() {
                showReportDialog();
            }

            @Override
            public void onBookDetail() {
                openBookDetail();
            }

            @Override
            public void onBookShelf() {
                openBookShelf();
            }

            @Override
            public void onHome() {
                openHome();
            }

            @Override
            public void onDayNight() {
                toggleNightMode();
            }

            @Override
            public void onShare() {
                shareBook();
            }
        });
        // The menu label names the mode that toggling would switch to. Theme 5 is the night theme
        // that toggleNightMode switches in and out of.
        if (ReadProgressStore.getInstance().getTheme() != 5) {
            menuPopup.setDayNightText(ReadActivity.this.getString(R.string._book_read_mode_night));
        } else {
            menuPopup.setDayNightText(ReadActivity.this.getString(R.string._book_read_mode_day));
        }

        chapterPricePopup = new ChapterPricePopup(this);
        // Both purchase popups are not focusable, so the back key still reaches onKeyDown, which
        // closes the popup and the reader.
        chapterPricePopup.setFocusable(false);
        chapterPricePopup.setCallback(this);
        buyBookPopup = new BuyBookPopup(this);
        buyBookPopup.setFocusable(false);
        buyBookPopup.setCallback(this);

        copyrightPopup = new CopyrightPopup(this);
        // Both dialogs load their cover from whichever model parseIntent set. When both models are
        // present, the shelf model's cover is requested last.
        initRecommendDialog();
        initTicketDialog();

        // Reads the cached chapter list, then builds the widget and the settings from it. An empty
        // or null cache still builds the widget, but initPageWidget then loads no page.
        Subscription subscription = Observable.create((Observable.OnSubscribe<List<BookChapterModel>>) emitter -> {
            List<BookChapterModel> cachedChapters = BookCacheManager.getInstance().getChapterList(bookId);
            emitter.onNext(cachedChapters);
            emitter.onCompleted();
        }).compose(RxBusHelper.applySchedulers())
                .subscribe(cachedChapters -> {
                    this.chapters = cachedChapters;
                    initPageWidget();
                    initSettingsViews();

                    // The server list is requested only when online, so offline reading uses the
                    // cached list alone.
                    if (NetworkUtils2.getInstance().isConnected(this)) {
                        presenter.loadChapterList(bookId, readType, !UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId());
                    }
                });
        rxManager.add(subscription);
    }

    /**
     * Subscribes to two rx bus events. The book cache event starts a batch download, and the other
     * event sends message 2 to the handler, which shows the cache tip.
     */
    private void bindChapterLoaders() {
        //缓存整本书的章节
        rxManager.on("book_all_cache", event -> {
            onBookCacheReady((BookCacheEvent) event);
        });
        rxManager.on("chapter_laster_pager", event -> handler.sendEmptyMessageDelayed(2, 0));
    }

    /**
     * Binds each control to its handler. The previous and next buttons move a whole chapter, not a
     * single page.
     */
    private void bindClickListeners() {

        binding.cacheTip.setOnClickListener(v -> BookRouter.getInstance().openCachePage(this));
        binding.readBottom.recommendButton.setOnClickListener(v -> onRecommendClick());
        binding.readBottom.ticketButton.setOnClickListener(v -> onTicketClick());
        binding.readBottom.bookInfo.setOnClickListener(v -> onShelfDetailClick());
        binding.readTop.backIcon.setOnClickListener(v -> handleBack());
        binding.readTop.moreIcon.setOnClickListener(v -> showChapterMenu());
        binding.readBottom.prevChapter.setOnClickListener(v -> prevPage());
        binding.readBottom.nextChapter.setOnClickListener(v -> nextPage());
        binding.readSetting.fontMinus.setOnClickListener(v -> decreaseFontSize());
        binding.readSetting.fontPlus.setOnClickListener(v -> increaseFontSize());
        binding.readSetting.lineSpaceMinus.setOnClickListener(v -> decreaseLineSpace());
        binding.readSetting.lineSpacePlus.setOnClickListener(v -> increaseLineSpace());
        binding.readTop.downloadIcon.setOnClickListener(v -> onDownloadClick());
    }

    /**
     * Later models overwrite earlier ones for bookId, name, author and cover, in the order shelf,
     * detail, news, then news recommendation. The parameter map then fills only the models that
     * are still null, but its bookId overrides every earlier one.
     */
    private void parseIntent(Intent intent) {
        currentChapterIndex = intent.getIntExtra("currentChapterIndex", 0);
        fromPage = intent.getStringExtra("form");
        isShowCopyRight = intent.getStringExtra("isShowCopyRight");
        extraParams = (Map<String, Object>) intent.getSerializableExtra("parameter");

        if (intent.getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelfModel) intent.getSerializableExtra("bookShelf");
            bookId = bookShelf.getBookId();
            bookName = bookShelf.getBookName();
            bookAuthor = bookShelf.getBookAuthor();
            bookCover = bookShelf.getBookCover();
            ReadProgressStore.getInstance().saveBookName(bookId, bookName);
        }
        if (intent.getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailModel) intent.getSerializableExtra("bookDetail");
            bookId = String.valueOf(bookDetail.getBookId());
            bookName = bookDetail.getBookName();
            bookAuthor = bookDetail.getBookAuthor();
            bookCover = bookDetail.getBookCover();

            //将详情保存到缓存中
            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> BookCacheManager.getInstance().saveBookDetail(bookId, bookDetail));
            rxManager.add(subscription);

            ReadProgressStore.getInstance().saveBookName(bookId, bookDetail.getBookName());
        }

        // News items reuse the reader: the news id serves as the book id, and the first thumbnail,
        // if there is one, serves as the cover.
        if (intent.getSerializableExtra("newsBook") != null) {
            newsBook = (NewsModel) intent.getSerializableExtra("newsBook");
            bookId = newsBook.newsId;
            bookName = newsBook.title;
            bookAuthor = newsBook.from;

            if (null != newsBook.thumbArr && newsBook.thumbArr.size() > 0) {
                bookCover = newsBook.thumbArr.get(0);
            }
            ReadProgressStore.getInstance().saveBookName(bookId, bookName);
        }

        if (intent.getSerializableExtra("newsRecommend") != null) {
            newsRecommend = (NewsRecommendModel) intent.getSerializableExtra("newsRecommend");
            bookId = newsRecommend.newsId;
            bookName = newsRecommend.title;
            bookAuthor = newsRecommend.from;
            if (null != newsRecommend.thumbArr && newsRecommend.thumbArr.size() > 0) {
                bookCover = newsRecommend.thumbArr.get(0);
            }
            ReadProgressStore.getInstance().saveBookName(bookId, bookName);
        }

        if (extraParams != null) {
            if (bookShelf == null) {
                bookShelf = (BookShelfModel) extraParams.get("bookShelf");
            }

            if (bookDetail == null) {
                bookDetail = (BookDetailModel) extraParams.get("bookDetail");
            }

            if (null != extraParams.get("bookId")) {
                bookId = (String) extraParams.get("bookId");
            }

            if (null != extraParams.get("chapterId")) {
                targetChapterId = (String) extraParams.get("chapterId");
            }
        }

        // Report reasons are fetched only while none are stored in preferences; onReportTypes
        // stores them.
        if (null == ReadPrefs.getInstance().getReportTypes()) {
            //举报内容
            presenter.loadReportTypes();
        }

        // Book-specific requests need an id, and loadWeeklyRecommend also needs it to be numeric
        // because Integer.parseInt throws otherwise. The read-count request sends the user id, or
        // the device id for guests.
        if (null != bookId) {
            //书籍详情
            presenter.loadBookDetail(bookId);
            //月票排名
            presenter.loadMonthlyRank(bookId);
            //周推荐票
            presenter.loadWeeklyRecommend(Integer.parseInt(bookId));
            presenter.loadReadBook(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : DeviceIdUtils.getInstance().getDeviceId(), bookId);
        }
        presenter.loadConfig();
        //用户财富
        if (UserLogin.hasLogin()) {
            presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        }
        // Shows the stored font size between the size buttons.
        int fontSize = ReadProgressStore.getInstance().getFontSize();
        binding.readSetting.fontSize.setText(String.valueOf(fontSize));
    }

    /**
     * Does nothing while the activity is finishing, while the popup is already showing, or during
     * a page mode rebuild. Otherwise, after 600 ms it fills the full-screen popup with the book's
     * details and the stored theme.
     */
    private void showCopyrightPopup() {
        if (isFinishing() || copyrightPopup.isShowing() || isRefreshingPage) {
            return;
        }

        new Handler().postDelayed(() -> {
            copyrightPopup.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
            copyrightPopup.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
            copyrightPopup.setBookName(bookName);
            copyrightPopup.setAuthor(bookAuthor);
            copyrightPopup.setCover(bookCover);
            copyrightPopup.setCopyright(getResources().getString(R.string.book_copyright));
            copyrightPopup.setTheme(ReadProgressStore.getInstance().getTheme());
            copyrightPopup.showAtLocation(binding.readRoot, Gravity.NO_GRAVITY, 0, 0);
        }, 600);
    }

    /**
     * Builds the monthly ticket sheet again on each initView. Guests see a login link where the
     * balance would be. The 1, 2 and 5 buttons cast that many tickets, and the all button casts
     * monthTicket from the wallet cached by onUserWallet, or a default UserWallet's value when
     * none is cached.
     */
    private void initTicketDialog() {
        ticketDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.component_book_popup_ticket_consume, null);
        ticketDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        if (ticketDialog.getWindow() != null) {
            ticketDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        ticketDialog.setCanceledOnTouchOutside(true);
        ticketDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        ticketBookImage = (ImageView) ticketDialog.findViewById(R.id.ticketBookImage);
        ticketRanking = (TextView) ticketDialog.findViewById(R.id.ticketRanking);
        ticketFewNum = (TextView) ticketDialog.findViewById(R.id.ticketFewNum);
        ticketNum = (TextView) ticketDialog.findViewById(R.id.ticketNum);
        ticketAvailableNum = (TextView) ticketDialog.findViewById(R.id.ticketAvailableNum);
        wantTicket = (TextView) ticketDialog.findViewById(R.id.wantTicket);
        ticketOne = (TextView) ticketDialog.findViewById(R.id.ticketOne);
        ticketTwo = (TextView) ticketDialog.findViewById(R.id.ticketTwo);
        ticketFive = (TextView) ticketDialog.findViewById(R.id.ticketFive);
        ticketAll = (TextView) ticketDialog.findViewById(R.id.ticketAll);
        ticketKeepNo1 = (TextView) ticketDialog.findViewById(R.id.ticket_keep_No1);
        ticketFewNumLayout = (LinearLayout) ticketDialog.findViewById(R.id.ticketFewNumLayout);
        // When both models are present, both covers are requested, and the shelf model's request
        // is made last.
        if (bookDetail != null) {
            Glide.with(getApplicationContext()).load(bookDetail.getBookCover())
                    .centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(ticketBookImage);
        }
        if (bookShelf != null) {
            Glide.with(getApplicationContext()).load(bookShelf.getBookCover())
                    .centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(ticketBookImage);
        }
        ticketOne.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        ticketTwo.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        ticketFive.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        if (!UserLogin.hasLogin()) {
            ticketAvailableNum.setClickable(true);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            ticketAvailableNum.setText(getResources().getString(R.string.click_login_account));
        }

        // The balance text opens login when tapped. Once onUserWallet runs it becomes unclickable,
        // so the login link only works for guests.
        ticketAvailableNum.setOnClickListener(v -> {
            BookRouter.getInstance().openLogin(this, 1, null);
        });

        // A logged-in user casts the tickets and the sheet closes. A guest is sent to login with
        // buildRouterParams, which carries the models, the chapter index and the source page.
        ticketOne.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), bookId, "1");
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        ticketTwo.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), bookId, "2");
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        ticketFive.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), bookId, "5");
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        // Casts the whole cached monthly balance. A balance of 0 disables this button in
        // onUserWallet.
        ticketAll.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), bookId,
                        String.valueOf(CacheMemoryUtils.getInstance().get("userWallet", new UserWallet()).monthTicket));
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        wantTicket.setOnClickListener(v -> BookRouter.getInstance().openWeb(this, "我要月票", AppSettings.getTicketUrl(), null));
    }

    /**
     * Builds the recommend ticket sheet in the same way as the ticket sheet, except that the all
     * button casts the cached dayTicket balance. The link view is kept as a local because only its
     * listener needs it.
     */
    private void initRecommendDialog() {
        recommendDialog = new Dialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.component_book_popup_recommend_consume, null);
        recommendDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        if (recommendDialog.getWindow() != null) {
            recommendDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        recommendDialog.setCanceledOnTouchOutside(true);
        recommendDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        recommendBookImage = (ImageView) recommendDialog.findViewById(R.id.recommendBookImage);
        recommendRanking = (TextView) recommendDialog.findViewById(R.id.recommendRanking);
        recommendFewNum = (TextView) recommendDialog.findViewById(R.id.recommendFewNum);
        recommendAvailableNum = (TextView) recommendDialog.findViewById(R.id.recommendAvailableNum);
        TextView wantRecommend = (TextView) recommendDialog.findViewById(R.id.wantRecommend);
        recommendTotal = (TextView) recommendDialog.findViewById(R.id.recommendTotal);
        recommendFewNumLayout = (LinearLayout) recommendDialog.findViewById(R.id.recommendFewNumLayout);
        recommendOne = (TextView) recommendDialog.findViewById(R.id.recommendOne);
        recommendTwo = (TextView) recommendDialog.findViewById(R.id.recommendTwo);
        recommendFive = (TextView) recommendDialog.findViewById(R.id.recommendFive);
        recommendAll = (TextView) recommendDialog.findViewById(R.id.recommendAll);
        recommendKeepNo1 = (TextView) recommendDialog.findViewById(R.id.recommend_keep_No1);
        recommendOne.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        recommendTwo.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        recommendFive.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        if (!UserLogin.hasLogin()) {
            recommendAvailableNum.setClickable(true);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            recommendAvailableNum.setText(getResources().getString(R.string.click_login_account));
        }

        recommendAvailableNum.setOnClickListener(v -> {
            BookRouter.getInstance().openLogin(this, 1, null);
        });

        if (bookDetail != null) {
            Glide.with(getApplicationContext()).load(bookDetail.getBookCover())
                    .centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(recommendBookImage);
        }
        if (bookShelf != null) {
            Glide.with(getApplicationContext()).load(bookShelf.getBookCover())
                    .centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(recommendBookImage);
        }

        recommendOne.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), bookId, "1");
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        recommendTwo.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), bookId, "2");
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        recommendFive.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), bookId, "5");
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        recommendAll.setOnClickListener(v1 -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), bookId,
                        String.valueOf(CacheMemoryUtils.getInstance().get("userWallet", new UserWallet()).dayTicket));
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });

        wantRecommend.setOnClickListener(v -> BookRouter.getInstance().openWeb(this, "我要推荐票", AppSettings.getRecommendUrl(), null));
    }

    /**
     * Creates the widget for the stored page mode and checks the matching radio button: 0
     * horizontal, 1 vertical, 2 no animation, 3 the PageWidget class, and any other value falls
     * back to no animation. Each call builds a new widget over the current chapters and puts it in
     * place of the old one.
     */
    private void initPageWidget() {
        switch (ReadProgressStore.getInstance().getPageMode()) {
            case 0:
                pageWidget = new PageWidgetHorizontal(this, bookId, chapters, this);
                binding.readSetting.rbHorizontalPage.setChecked(true);
                break;
            case 1:
                pageWidget = new PageWidgetVertical(this, bookId, chapters, this);
                binding.readSetting.rbVerticalPage.setChecked(true);
                break;
            case 2:
                pageWidget = new PageWidgetNone(this, bookId, chapters, this);
                binding.readSetting.rbNullPage.setChecked(true);
                break;
            case 3:
                pageWidget = new PageWidget(this, bookId, chapters, this);
                binding.readSetting.rbBookPage.setChecked(true);
                break;
            default:
                pageWidget = new PageWidgetNone(this, bookId, chapters, this);
                binding.readSetting.rbNullPage.setChecked(true);
                break;
        }

        if (null != binding.pageContainer) {
            binding.pageContainer.removeAllViews();
            binding.pageContainer.addView(pageWidget);
            // The mode listener is attached after the radio button is checked, so on the first
            // call checking the stored mode does not trigger a rebuild.
            binding.readSetting.pageModeGroup.setOnCheckedChangeListener(new PageModeCheckListener());
        }

        // With no chapters, or with an index past the end of the list, only the empty widget is
        // shown.
        if (chapters == null || chapters.size() == 0) {
            return;
        }

        if (currentChapterIndex >= chapters.size()) {
            return;
        }

        // Checks in the background whether the current chapter's file is larger than 50 bytes. If
        // it is not, nothing loads here, and the chapter is fetched later through refreshPage or
        // onVipChapterChanged.
        Subscription subscription = Observable.create((Observable.OnSubscribe<File>) emitter -> {
            File chapterPath = BookCacheManager.getInstance().getChapterFile(bookId, "" + chapters.get(currentChapterIndex).getChapterId());
            emitter.onNext(chapterPath);
            emitter.onCompleted();
        }).map(file -> file.length() > 50)
                .compose(RxBusHelper.applySchedulers())
                .subscribe(isCached -> {
                    if (isCached) {
                        if (BookDirectoryActivity.class.getSimpleName().equals(fromPage)) {
                            onVipChapterChanged(currentChapterIndex);
                        } else {
                            int[] readPos = ReadProgressStore.getInstance().getReadPosition(bookId);
                            if (readPos[0] == 0 && readPos[1] == 0) {
                                showCopyrightPopup();
                            }
                            new Handler().postDelayed(() -> pageWidget.loadCurrentPage(), 1100);
                            showSettingGuide();
                        }
                    }
                });
        rxManager.add(subscription);
    }

    /**
     * Rebuilds the bottom menu grid, applies the stored theme again, and sets the seek bars and
     * the auto-subscribe switch. It calls methods on pageWidget, so initPageWidget must run first.
     */
    private void initSettingsViews() {
        menuAdapter = new ReadMenuAdapter(this);
        menuAdapter.setTitles(themeNames);
        menuAdapter.setIcons(themeIcons);
        binding.readBottom.menuGrid.setAdapter(menuAdapter);
        binding.readBottom.menuGrid.setOnItemClickListener(new MenuItemClickListener());
        binding.readBottom.menuGrid.setSelector(new ColorDrawable(0));

        // Theme 5 has no radio button, so for night mode only the colours are applied.
        switch (ReadProgressStore.getInstance().getTheme()) {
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
        // For a stored theme outside 0 to 5 no case calls applyTheme, so this call still hands the
        // stored value to the new widget.
        pageWidget.setTheme(ReadProgressStore.getInstance().getTheme());
        // The theme listener is set after the radio button is checked, so on the first call the
        // initial check does not save the theme again.
        binding.readSetting.themeGroup.setOnCheckedChangeListener(new ThemeCheckListener());

        // The chapter bar runs from 0 to the last index; for example, 120 chapters give a maximum
        // of 119.
        if (null != chapters) {
            binding.readBottom.seekBarChapterProgress.setMax(chapters.size() - 1);
        }

        // Coming from the directory, the bar starts at the chosen index; otherwise it starts at
        // the stored chapter index.
        if (BookDirectoryActivity.class.getSimpleName().equals(fromPage)) {
            binding.readBottom.seekBarChapterProgress.setProgress(currentChapterIndex);
        } else {
            binding.readBottom.seekBarChapterProgress.setProgress(ReadProgressStore.getInstance().getReadPosition(bookId)[0]);
        }

        binding.readBottom.seekBarChapterProgress.setOnSeekBarChangeListener(this);
        binding.readSetting.seekBarLightness.setOnSeekBarChangeListener(this);
        // Restores the saved brightness. setLightness falls back to the system brightness when the
        // stored value is out of range.
        setLightness(ReadProgressStore.getInstance().getLightness(), binding.readSetting.seekBarLightness);

        if (ReadProgressStore.getInstance().isAutoSubscribe(bookId)) {
            binding.readSetting.autoSubscribe.setChecked(true);
        } else {
            binding.readSetting.autoSubscribe.setChecked(false);
        }

        // For logged-in users the switch asks the server to cancel or create auto-subscribe
        // according to the stored flag, and the reply callbacks store the result. Guests are sent
        // to login.
        binding.readSetting.autoSubscribe.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                if (ReadProgressStore.getInstance().isAutoSubscribe(bookId)) {
                    presenter.cancelAutoSubscribe(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId);
                } else {
                    presenter.createAutoSubscribe(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId);
                }
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        });
    }

    /**
     * A progress value from 0 to the bar's maximum sets the window brightness to that value. Any
     * other value, such as a negative stored level, resets the bar to 0 and switches to the system
     * brightness.
     */
    private void setLightness(int progress, SeekBar seekBarLightness) {
        if (progress >= 0 && progress <= seekBarLightness.getMax()) {
            seekBarLightness.setProgress(progress);
            BrightnessUtils.getInstance().setBrightness(this, progress);
        } else {
            seekBarLightness.setProgress(0);
            BrightnessUtils.getInstance().useSystemBrightness(this);
        }
    }

    /**
     * Merges the server list with the cached one, caches it, and then rebuilds the widget and the
     * settings around it.
     */
    @Override
    public void onChapterList(List<BookChapterModel> chapterList) {
        setLoading(false);
        if (chapterList != null && chapterList.size() > 0) {
            //判断是否已阅读
            if (chapters != null && chapters.size() > 0) {
                // Read flags are copied only where both lists hold the same chapter id at the same
                // position. For example, cached [7,8] and server [7,9,8] keep the flag for chapter
                // 7 only.
                for (int i = 0; i < chapterList.size(); i++) {
                    if (i < chapters.size() && chapters.get(i) != null && chapters.get(i).getChapterId() == chapterList.get(i).getChapterId()) {
                        if (chapters.get(i).isRead() != chapterList.get(i).isRead()) {
                            chapterList.get(i).setRead(chapters.get(i).isRead());
                        }
                    }
                }
            }

            // Once the target id is found, currentChapterIndex points at it and the read count is
            // requested again. The id stays set and is matched again against any later list.
            if (targetChapterId != null) {
                for (int i = 0; i < chapterList.size(); i++) {
                    if (targetChapterId.equals(String.valueOf(chapterList.get(i).getChapterId()))) {
                        currentChapterIndex = i;
                        presenter.loadReadBook(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : DeviceIdUtils.getInstance().getDeviceId(), bookId);
                        break;
                    }
                }
            }

            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> BookCacheManager.getInstance().saveChapterList(bookId, chapterList));
            rxManager.add(subscription);

            // For logged-in users, consumed chapters are requested. The reply arrives after
            // chapters has been replaced below, so onConsumedChapters marks the new list.
            if (UserLogin.hasLogin()) {//获取已消费章节并刷新
                presenter.loadConsumedChapters(bookId, UserLogin.getUserLogin().getUserId());
            }
        }
        // chapters is replaced before initPageWidget, because each page widget is built from this
        // list. initSettingsViews comes after, because it calls pageWidget.setTheme. A reply with
        // no chapters keeps the stored list.
        if (chapterList == null || chapterList.size() == 0) return;
        chapters = chapterList;
        initPageWidget();
        initSettingsViews();
        // After the rebuild, refreshPage loads the current chapter if it is cached, or sends it
        // through the paid-chapter check.
        refreshPage();
    }

    /**
     * Replaces the free list and sends one detail request per free chapter, with the chapter's
     * position as the index. The replies drive the cache dialog. An empty list sends nothing and
     * leaves the dialog unchanged.
     */
    @Override
    public void onFreeChapters(List<FreeChapterModel> freeChapterModels) {

        freeChapters.clear();
        freeChapters.addAll(freeChapterModels);

        if (freeChapters.size() > 0) {
            // The bar's maximum is the last position; for example, 20 free chapters give 0 to 19,
            // which matches the indexes the replies carry.
            progressBar.setMax(freeChapters.size() - 1);

            for (int i = 0; i < freeChapters.size(); i++) {
                setLoading(true);
                presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, freeChapters.get(i).getChapterId(), i);
            }
        }
    }

    /**
     * Buy action of the chapter price popup. It applies the popup's auto-subscribe choice, then
     * fetches the current chapter, and a successful reply in onChapterDetail closes the popup and
     * opens the chapter.
     */
    @Override
    public void onBuyChapter() {
        if (chapterPricePopup.isAutoSubscribeChecked()) {
            presenter.createAutoSubscribe(UserLogin.getUserLogin().getUserId(), bookId);
            binding.readSetting.autoSubscribe.setChecked(true);
        } else {
            binding.readSetting.autoSubscribe.setChecked(false);
        }
        setLoading(true);
        presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
    }

    /**
     * Applies the same auto-subscribe choice, then opens the recharge page. After a payment,
     * onPayState reloads the price so that onChapterPrice decides again.
     */
    @Override
    public void onRecharge() {
        if (chapterPricePopup.isAutoSubscribeChecked()) {
            presenter.createAutoSubscribe(UserLogin.getUserLogin().getUserId(), bookId);
            binding.readSetting.autoSubscribe.setChecked(true);
        } else {
            binding.readSetting.autoSubscribe.setChecked(false);
        }
        MobclickAgent.onEvent(this, "quchongzhi");
        BookRouter.getInstance().openRecharge(this, bookId);//调用充值接口
    }

    /**
     * Leaving the price popup opens the book page and closes the reader.
     */
    @Override
    public void onChapterPopupExit() {
        BookRouter.getInstance().openBookPage(this, "1", bookId);
        finish();
    }

    /**
     * Decides how a paid chapter opens. If the book is sold whole, a consumed chapter is fetched;
     * otherwise the whole-book popup shows, with its recharge variant when coins are below the
     * sale price. For per-chapter sales, a consumed chapter is fetched; under auto-subscribe the
     * chapter is fetched when coins or read tickets cover the price; otherwise the price popup
     * shows. Non-200 replies do nothing.
     */
    @Override
    public void onChapterPrice(ChapterPriceModel chapterPriceModel) {

        if (chapterPriceModel.status == 200) {
            chapterPrice = chapterPriceModel;
            if ("1".equals(chapterPriceModel.isCoinSale)) {
                if (chapterPriceModel.isConsume) {//章节已消费
                    setLoading(true);
                    presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
                } else {
                    // For example, 80 coins against a sale price of 100 shows the recharge
                    // variant. saleCoinPrice must parse as an integer.
                    if (chapterPriceModel.userCoin < Integer.parseInt(chapterPriceModel.saleCoinPrice)) {
                        //阅币不足
                        showBuyChapterDialog(0, chapterPriceModel);
                    } else {//阅币足够
                        showBuyChapterDialog(1, chapterPriceModel);
                        // After a whole-book buy, the next price reply shows the popup again and
                        // also fetches the chapter, and that reply closes the popup.
                        if (isPendingPurchase) {//等待购买章节
                            presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
                        }
                    }
                }
            } else {
                if (chapterPriceModel.isConsume) {//已消费
                    setLoading(true);
                    presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
                } else if (ReadProgressStore.getInstance().isAutoSubscribe(bookId)) {
                    // Either balance can cover the price on its own. With a price of 10, 5 coins
                    // and 12 read tickets, the chapter is fetched without a prompt.
                    if (chapterPriceModel.userCoin < chapterPriceModel.chapterPrice
                            && chapterPriceModel.readTicket < chapterPriceModel.chapterPrice) {
                        //阅币不足
                        showChapterPriceDialog(0, chapterPriceModel);
                    } else {
                        setLoading(true);
                        presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId,
                                chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
                    }
                } else if (chapterPriceModel.userCoin < chapterPriceModel.chapterPrice
                        && chapterPriceModel.readTicket < chapterPriceModel.chapterPrice) {
                    //阅币不足
                    showChapterPriceDialog(0, chapterPriceModel);
                } else {//阅币足够
                    showChapterPriceDialog(1, chapterPriceModel);
                }
            }
        }
    }

    /**
     * Shows the full-screen price popup, whose close button finishes the reader. An isEnough of 0
     * labels the button for recharge and logs an analytics event; 1 labels it for buying the
     * chapter.
     */
    private void showChapterPriceDialog(int isEnough, ChapterPriceModel chapterPriceModel) {
        if (isFinishing()) {
            return;
        }

        View view = View.inflate(this, R.layout.component_book_activity_read, null);
        chapterPricePopup.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
        chapterPricePopup.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
        chapterPricePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        chapterPricePopup.setBookName(bookName);
        chapterPricePopup.setOnCloseListener(v -> finish());
        chapterPricePopup.setChapterTitle(chapters.get(currentChapterIndex).getChapterTitle());
        chapterPricePopup.setAutoSubscribeVisible(true);

        goRechargeButton = (BaseButton) chapterPricePopup.findView(R.id.goRecharge);
        if (isEnough == 0) {
            goRechargeButton.setText(R.string.go_recharge);
            MobclickAgent.onEvent(this, "tishichongzhi");
        } else {
            goRechargeButton.setText(R.string.buy_the_chapter);
        }

        chapterPricePopup.setPartner(String.valueOf(chapterPriceModel.isPartner));
        chapterPricePopup.setOriginalPrice(String.valueOf(chapterPriceModel.originalPrice));
        chapterPricePopup.setPartnerSale(String.valueOf(chapterPriceModel.partnerSale));
        chapterPricePopup.setLevel(chapterPriceModel.level);
        chapterPricePopup.setVipSale(String.valueOf(chapterPriceModel.vipSale));
        chapterPricePopup.setTicketSale(String.valueOf(chapterPriceModel.ticketSale));
        chapterPricePopup.setChapterPrice(String.valueOf(chapterPriceModel.chapterPrice));
        // The discount shown is the original price minus the chapter price; for example, 15 - 12
        // gives 3.
        chapterPricePopup.setDiscount(String.valueOf(chapterPriceModel.originalPrice - chapterPriceModel.chapterPrice));
    }

    /**
     * Shows the whole-book popup in the same way as the price popup. The VIP and ticket discounts
     * are shown as 0, and the partner book sale is shown as both the partner price and the
     * discount.
     */
    private void showBuyChapterDialog(int isEnoughCoin, ChapterPriceModel chapterPriceModel) {
        if (isFinishing()) {
            return;
        }

        View view = View.inflate(this, R.layout.component_book_activity_read, null);
        buyBookPopup.setWidth(ScreenUtils.getInstance().getScreenWidth(this));
        buyBookPopup.setHeight(ScreenUtils.getInstance().getScreenHeight(this));
        buyBookPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        buyBookPopup.setBookName(bookName);
        buyBookPopup.setChapterTitle(chapters.get(currentChapterIndex).getChapterTitle());
        buyBookPopup.setOnCloseListener(v -> finish());
        buyButton = (BaseButton) buyBookPopup.findView(R.id.buySaleBook);
        if (isEnoughCoin == 0) {
            buyButton.setText(getResources().getString(R.string.goRechargeAndBuy));
            MobclickAgent.onEvent(this, "tishichongzhi");
        } else {
            buyButton.setText(getResources().getString(R.string.buySaleBook));
        }

        buyBookPopup.setPartner(String.valueOf(chapterPriceModel.isPartner));
        buyBookPopup.setOriginalPrice(String.valueOf(chapterPriceModel.bookOriginalPrice));
        buyBookPopup.setPartnerSale(String.valueOf(chapterPriceModel.partnerBookSale));
        buyBookPopup.setLevel(chapterPriceModel.level);
        buyBookPopup.setVipSale(String.valueOf(0));
        buyBookPopup.setTicketSale(String.valueOf(0));
        buyBookPopup.setSalePrice(String.valueOf(chapterPriceModel.saleCoinPrice));
        buyBookPopup.setDiscount(String.valueOf(chapterPriceModel.partnerBookSale));
    }

    /**
     * Reply to checkAutoSubscribe from onVipChapterChanged. It stores the flag first and then asks
     * for the current chapter's price, so onChapterPrice reads an up-to-date flag.
     */
    @Override
    public void onAutoSubscribeState(UserAutoIsBookModel userAutoIsBookModel) {
        if (userAutoIsBookModel.status == 200) {
            //是否自动订阅
            if (userAutoIsBookModel.isIsAuto()) {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, true);
            } else {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, false);
            }
            Log.d("xx","自动订阅后请求价格信息");
            presenter.loadChapterPrice(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, "" + chapters.get(currentChapterIndex).getChapterId());
        }
    }

    /**
     * Stores the server's answer: a create that did not take keeps the flag off. Non-200 replies
     * change nothing.
     */
    @Override
    public void onAutoSubscribeCreated(UserAutoCreateModel userAutoCreateModel) {
        if (userAutoCreateModel.status == 200) {
            if (userAutoCreateModel.isIsCreate()) {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, true);
            } else {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, false);
            }
        }
    }

    /**
     * Stores the server's answer: a cancel that did not take keeps the flag on. Non-200 replies
     * change nothing.
     */
    @Override
    public void onAutoSubscribeCancelled(UserAutoCancelModel userAutoCancelModel) {
        if (userAutoCancelModel.status == 200) {
            if (userAutoCancelModel.isIsCancel()) {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, false);
            } else {
                ReadProgressStore.getInstance().setAutoSubscribe(bookId, true);
            }
        }
    }

    /**
     * Marks the book as on the shelf and caches the returned model stamped with the current time.
     * If the add came from the leave dialog, the reader closes. Failures show the server's
     * message.
     */
    @Override
    public void onAddedToShelf(BookShelfModel bookShelfModel) {
        if (bookShelfModel.status == 200) {
            isOnShelf = true;
            bookShelfModel.setSystemTime(System.currentTimeMillis());
            BookShelfCache.getInstance().saveBookShelf(String.valueOf(bookShelfModel.getBookId()), bookShelfModel);

            if (isAddingToShelf) {
                finish();
            }
        } else {
            new MessageDialog(this).setMessage(bookShelfModel.message).showDialog();
        }
    }

    /**
     * An empty list is not stored, so parseIntent requests the reasons again next time.
     */
    @Override
    public void onReportTypes(List<DataBean> list) {
        if (list.size() > 0) {
            ReadPrefs.getInstance().saveReportTypes(list);
        }
    }

    /**
     * On failure a network message shows and the report dialog stays open.
     */
    @Override
    public void onReportResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_read_chapter_content_feedback_success)).showDialog();
            reportDialog.dismiss();
        } else {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).showDialog();
        }
    }

    /**
     * Rank 1 hides the gap row and shows the keep-first text. Any other rank shows the gap row,
     * which holds tickNum.
     */
    @Override
    public void onWeeklyRecommend(BookWeeklyRecommendModel weeklyRecommendModel) {

        if (weeklyRecommendModel.status == 200) {
            recommendRanking.setText(String.valueOf(weeklyRecommendModel.getRanking()));
            recommendTotal.setText(String.valueOf(weeklyRecommendModel.getTotal()));
            if (weeklyRecommendModel.getRanking() == 1) {
                hideViews(new View[]{recommendFewNumLayout});
                showViews(new View[]{recommendKeepNo1});
            } else {
                showViews(new View[]{recommendFewNumLayout});
                hideViews(new View[]{recommendKeepNo1});
            }
            recommendFewNum.setText(String.valueOf(weeklyRecommendModel.getTickNum()));
        } else {
            new MessageDialog(this).setMessage(weeklyRecommendModel.message).showDialog();
        }
    }

    /**
     * Same layout rule as the recommend sheet: rank 1 shows the keep-first text, and other ranks
     * show the distance in the gap row.
     */
    @Override
    public void onMonthlyRank(BookMonthlyRankModel bookMonthlyRankModel) {
        if (bookMonthlyRankModel.status == 200) {
            ticketRanking.setText(String.valueOf(bookMonthlyRankModel.rank));
            ticketNum.setText(String.valueOf(bookMonthlyRankModel.tickNum));
            if (bookMonthlyRankModel.rank == 1) {
                hideViews(new View[]{ticketFewNumLayout});
                showViews(new View[]{ticketKeepNo1});
            } else {
                showViews(new View[]{ticketFewNumLayout});
                hideViews(new View[]{ticketKeepNo1});
            }
            ticketFewNum.setText(String.valueOf(bookMonthlyRankModel.distance));
        } else {
            new MessageDialog(this).setMessage(bookMonthlyRankModel.message).showDialog();
        }
    }

    /**
     * Caches the wallet for the all buttons, shows both balances, makes the login links
     * unclickable and enables the cast buttons according to the balances.
     */
    @Override
    public void onUserWallet(UserWallet userWallet) {
        if (userWallet.status == 200) {
            CacheMemoryUtils.getInstance().put("userWallet", userWallet);
            ticketAvailableNum.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_ticket_num), userWallet.monthTicket));
            ticketAvailableNum.setClickable(false);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            // Counts of 0 to 5 set each button. For example, 3 enables one, two and all but not
            // five. Counts above 5 set them as 5 does.
            switch (Math.min(userWallet.monthTicket, 5)) {
                case 0:
                    ticketOne.setEnabled(false);
                    ticketTwo.setEnabled(false);
                    ticketFive.setEnabled(false);
                    ticketAll.setEnabled(false);
                    break;
                case 1:
                    ticketOne.setEnabled(true);
                    ticketTwo.setEnabled(false);
                    ticketFive.setEnabled(false);
                    ticketAll.setEnabled(true);
                    break;
                case 2:
                case 3:
                case 4:
                    ticketOne.setEnabled(true);
                    ticketTwo.setEnabled(true);
                    ticketFive.setEnabled(false);
                    ticketAll.setEnabled(true);
                    break;
                case 5:
                    ticketOne.setEnabled(true);
                    ticketTwo.setEnabled(true);
                    ticketFive.setEnabled(true);
                    ticketAll.setEnabled(true);
                    break;
                default:
                    break;
            }
            // The recommend buttons follow the same rule; for example, a dayTicket of 7 counts as
            // 5 and enables all four. A negative balance matches no case and leaves the buttons as
            // they were.
            recommendAvailableNum.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_recommend_num), userWallet.dayTicket));
            recommendAvailableNum.setClickable(false);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            switch (Math.min(userWallet.dayTicket, 5)) {
                case 0:
                    recommendOne.setEnabled(false);
                    recommendTwo.setEnabled(false);
                    recommendFive.setEnabled(false);
                    recommendAll.setEnabled(false);
                    break;
                case 1:
                    recommendOne.setEnabled(true);
                    recommendTwo.setEnabled(false);
                    recommendFive.setEnabled(false);
                    recommendAll.setEnabled(true);
                    break;
                case 2:
                case 3:
                case 4:
                    recommendOne.setEnabled(true);
                    recommendTwo.setEnabled(true);
                    recommendFive.setEnabled(false);
                    recommendAll.setEnabled(true);
                    break;
                case 5:
                    recommendOne.setEnabled(true);
                    recommendTwo.setEnabled(true);
                    recommendFive.setEnabled(true);
                    recommendAll.setEnabled(true);
                    break;
                default:
                    break;
            }
        } else {
            new MessageDialog(this)
                    .setMessage(userWallet.message)
                    .showDialog();
        }
    }

    /**
     * On success the wallet is reloaded, so the balances and buttons update. On failure the
     * server's message shows.
     */
    @Override
    public void onRecommendCast(BaseBean baseBean) {
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.cast_recommend_success))
                    .showDialog();
            if (UserLogin.hasLogin()) {
                presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this)
                    .setMessage(baseBean.message)
                    .showDialog();
        }
    }

    /**
     * On success both the monthly rank and the wallet are reloaded, so the sheet shows the new
     * rank and balance.
     */
    @Override
    public void onTicketCast(BaseBean baseBean) {
        if (baseBean.status == 200) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.cast_ticket_success))
                    .showDialog();
            presenter.loadMonthlyRank(bookId);
            if (UserLogin.hasLogin()) {
                presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this)
                    .setMessage(baseBean.message)
                    .showDialog();
        }
    }

    /**
     * Non-200 replies keep the previous shelf state.
     */
    @Override
    public void onShelfState(UserShelfIsBookModel userShelfIsBookModel) {
        if (userShelfIsBookModel.status == 200) {
            isOnShelf = userShelfIsBookModel.isShelf();
        }
    }

    /**
     * Compares every consumed id with every chapter and marks the matches, then saves the list in
     * the background. Flags are only set here, never cleared.
     */
    @Override
    public void onConsumedChapters(List<HasConsumeChapterModel> consumeChapterModels) {
        if (consumeChapterModels != null && consumeChapterModels.size() > 0) {
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < consumeChapterModels.size(); i++) {
                    for (int j = 0; j < chapters.size(); j++) {
                        if (consumeChapterModels.get(i) != null && chapters.get(j) != null && consumeChapterModels.get(i).consumeChapterId == chapters.get(j).getChapterId()) {
                            chapters.get(j).setHasConsume(true);
                        }
                    }
                }
            }
            //更新章节列表数据
            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> BookCacheManager.getInstance().saveChapterList(bookId, chapters));
            rxManager.add(subscription);
        }
    }

    /**
     * Saves each downloaded chapter's text in the background and sends message 1 for each one, so
     * updateDownloadProgress counts one per saved chapter.
     */
    @Override
    public void onBatchDownload(BatchBookChapterDownloadModel batchBookChapterDownloadModel) {
        if (batchBookChapterDownloadModel.getList().size() > 0) {
            List<BatchBookChapterDownloadModel.BookChapter> list = batchBookChapterDownloadModel.getList();
            // 保存章节
            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setBookId(Integer.parseInt(bookId));
                            BookCacheManager.getInstance().saveChapterContent(
                                    bookId,
                                    String.valueOf(list.get(i).getChapterId()),
                                    list.get(i).getDes()
                            );

                            // Copies the handler to a local because onDestroy may null the field
                            // while this loop runs.
                            ReadHandler h = handler;
                            if (null != h) {
                                h.sendEmptyMessage(1);
                            }
                        }
                    });
            rxManager.add(subscription);
        }
    }

    /**
     * Caches the detail in the background and logs it as JSON. For whole-book sales or free books
     * the download icon becomes unclickable and shows the disabled image; otherwise it is
     * clickable.
     */
    protected void saveBookDetail(BookDetailModel bookDetail) {
        Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    BookCacheManager.getInstance().saveBookDetail(bookId, bookDetail);
                });
        rxManager.add(subscription);

        LogUtils.getInstance().error(TAG, JSON.toJSONString(bookDetail));

        if (bookDetail.getBookIsCoinSale() == 1 || bookDetail.isBookIsFree()) {
            binding.readTop.downloadIcon.setClickable(false);
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_book_detail_cache_unenable)).into(binding.readTop.downloadIcon);
        } else {
            binding.readTop.downloadIcon.setClickable(true);
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_book_detail_cache_normal)).into(binding.readTop.downloadIcon);
        }
    }

    /**
     * Only a 200 reply replaces bookDetail; earlier models stay in place otherwise.
     */
    @Override
    public void onBookDetail(BookDetailModel bookDetailModel) {
        if (bookDetailModel.status == 200) {
            bookDetail = bookDetailModel;
            saveBookDetail(bookDetail);
        }
    }

    /**
     * Builds the share content from the server's reply and shares it to the channel stored by
     * shareBook. A successful share completes a welfare task for logged-in users, and onTaskReward
     * shows the reward.
     */
    @Override
    public void onBookShare(BookShareModel bookShareModel) {

        if (200 == bookShareModel.status) {

            ShareContent shareContent = new ShareContent(this);
            shareContent.setImage(bookShareModel.image);
            shareContent.setContent(bookShareModel.content);
            shareContent.setDesc(bookShareModel.desc);
            shareContent.setUrl(bookShareModel.shareUrl);
            shareContent.setShareListener(new ShareContent.ShareListener() {
                @Override
                public void onShareSuccess() {
                    if (UserLogin.hasLogin()) {
                        welfareCenterPresenter.completeTask(UserLogin.getUserLogin().getUserId(), "6");
                    }
                }

                @Override
                public void onShareFail() {

                }
            });
            shareContent.prepare();

            shareDialog.setShareContent(shareContent);
            shareDialog.share(shareChannel);
        } else {
            new MessageDialog(this)
                    .setMessage(bookShareModel.message)
                    .showDialog();
        }
    }

    /**
     * Shows the read count only when current is at most total, for example 3 of 10. The banner
     * appears after 2 s and hides at 4 s. Both values must parse as integers.
     */
    @Override
    public void onReadBook(ReadBookModel readBookModel) {
        if (readBookModel.status == 200 && Integer.parseInt(readBookModel.current) <= Integer.parseInt(readBookModel.total)) {
            binding.readNewsText.setText(String.format(getResources().getString(R.string.read_news_num), readBookModel.current, readBookModel.total));
            Subscription subscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t1 -> showViews(new View[]{binding.readNewsLayout}));

            rxManager.add(subscription);
            Subscription subscription2 = Observable.timer(4000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t1 -> hideViews(new View[]{binding.readNewsLayout}));
            rxManager.add(subscription2);
        }
    }

    /**
     * Loads the current chapter when its file exists and is larger than 50 bytes, unless the
     * reader came from the directory. An index past the end gives no file, which counts as not
     * cached. Uncached chapters and the directory case go through onVipChapterChanged.
     */
    public void refreshPage() {
        Subscription subscription = Observable.create((Observable.OnSubscribe<File>) emitter -> {
            File chapterPath = currentChapterIndex < chapters.size() ? BookCacheManager.getInstance().getChapterFile(bookId, String.valueOf(chapters.get(currentChapterIndex).getChapterId())) : null;
            emitter.onNext(chapterPath);
            emitter.onCompleted();
        }).map(file -> file != null && file.length() > 50).compose(RxBusHelper.applySchedulers())
                .subscribe(isCached -> {
                    if (isCached) {
                        if (BookDirectoryActivity.class.getSimpleName().equals(fromPage)) {
                            onVipChapterChanged(currentChapterIndex);
                        } else {
                            pageWidget.loadCurrentPage();
                        }
                    } else {
                        onVipChapterChanged(currentChapterIndex);
                    }
                });
        rxManager.add(subscription);
    }

    /**
     * Shows a chapter whose text is available: it marks the chapter read, saves the list, and
     * after 1100 ms tells the widget to jump there. The parameter shadows the field, and the
     * delayed jump uses the parameter's value.
     */
    private void openChapter(int currentChapterIndex) {
        this.currentChapterIndex = currentChapterIndex;
        if (this.currentChapterIndex == 0 && isShowCopyRight == null) {
            showCopyrightPopup();
        }
        chapters.get(this.currentChapterIndex).setRead(true);
        //更新章节列表
        Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                .subscribe(tick -> BookCacheManager.getInstance().saveChapterList(bookId, chapters));
        rxManager.add(subscription);

        if (null != pageWidget) {
            Subscription subscription2 = Observable.timer(1100, TimeUnit.MILLISECONDS)
                    .compose(RxBusHelper.applySchedulers())
                    .subscribe(tick -> pageWidget.jumpToChapter(currentChapterIndex));
            rxManager.add(subscription2);
        }
        showSettingGuide();
    }

    /**
     * Handles every chapter text reply, whether it comes from a free cache download, a prefetch, a
     * purchase or a normal open. It stores the text if the chapter file is still empty, advances
     * the cache dialog, closes the purchase popups, and opens the chapter only when the reply's
     * index is the current one.
     */
    @Override
    public synchronized void onChapterDetail(BookChapterDetailModel bookChapterDetailModel, final int index) {
        setLoading(false);

        if (bookChapterDetailModel.status == 200) {
            Subscription subscription1 = Observable.create((Observable.OnSubscribe<Long>) emitter -> {
                // The empty-file check uses the chapter at index in chapters, while the text is
                // saved under the chapter id that the reply carries.
                emitter.onNext(BookCacheManager.getInstance().getChapterFile(bookId, "" + chapters.get(index).getChapterId()).length());
                emitter.onCompleted();
            }).compose(RxBusHelper.applySchedulers())
            .subscribe(length -> {
                if (length == 0) {
                    //将章节内容保存到缓存中
                    Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                            .subscribe(tick1 -> {
                                BookCacheManager.getInstance().saveChapterContent(bookId, "" + bookChapterDetailModel.getChapterId(), bookChapterDetailModel.getDes());
                            });
                    rxManager.add(subscription);
                }
            }, error -> LogUtils.getInstance().error(TAG, error.getMessage()));
            rxManager.add(subscription1);

            // For example, the reply for index 9 of 20 free chapters shows 50.00% and 10/20. The
            // reply for the last index shows a done message and closes the dialog after 1100 ms.
            if (null != cacheDialog && cacheDialog.isDialogShowing()) {
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMinimumFractionDigits(2);
                progressPercent.setText(percentInstance.format((float) (index + 1) / (float) freeChapters.size()));
                progressBar.setProgress(index);
                progressNum.setText(String.valueOf((index + 1) + "/" + freeChapters.size()));

                if (index == freeChapters.size() - 1) {
                    new MessageDialog(this)
                            .setMessage("下载完毕").showDialog();
                    //延时
                    Subscription subscription2 = Observable.timer(1100, TimeUnit.MILLISECONDS)
                            .compose(RxBusHelper.applySchedulers())
                            .subscribe(tick -> cacheDialog.dismissDialog());
                    rxManager.add(subscription2);
                }
            }

            if (chapterPricePopup != null && chapterPricePopup.isShowing()) {
                chapterPricePopup.dismiss();
            }

            if (buyBookPopup != null && buyBookPopup.isShowing()) {
                buyBookPopup.dismiss();
            }

            // Replies for other chapters, such as prefetched neighbours or free cache downloads,
            // are only stored, not opened.
            if (index != currentChapterIndex) {
                return;
            }
            openChapter(currentChapterIndex);

            // A pending whole-book purchase completes here: the flag is cleared, a success message
            // shows and the book is added to the shelf.
            if (isPendingPurchase) {
                isPendingPurchase = false;
                new MessageDialog(this)
                        .setMessage("购买成功").showDialog();
                presenter.addToShelf(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId);
            }
        } else {
            // A failed fetch enables the buy button again and shows the server's message.
            if (buyButton != null) {
                buyButton.setEnable(true);
            }

            new MessageDialog(this)
                    .setMessage(bookChapterDetailModel.message)
                    .showDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_read_activity, menu);
        return true;
    }

    /**
     * Hides every menu if the top bar, the bottom bar or the settings panel is visible. Otherwise
     * it shows the top and bottom bars along with the settings guide masks.
     */
    private synchronized void toggleMenus() {
        if (isVisible(binding.readTop.topLayout) || isVisible(binding.readBottom.bottomLayout) || isVisible(binding.readSetting.settingLayout)) {
            hideMenus();
        } else {
            showMenus();
            showSettingGuideMask();
        }
    }

    /**
     * Runs on the UI thread because it is also called from timer callbacks. It brings the bottom
     * menu row back for the next show and hides the system bars.
     */
    private synchronized void hideMenus() {
        runOnUiThread(() -> {
            hideViews(binding.readTop.topLayout, binding.readBottom.bottomLayout, binding.readSetting.settingLayout, binding.readBottom.chapterTipLayout, binding.readBottom.donateLayout);
            showViews(new View[]{binding.readBottom.menuLayout});
            hideSystemUI();
        });
    }

    private synchronized void showMenus() {
        runOnUiThread(() -> {
            hideViews(new View[]{binding.readBottom.chapterTipLayout});
            showViews(binding.readTop.topLayout, binding.readBottom.bottomLayout);
            showSystemUI();
        });
    }

    /**
     * Closes the menus before showing the sheet, unless the activity is finishing.
     */
    private void onRecommendClick() {
        hideMenus();
        if (!isFinishing()) {
            recommendDialog.show();
        }
    }

    private void onTicketClick() {
        hideMenus();
        if (!isFinishing()) {
            ticketDialog.show();
        }
    }

    /**
     * 查看书籍详情
     */
    private void onShelfDetailClick() {
        // Looks up the cached detail model and the cached shelf model in two separate background
        // reads, and each model that is found opens the book info page with it.
        Subscription subscription = Observable.create((Observable.OnSubscribe<BookDetailModel>) emitter -> {
            BookDetailModel bookDetailModel = BookCacheManager.getInstance().getBookDetail(bookId);
            emitter.onNext(bookDetailModel);
            emitter.onCompleted();
        }).compose(RxBusHelper.applySchedulers())
        .subscribe(bookDetailModel -> {
            if (bookDetailModel != null) {
                BookRouter.getInstance().openBookInfo(this, bookDetailModel, null);
                hideMenus();
            }
        });
        rxManager.add(subscription);
        Subscription subscription2 = Observable.create((Observable.OnSubscribe<BookShelfModel>) emitter -> {
            BookShelfModel bookShelfModel = BookShelfCache.getInstance().getBookShelf(bookId);
            emitter.onNext(bookShelfModel);
            emitter.onCompleted();
        }).compose(RxBusHelper.applySchedulers())
        .subscribe(bookShelfModel -> {
            if (bookShelfModel != null) {
                BookRouter.getInstance().openBookInfo(this, null, bookShelfModel);
                hideMenus();
            }
        });
        rxManager.add(subscription2);
    }

    @Override
    public void onNetworkError() {
        //无网络时隐藏加载动画
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            setLoading(false);
        }
    }

    /**
     * Handles the four bottom grid items in themeNames order: 0 opens the directory, 1 toggles the
     * settings panel, 2 toggles the donate panel, and 3 opens comments.
     */
    private class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0: {
                    // The cache lookups run on the timer's computation thread. The detail model is
                    // preferred over the shelf model, and hideMenus moves itself to the UI thread.
                    Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        if (BookCacheManager.getInstance().getBookDetail(bookId) != null) {
                            final BookDetailModel bookDetail = BookCacheManager.getInstance().getBookDetail(bookId);
                            BookRouter.getInstance().openDirectoryByDetail(ReadActivity.this, bookDetail);
                        } else if (BookShelfCache.getInstance().getBookShelf(bookId) != null) {
                            final BookShelfModel bookShelf = BookShelfCache.getInstance().getBookShelf(bookId);
                            BookRouter.getInstance().openDirectoryByShelf(ReadActivity.this, bookShelf);
                        }
                        hideMenus();
                    });
                    rxManager.add(subscription);
                    break;
                }
                case 1:
                    // The settings and donate panels each take the place of the menu row, and
                    // opening one closes the other.
                    if (isVisible(binding.readBottom.donateLayout)) {
                        hideViews(new View[]{binding.readBottom.donateLayout});
                    }
                    if (isVisible(binding.readSetting.settingLayout)) {
                        hideViews(new View[]{binding.readSetting.settingLayout});
                        showViews(new View[]{binding.readBottom.menuLayout});
                    } else {
                        showViews(new View[]{binding.readSetting.settingLayout});
                        hideViews(new View[]{binding.readBottom.menuLayout});
                    }
                    break;
                case 2:
                    if (isVisible(binding.readSetting.settingLayout)) {
                        hideViews(new View[]{binding.readSetting.settingLayout});
                    }

                    if (isVisible(binding.readBottom.donateLayout)) {
                        hideViews(new View[]{binding.readBottom.donateLayout});
                        showViews(new View[]{binding.readBottom.menuLayout});
                    } else {
                        MobclickAgent.onEvent(ReadActivity.this, "praise");
                        //打赏
                        showViews(new View[]{binding.readBottom.donateLayout});
                        hideViews(new View[]{binding.readBottom.menuLayout});
                    }
                    break;
                // Opens comments with the cached detail model, or else the shelf model. With
                // neither cached, nothing opens and the menus stay visible.
                case 3: {
                    final Subscription subscription2 = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe(tick -> {
                        if (BookCacheManager.getInstance().getBookDetail(bookId) != null) {
                            BookRouter.getInstance().openCommentsByDetail(ReadActivity.this, BookCacheManager.getInstance().getBookDetail(bookId));
                            hideMenus();
                        } else if (BookShelfCache.getInstance().getBookShelf(bookId) != null) {
                            BookRouter.getInstance().openCommentsByShelf(ReadActivity.this, BookShelfCache.getInstance().getBookShelf(bookId));
                            hideMenus();
                        }
                    });
                    rxManager.add(subscription2);//进入评论页面
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Closes any open popup and side panels, then shows the menu popup below the top bar.
     */
    private void showChapterMenu() {
        if (isFinishing()) {
            return;
        }

        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        if (isVisible(binding.readSetting.settingLayout) || isVisible(binding.readBottom.donateLayout)) {
            hideViews(new View[]{binding.readSetting.settingLayout, binding.readBottom.donateLayout});
            showViews(new View[]{binding.readBottom.menuLayout});
        }
        menuPopup.showAsDropDown(binding.readTop.topLayout, 0, 0);
    }

    /**
     * Opens a progress dialog that cannot be cancelled by tapping outside, then asks for the free
     * chapter list. onFreeChapters requests each chapter, and onChapterDetail advances the bar.
     */
    private void startCacheFreeChapters() {

        // Called from the menu popup while the bars are visible, so this call hides them.
        toggleMenus();

        progressView = null;
        progressView = View.inflate(this, R.layout.component_book_progress_dialog, null);
        progressBar = (ProgressBar) progressView.findViewById(R.id.progressBar);
        progressPercent = (TextView) progressView.findViewById(R.id.progressPercent);
        progressNum = (TextView) progressView.findViewById(R.id.progressNum);

        cacheDialog = new CommonDialog(this);

        cacheDialog.setTitleText(getResources().getString(R.string.cache_free_chapter))
                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setOutsideCancel(false)
                .setCustomView(progressView)
                .setPositiveButton(R.string.quxiao, (dialog1, which) -> {
                }).showDialog();

        //下载免费章节
        presenter.loadFreeChapters(bookId);

        MobclickAgent.onEvent(this, "freecache");
    }

    /**
     * Lists the stored report reasons. Tapping one reports the current chapter with that reason's
     * type, sending "0" as the user id for guests. The dialog is 80% of the screen width, for
     * example 864 px on a 1080 px screen.
     */
    private void showReportDialog() {
        toggleMenus();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.component_book_popup_book_report, null);
        reportDialog = builder.create();
        reportDialog.setView(view);
        reportDialog.setCanceledOnTouchOutside(true);

        final ListView reportList = (ListView) view.findViewById(R.id.reportList);
        final TextView reportCancel = (TextView) view.findViewById(R.id.report_cancle);

        final List<DataBean> list = ReadPrefs.getInstance().getReportTypes();
        ArrayList<String> contents = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            contents.add(list.get(i).getReportContent());
        }

        reportList.setAdapter(new ReportAdapter(this, contents));
        reportList.setOnItemClickListener((parent, view1, position, id) ->
                presenter.reportChapter(!UserLogin.hasLogin() ? "0" : UserLogin.getUserLogin().getUserId(), bookId, "" + chapters.get(currentChapterIndex).getChapterId(), "" + list.get(position).getReportType()));

        reportCancel.setOnClickListener(view12 -> reportDialog.dismiss());

        final Window window = reportDialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (ScreenUtils.getInstance().getScreenWidth(this) * 0.8);
            window.setAttributes(lp);
            if (!isFinishing()) {
                reportDialog.show();
            }
        }
    }

    /**
     * Opens the detail page with bookId as an integer, so the id must be numeric.
     */
    private void openBookDetail() {
        hideMenus();
        BookDetailActivity.start(this, Integer.parseInt(bookId));
    }

    private void openBookShelf() {
        toggleMenus();
        finish();
        BookRouter.getInstance().openMain(this, 1);
    }

    private void openHome() {
        toggleMenus();
        finish();
        BookRouter.getInstance().openMain(this, 0);
    }

    /**
     * Entering night mode first saves the current day theme, so leaving night mode restores it;
     * for example, green theme 2 goes to 5 and back to 2.
     */
    private void toggleNightMode() {
        toggleMenus();

        if (ReadProgressStore.getInstance().getTheme() != 5) {
            ReadProgressStore.getInstance().saveDayTheme(ReadProgressStore.getInstance().getTheme());
            applyTheme(5);
            menuPopup.setDayNightText(ReadActivity.this.getString(R.string._book_read_mode_day));
        } else {
            applyTheme(ReadProgressStore.getInstance().getDayTheme());
            menuPopup.setDayNightText(ReadActivity.this.getString(R.string._book_read_mode_night));
        }
    }

    /**
     * The apprentice channel opens its page directly, or login for guests. Any other channel asks
     * the server for share info, and onBookShare shares to the stored channel.
     */
    private void shareBook() {
        toggleMenus();

        shareDialog = new ShareDialog(this);
        shareDialog.setOnChannelClickListener(channel -> {
            if ("APPRENTICE".equals(channel)) {//收徒
                if (UserLogin.hasLogin()) {
                    BookRouter.getInstance().openApprentice("from_share", String.valueOf(bookId), "2");
                    MobclickAgent.onEvent(ReadActivity.this, "fxtudi");
                } else {
                    BookRouter.getInstance().openLogin(this, 8, null);
                }
            } else {
                presenter.loadShareInfo(bookId, channel);
            }
            shareChannel = channel;
        });
        shareDialog.show();
    }

    /**
     * Steps back one chapter. Below the first chapter the index is clamped to 0 and a message
     * shows. The decrement happens before the null check, so a null list still leaves the index
     * changed.
     */
    private void prevPage() {
        currentChapterIndex--;
        if (chapters == null) {
            return;
        }
        if (currentChapterIndex < 0) {
            currentChapterIndex = 0;
            new MessageDialog(this).setMessage("第一页").showDialog();
            return;
        }

        updateChapterProgress(currentChapterIndex);

        onVipChapterChanged(currentChapterIndex);
    }

    /**
     * Steps forward one chapter. Past the last chapter the index is clamped to the last one and
     * onReachEnd opens the book end page.
     */
    private void nextPage() {
        currentChapterIndex++;
        if (chapters == null) {
            return;
        }

        if (currentChapterIndex > chapters.size() - 1) {
            currentChapterIndex = chapters.size() - 1;
            onReachEnd();//最后一章了
            return;
        }

        updateChapterProgress(currentChapterIndex);

        onVipChapterChanged(currentChapterIndex);
    }

    /**
     * Font size moves in steps of 1 between 14 and 22; at 14 the minus button does nothing.
     */
    private void decreaseFontSize() {
        int fontSize = ReadProgressStore.getInstance().getFontSize();
        if (fontSize > 14) {
            pageWidget.setFontSize(--fontSize);
            binding.readSetting.fontSize.setText(String.valueOf(fontSize));
        }
    }

    private void increaseFontSize() {
        int fontSize = ReadProgressStore.getInstance().getFontSize();
        if (fontSize < 22) {
            pageWidget.setFontSize(++fontSize);
            binding.readSetting.fontSize.setText(String.valueOf(fontSize));
        }
    }

    /**
     * Line spacing moves in steps of 0.25 between 0.25 and 1.75; for example, 0.5 minus gives
     * 0.25, and at 0.25 the minus button does nothing.
     */
    private void decreaseLineSpace() {
        double lineSpace = ReadProgressStore.getInstance().getLineSpace();
        if (lineSpace > 0.25) {
            pageWidget.setLineSpace((float) (lineSpace - 0.25));
        }
    }

    /**
     * At 1.5 the plus button gives 1.75, and at 1.75 it does nothing.
     */
    private void increaseLineSpace() {
        double lineSpace = ReadProgressStore.getInstance().getLineSpace();
        if (lineSpace < 1.75) {
            pageWidget.setLineSpace((float) (lineSpace + 0.25));
        }
    }

    /**
     * Whole-book buy. It disables the button and marks the purchase as pending. With enough coins
     * it fetches the current chapter, and that reply completes the purchase. Otherwise it opens
     * the wallet and recharge pages; later, onPayState reloads the price, and onChapterPrice
     * fetches the chapter because the purchase is still pending.
     */
    @Override
    public void onBuyBook() {
        buyButton.setEnable(false);
        isPendingPurchase = true;
        if (chapterPrice.userCoin >= Integer.parseInt(chapterPrice.saleCoinPrice)) {//阅币足够，购买章节
            setLoading(true);
            MobclickAgent.onEvent(this, "readbuy");
            presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(currentChapterIndex).getChapterId(), currentChapterIndex);
        } else {
            MobclickAgent.onEvent(this, "quchongzhi");
            BookRouter.getInstance().openWallet(this);
            BookRouter.getInstance().openRecharge(this, bookId);
        }
    }

    @Override
    public void onBuyPopupExit() {
        BookRouter.getInstance().openBookPage(this, "1", bookId);
        finish();
    }

    /**
     * Taps do nothing while offline, and guests are sent to login.
     */
    private void onDownloadClick() {
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            return;
        }

        if (UserLogin.hasLogin()) {
            // When both models are set, the batch download page opens once, with the detail model.
            if (bookDetail != null) {
                BookRouter.getInstance().openBatchDownload(this, null, bookDetail);
            } else if (bookShelf != null) {
                BookRouter.getInstance().openBatchDownload(this, bookShelf, null);
            }
        } else {
            BookRouter.getInstance().openLogin(this, 8, null);
        }
    }

    /**
     * Brightness follows the bar while it is dragged. The chapter bar only updates the title and
     * percent tip, and the actual jump waits for onStopTrackingTouch. This callback also runs for
     * setProgress calls, so chapter changes made elsewhere show the tip too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        LogUtils.getInstance().info(TAG, "progress == " + progress);

        int seekBarId = seekBar.getId();
        if (seekBarId == R.id.seekBarLightness) {
            setLightness(progress, binding.readSetting.seekBarLightness);
        } else if (seekBarId == R.id.seekBarChapterProgress) {
            updateChapterProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Releasing the chapter bar opens the chosen chapter through the paid-chapter check. Releasing
     * the brightness bar stores the level.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int seekBarId = seekBar.getId();
        if (seekBarId == R.id.seekBarChapterProgress) {
            currentChapterIndex = seekBar.getProgress();
            onVipChapterChanged(currentChapterIndex);
        } else if (seekBarId == R.id.seekBarLightness) {
            ReadProgressStore.getInstance().saveLightness(seekBar.getProgress());
        }
    }

    /**
     * Counts chapter changes for logged-in users and ignores repeats of the same index. On the
     * second distinct change a reward is requested; for example, 4, 4, 5 reaches the count at 5.
     * Later changes keep counting but request nothing more.
     */
    private void updateIngotChapter(int chapterIndex) {

        if (!UserLogin.hasLogin()) {
            return;
        }

        if (lastIngotChapterId == -1 || lastIngotChapterId != chapterIndex) {
            lastIngotChapterId = chapterIndex;
            ingotCount++;
            if (2 == ingotCount) {
                presenter.receiveIngot(UserLogin.getUserLogin().getUserId(), bookId);
                LogUtils.getInstance().info(TAG, "--onIngotReceived--2");
            }
        }
    }

    /**
     * Called by the page widget when reading crosses into another chapter. It counts toward the
     * reward, may add the book to the shelf, moves the seek bar, and after 1 s fetches uncached
     * free chapters around the new one.
     */
    @Override
    public void onChapterChanged(int chapterIndex) {
        updateIngotChapter(chapterIndex);

        LogUtils.getInstance().info(TAG, "onChapterChanged--" + chapterIndex);

        if (UserLogin.hasLogin()) {
            // The open count is read before recordOpen below, so the automatic add happens on the
            // change after three opens have been recorded, and only while the book is off the
            // shelf and the device is online.
            boolean openedThreeTimes = BookCacheManager.getInstance().getOpenCount(this, bookId) == 3;
            if (openedThreeTimes && !isOnShelf && NetworkUtils2.getInstance().isConnected(this)) {//不在书架上
                presenter.addToShelf(UserLogin.getUserLogin().getUserId(), bookId);
                // The tip dialog appears 2 s after the add request. Both of its buttons have empty
                // handlers.
                Subscription subscription = Observable.timer(2, TimeUnit.SECONDS)
                        .compose(RxBusHelper.applySchedulers())
                        .subscribe(tick -> new CommonDialog(this)
                                .setTitleRes(R.string.operation_tips)
                                .setMessage(getString(R.string.help_you_add_bookshelf))
                                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                                .setNegativeButton(R.string.quxiao, (dialog, which) -> {
                                })
                                .setPositiveButton(R.string.queding, (dialog, which) -> {
                                }).showDialog());
                rxManager.add(subscription);
            }
            BookCacheManager.getInstance().recordOpen(this, bookId, chapterIndex);
        }

        this.currentChapterIndex = chapterIndex;
        binding.readBottom.seekBarChapterProgress.setProgress(this.currentChapterIndex);

        Subscription subscription = Observable.timer(1, TimeUnit.SECONDS)
        .flatMap(tick -> prefetchChapters(chapterIndex))
        .compose(RxBusHelper.applySchedulers())
        .subscribe(index -> {
            // Only free chapters, with isVip 0, are prefetched. Each one gets a read record when
            // the user is logged in, and a detail request tagged with its own index, so
            // onChapterDetail stores it without opening it.
            if (chapters.get(index).getIsVip() == 0) {
                setLoading(true);
                if(UserLogin.hasLogin()){
                    purchaseTime = System.currentTimeMillis();
                    chapterPresenter.uploadReadRecord(UserLogin.getUserLogin().getUserId(), bookId, String.valueOf(chapters.get(index).getChapterId()),
                            String.valueOf(purchaseTime), "", "", "", "", "");
                }

                presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(index).getChapterId(), index);
            }
        });
        rxManager.add(subscription);
    }

    /**
     * Packs the models, the chapter index and the source page for the login route. The bookShelf
     * and bookDetail keys match those that parseIntent reads from a parameter map.
     */
    private Map<String, Object> buildRouterParams() {
        final Map<String, Object> params = new HashMap<>(16);
        params.put("bookShelf", bookShelf);
        params.put("bookDetail", bookDetail);
        params.put("currentChapterIndex", currentChapterIndex);
        params.put("form", fromPage);
        return params;
    }

    /**
     * 提前缓存章节
     */
    private Observable<Integer> prefetchChapters(final int chapterIndex) {
        // Emits indexes from one before the chapter to three after it, skipping the chapter
        // itself, negative indexes and indexes past the end, and only for empty files. For
        // example, chapter 5 of 7 checks 4 and 6; chapter 0 of 10 checks 1, 2 and 3.
        final int prefetchChaptersNum = 3;

        return Observable.create(emitter -> {
            for (int i = chapterIndex - 1, end = chapterIndex + prefetchChaptersNum; i <= end && i < chapters.size(); i++) {
                if (i > -1 && i != chapterIndex) {
                    //获取内容
                    File bookFile = BookCacheManager.getInstance().getChapterFile(bookId, "" + chapters.get(i).getChapterId());

                    if (bookFile.length() == 0) {
                        emitter.onNext(i);
                    }
                }
            }
            emitter.onCompleted();
        });
    }

    /**
     * Each page turn adds to slideCount, hides the cache tip and records that it was shown, then
     * marks the current chapter read and saves the list.
     */
    @Override
    public void onPageChanged(int currentPage, int totalPages) {
        slideCount++;
        LogUtils.getInstance().info(TAG, "onPageChanged:" + currentPage + "-" + totalPages + "-mSlideNum-" + slideCount);

        resetReadState();
        chapters.get(currentChapterIndex).setRead(true);
        //更新章节列表
        Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                .subscribe(tick -> BookCacheManager.getInstance().saveChapterList(bookId, chapters));
        rxManager.add(subscription);
    }

    @Override
    public void onLoadChapterFailure(int chapterIndex) {
        LogUtils.getInstance().info(TAG, "onLoadChapterFailure:" + chapterIndex);
    }

    /**
     * Central entry point for changing chapters. A null list, or an index past the end, closes the
     * reader. VIP chapters, with isVip 1, need login and start the auto-subscribe check that leads
     * to the price decision. Other chapters open from a cache file larger than 50 bytes, or are
     * fetched and then opened by the reply.
     */
    @Override
    public void onVipChapterChanged(int currentChapterIndex) {

        LogUtils.getInstance().info(TAG, "onVipChapterChanged--" + currentChapterIndex);
        this.currentChapterIndex = currentChapterIndex;

        if (chapters == null) {
            finish();
            return;
        }

        if (this.currentChapterIndex >= chapters.size()) {
            finish();
            return;
        }


        if (chapters.get(this.currentChapterIndex).getIsVip() == 1) {
            if (UserLogin.hasLogin()) {
                presenter.checkAutoSubscribe(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId);
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
            }
        } else {
            Subscription subscription = Observable.create((Observable.OnSubscribe<File>) emitter -> {
                emitter.onNext(BookCacheManager.getInstance().getChapterFile(bookId, "" + chapters.get(this.currentChapterIndex).getChapterId()));
                emitter.onCompleted();
            }).map(file -> file.length() > 50).compose(RxBusHelper.applySchedulers())
            .subscribe(isCached -> {
                if (isCached) {
                    openChapter(this.currentChapterIndex);
                } else {
                    setLoading(true);
                    presenter.loadChapterDetail(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, chapters.get(this.currentChapterIndex).getChapterId(), this.currentChapterIndex);
                }
            });
            rxManager.add(subscription);
        }
    }

    @Override
    public void onCenterClick() {
        toggleMenus();
    }

    @Override
    public void onFlip() {
        hideMenus();
    }

    @Override
    public void onReachStart() {
        hideMenus();
        showCopyrightPopup();
    }

    /**
     * nextPage also calls this when moving past the last chapter. With neither model set, nothing
     * opens.
     */
    @Override
    public void onReachEnd() {
        hideMenus();
        // The shelf model, or else the detail model, opens the book end page with its cached copy.
        if (bookShelf != null) {
            Subscription subscription = Observable.create((Observable.OnSubscribe<BookShelfModel>) emitter -> {
                BookShelfModel bookShelfModel = BookShelfCache.getInstance().getBookShelf(bookId);
                emitter.onNext(bookShelfModel);
                emitter.onCompleted();
            }).compose(RxBusHelper.applySchedulers())
            .subscribe(bookShelfModel -> BookRouter.getInstance().openBookEnd(ReadActivity.this, bookShelfModel, null));
            rxManager.add(subscription);
        } else if (bookDetail != null) {
            Subscription subscription2 = Observable.create((Observable.OnSubscribe<BookDetailModel>) emitter -> {
                BookDetailModel bookDetailModel = BookCacheManager.getInstance().getBookDetail(bookId);
                emitter.onNext(bookDetailModel);
                emitter.onCompleted();
            }).compose(RxBusHelper.applySchedulers())
            .subscribe(bookDetailModel -> BookRouter.getInstance().openBookEnd(ReadActivity.this, null, bookDetailModel));
            rxManager.add(subscription2);
        }
    }

    /**
     * Sets the widget's content and title colours for themes 0 to 5. The bars and panels are white
     * for themes 0 to 4 and use the night bar colour for theme 5. A theme outside 0 to 5 is still
     * saved, but no colours change.
     */
    private void applyTheme(int themeId) {
        switch (themeId) {
            case 0:
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_kraft),
                        ContextCompat.getColor(this, R.color.chapter_title_kraft));
                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 1://白天模式
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_day),
                        ContextCompat.getColor(this, R.color.chapter_title_day));
                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 2:
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_green),
                        ContextCompat.getColor(this, R.color.chapter_title_green));
                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 3:
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_pink),
                        ContextCompat.getColor(this, R.color.chapter_title_pink));
                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 4:
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_black),
                        ContextCompat.getColor(this, R.color.chapter_title_black));
                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 5://黑夜模式
                pageWidget.setTextColors(
                        ContextCompat.getColor(this, R.color.chapter_content_night),
                        ContextCompat.getColor(this, R.color.chapter_title_night));

                binding.readTop.topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readBottom.menuGrid.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readBottom.menuLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readSetting.settingLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                binding.readBottom.donateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.read_theme_bar_night));
                break;
            default:
                break;
        }

        // Saves the theme, then hands the stored value to the widget, so the widget and the stored
        // setting agree.
        ReadProgressStore.getInstance().saveTheme(themeId);
        pageWidget.setTheme(ReadProgressStore.getInstance().getTheme());
    }

    /**
     * Back first closes a showing purchase popup together with the reader, then closes open menus,
     * and finally runs the leave logic. The menu key toggles the menus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (chapterPricePopup.isShowing()) {
                    chapterPricePopup.dismiss();
                    finish();
                    return super.onKeyDown(keyCode, event);
                } else if (buyBookPopup.isShowing()) {
                    buyBookPopup.dismiss();
                    finish();
                    return super.onKeyDown(keyCode, event);
                }
                // When the settings panel or the top bar is visible, the settings panel is hidden
                // and toggleMenus hides the rest, so the key is consumed.
                if (isVisible(binding.readSetting.settingLayout) || isVisible(binding.readTop.topLayout)) {
                    hideViews(new View[]{binding.readSetting.settingLayout});
                    toggleMenus();
                    return true;
                }
                if (isVisible(binding.readBottom.bottomLayout)) {
                    hideMenus();
                    return true;
                }
                // handleBack either leaves or first asks to add the book to the shelf; the key is
                // consumed in both cases.
                handleBack();
                return true;
            case KeyEvent.KEYCODE_MENU:
                toggleMenus();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The percent is the index divided by the chapter count, so the first chapter shows 0.00% and
     * the last of 8 shows 87.50%. The tip layout is shown even when the list is empty.
     */
    private void updateChapterProgress(int chapterIndex) {
        binding.readBottom.seekBarChapterProgress.setProgress(chapterIndex);// Sets the current progress to the specified value.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(2);
        if (chapters != null && chapters.size() > 0) {
            binding.readBottom.chapterPercent.setText(percentInstance.format((float) chapterIndex / (float) chapters.size()));
            binding.readBottom.chapterTitle.setText(chapters.get(chapterIndex).getChapterTitle());
        }
        binding.readBottom.chapterTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel closes the dialog and the reader after 300 ms. Confirm adds the book for logged-in
     * users, and onAddedToShelf then closes the reader because isAddingToShelf is set. Guests are
     * sent to login instead.
     */
    private void showAddShelfDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(R.string.operation_tips)
                .setMessage("喜欢这本书就加入书架吧~")
                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setNegativeButton(R.string.quxiao, (dialog1, which) -> new Handler().postDelayed(() -> {
                    dialog1.dismiss();
                    finish();
                }, 300)).setPositiveButton(R.string.queding, (dialog1, which) -> {
                    if (UserLogin.hasLogin()) {
                        isAddingToShelf = true;
                        presenter.addToShelf(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId);
                    } else {
                        BookRouter.getInstance().openLogin(this, 8, buildRouterParams());
                    }
                }).showDialog();
    }

    /**
     * A book already on the shelf leaves at once; otherwise the add-to-shelf dialog asks first.
     */
    private void handleBack() {
        if (isOnShelf) {
            //设置返回
            onBackPressed();
        } else {
            //显示添加到书架对话框
            showAddShelfDialog();
        }
    }

    private void initLoadingView() {
        binding.loadingView.setMovieResource(R.drawable.loading_view);
        binding.loadingView.setPaused(false);
    }

    /**
     * runOnUiThread lets callers on any thread show or hide the loading view, and the null check
     * covers a binding without that view.
     */
    private void setLoading(final boolean isLoading) {

        runOnUiThread(() -> {
            if (binding.loadingView == null) {
                return;
            }

            if (isLoading) {
                binding.loadingView.setVisibility(View.VISIBLE);
            } else {
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sticky main-thread event received after a payment check. It reloads the wallet and the
     * current chapter's price, so onChapterPrice decides again how the chapter opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayState(PayVerifyState state) {
        //刷新财富
        presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        //刷新页面
        presenter.loadChapterPrice(!UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId(), bookId, "" + chapters.get(currentChapterIndex).getChapterId());
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    /**
     * Saves the chosen mode as 0 to 3, the same numbers initPageWidget reads, and rebuilds the
     * widget and the settings. isRefreshingPage is true for the length of the rebuild.
     */
    private class PageModeCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbHorizontalPage) {
                ReadProgressStore.getInstance().savePageMode(0);
            } else if (id == R.id.rbVerticalPage) {
                ReadProgressStore.getInstance().savePageMode(1);
            } else if (id == R.id.rbNullPage) {
                ReadProgressStore.getInstance().savePageMode(2);
            } else if (id == R.id.rbBookPage) {
                ReadProgressStore.getInstance().savePageMode(3);
            }
            isRefreshingPage = true;
            initPageWidget();
            initSettingsViews();
            isRefreshingPage = false;
        }
    }

    /**
     * Maps the five day-theme buttons to themes 0 to 4. Night theme 5 is set only through
     * toggleNightMode.
     */
    private class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            int id = group.getCheckedRadioButtonId();
            if (id == R.id.rbThemeKraft) {
                applyTheme(0);
            } else if (id == R.id.rbThemeWhite) {
                applyTheme(1);
            } else if (id == R.id.rbThemeGreen) {
                applyTheme(2);
            } else if (id == R.id.rbThemePink) {
                applyTheme(3);
            } else if (id == R.id.rbThemeBlack) {
                applyTheme(4);
            }
        }
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep a destroyed
     * activity alive. Message 1 counts one downloaded chapter and message 2 shows the cache tip;
     * both are dropped once onDestroy has nulled the handler field.
     */
    private static class ReadHandler extends Handler {
        private final WeakReference<ReadActivity> activityRef;

        public ReadHandler(ReadActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ReadActivity activity = activityRef.get();
            if (null == activity || activity.handler == null) {
                return;
            }

            if (msg.what == 1) {
                activity.updateDownloadProgress();
            } else if (msg.what == 2) {
                activity.hideDownloadProgress();
            }
        }
    }

    /**
     * 下载缓存所有的章节
     */
    private void onBookCacheReady(final BookCacheEvent event) {
        // Handles a book cache event that carries comma-separated chapter ids and a channel. It
        // adds the book to the shelf, uploads a read record with the channel, requests a batch
        // download for each id and shows a 0 of n counter. Events without ids or channel are
        // ignored.
        if (TextUtils.isEmpty(event.getChapterIds()) || TextUtils.isEmpty(event.getChannel())) {
            return;
        }

        if (null != bookId) {
            //加入书架
            presenter.addToShelf(UserLogin.getUserLogin().getUserId(), bookId);
        }

        if (UserLogin.hasLogin()) {
            purchaseTime = System.currentTimeMillis();
            chapterPresenter.uploadReadRecord(UserLogin.getUserLogin().getUserId(),bookId,"",String.valueOf(purchaseTime),"","","","",event.getChannel());
        }

        // For example, the ids 12,13,14 give three batch requests and a counter of 0/3.
        downloadChapterIds = Arrays.asList(event.getChapterIds().split(","));

        Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    for (int i = 0; i < downloadChapterIds.size(); i++) {
                        presenter.downloadChapterBatch(UserLogin.getUserLogin().getUserId(), bookId, downloadChapterIds.get(i));
                    }
                });
        rxManager.add(subscription);

        showViews(new View[]{binding.readBottom.downloadProgress});
        binding.readBottom.downloadProgress.setText(String.format(getResources().getString(R.string.download_num), 0, downloadChapterIds.size()));

        // Removes the sticky event so it is not handled again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Each message adds one to the count. Once the count reaches the number of requested ids the
     * counter hides; for example, with 3 ids it hides on the third message.
     */
    private void updateDownloadProgress() {
        downloadedCount++;
        if (downloadedCount >= downloadChapterIds.size()) {
            hideViews(new View[]{binding.readBottom.downloadProgress});
        }
        binding.readBottom.downloadProgress.setText(String.format(getResources().getString(R.string.download_num), downloadedCount, downloadChapterIds.size()));
    }

    /**
     * Shows the cache tip, which opens the cache page when tapped; onPageChanged hides it again.
     */
    private void hideDownloadProgress() {
        showViews(new View[]{binding.cacheTip});
    }

    /**
     * Hides the cache tip and records in preferences that it has been shown.
     */
    private void resetReadState() {
        hideViews(new View[]{binding.cacheTip});
        ReadPrefs.getInstance().setCacheTipShown(true);
    }

    /**
     * 显示手势引导图
     */
    private void showSettingGuide() {
        // Called on each chapter open and on the first cached page load. It passes the gesture
        // guide to MaskManager under a fixed key.
        View view = View.inflate(this, R.layout.mask_read_gesture_guide, null);
        MaskManager.getInstance().showMask(this, "mask_ReadActivity_gesture_guide200", view);
    }

    /**
     * 显示设置与日夜间切换的引导图
     */
    private void showSettingGuideMask() {

        // Two guide pages, settings and then day/night, are passed under one key each time the
        // menus open.
        List<View> views = new ArrayList<>();
        View maskView1 = View.inflate(this, R.layout.mask_read_setting, null);
        View maskView2 = View.inflate(this, R.layout.mask_read_day_night, null);
        views.add(maskView1);
        views.add(maskView2);

        MaskManager.getInstance().showMasks(this, "mask_ReadActivity_setting_day_night200", views);
    }

    /**
     * Shows the reward dialog only when status is 200 and state is 100, listing the read tickets
     * received. The look button opens the welfare center, and the cancel button has an empty
     * handler.
     */
    @Override
    public void onTaskReward(WelfareCenterModel welfareCenterModel) {
        if (200 == welfareCenterModel.status && 100 == welfareCenterModel.state) {

            final WelfareDialog dialog = new WelfareDialog(this);
            dialog.setOutsideCancel(false);
            dialog.setHeadline(getString(R.string._congratulation));
            dialog.setSubHeadline(getString(R.string._share_success));
            dialog.setContent(String.format(getString(R.string._received_read_ticket_num), String.valueOf(welfareCenterModel.readTicket)));
            dialog.setTip(getString(R.string._more_type_receive_gifts));
            dialog.setNegativeButton(getString(R.string._cancel_go), (dialog1, which) -> {
            });
            dialog.setPositiveButton(getString(R.string._have_a_look), (dialog1, which) -> BookRouter.getInstance().openWelfareCenter(this));
            dialog.showDialog();
        }
    }

    /**
     * Passes activity results on to the share library so share flows started from this screen can
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The remaining callbacks are required by the implemented view contracts, and this screen
     * ignores their results.
     */
    @Override
    public void onActionResult(BaseBean baseBean) {

    }

    @Override
    public void onUserSignInfo(UserSignInfoModel userSignInfoModel) {

    }

    @Override
    public void onWeeklyDonate(BookWeeklyDonateModel bookWeeklyDonateModel) {

    }

    @Override
    public void onWelfareList(List<WelfareCenterModel> welfareCenterModel) {

    }

    @Override
    public void onUploadResult(BaseBean baseBean) {

    }

    @Override
    public void onDonateList(List<LyDonateModel> donateModel) {

    }

    @Override
    public void onUploadFinished() {
    }
}
