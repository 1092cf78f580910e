/*
 * Shows one book's details and lets the user read it, shelve it, cache it, comment on it, share it
 * and vote for it with recommendation or monthly tickets. Each load, refresh or new intent runs
 * loadData, which asks the presenter for the detail, the shelf state, the chapter list, the first
 * comments and related books. The presenter answers through the BookDetailView callbacks, which
 * fill the bound layout and three bottom dialogs that initView builds once and reuses. Chapter
 * lists pass through BookFileStore: the stored list is read first, showChapters copies its read
 * flags onto the server list and saves it, and markConsumedChapters later marks the paid chapters
 * in that saved list. rxManager events and EventBus posts from other screens trigger reloads of
 * the comments, wallet, detail and shelf state.
 */
package com.selnovik.xuetang.book.component.activity.book;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookMonthlyRankModel;
import com.selnovik.xuetang.book.component.activity.model.BookRecommendByCategoryModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.HasConsumeChapterModel;
import com.selnovik.xuetang.book.component.activity.model.UserShelfIsBookModel;
import com.selnovik.xuetang.book.component.activity.model.WelfareCenterModel;
import com.selnovik.xuetang.book.component.adapter.SearchRecListAdapter;
import com.selnovik.xuetang.book.component.databinding.BookDetailBinding;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.data.BookShelfCache;
import com.selnovik.xuetang.bookReview.BookReview;
import com.selnovik.xuetang.bookReview.BookReviewReply;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.read.BookChapter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.guide.MaskManager;
import com.tortalor.baselayer.rxbus.RxBusHelper;
import com.tortalor.baselayer.share.ShareContent;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.userwallet.UserWallet;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.JsonHelper;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.DrawableUtils;
import com.tortalor.baselayer.utils.NumberUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.view.dialog.WelfareDialog;
import com.tortalor.baselayer.widget.view.CircleTransform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.Subscription;

/**
 * 书籍详情页
 */

public class BookDetailActivity extends BaseAppActivity implements
        SwipeRefreshLayout.OnRefreshListener, BookDetailContract.BookDetailView {
    private static final String TAG = LogUtils.getInstance().getTag(BookDetailActivity.class);
    /**
     * Assigned only in initContentView. Every view here is reached through it, so no code that
     * touches views may run before that method.
     */
    BookDetailBinding binding;
    /**
     * Created and attached in initData and detached in onDestroy. Every request goes through it,
     * and its answers come back through the BookDetailView methods below.
     */
    BookDetailPresenter presenter;
    /**
     * A new ShareDialog is created on each tap of the share menu item. showShareDialog hands it
     * the built content, so a share response is only used after that menu tap.
     */
    ShareDialog shareDialog;
    /**
     * Set to the platform chosen in the share dialog and read by showShareDialog when it calls
     * shareTo.
     */
    String shareChannel;
    /**
     * Stays 0 unless an intent carries a nonzero "bookId" extra. Every request converts it to a
     * string or passes it as an int, and it is also the BookFileStore key for the detail and the
     * chapters.
     */
    private int bookId;
    private String bookName;
    /**
     * Null until the first detail response with status 200, and replaced by each later one. Most
     * buttons return early while it is null, and it is passed to the reader, catalog, reward,
     * fans, forum and comment screens.
     */
    private BookDetail bookDetail;
    /**
     * Holds the list from the last showComments. The reply, comment and thumb-up handlers read it
     * by slot index 0, 1 or 2, so it must be filled before those slots are tapped.
     */
    private List<BookComment.Comment> comments;

    /**
     * Bottom sheet opened by the action button. Its recommend and ticket entries close it and open
     * the two vote dialogs below.
     */
    private Dialog actionDialog;

    /**
     * Recommendation-ticket dialog. Its widgets are looked up once in initRecommendDialog, then
     * filled by showWeeklyRecommend, showBookDetail (the cover) and showWallet (the counts and
     * button states).
     */
    private Dialog recommendDialog;
    private ImageView recommendBookImage;
    private TextView recommendRanking;
    private TextView recommendFewNum;
    private TextView recommendAvailableNum;
    private TextView recommendOne;
    private TextView recommendTwo;
    private TextView recommendFive;
    private TextView recommendAll;
    private TextView recommendTotal;
    private LinearLayout recommendFewNumLayout;
    private TextView recommendKeepNo1;

    /**
     * Starts with no data. showRecommendBooks fills it, both from loadData and from the "replace"
     * button.
     */
    private SearchRecListAdapter recommendAdapter;

    /**
     * Monthly-ticket dialog. Its widgets are filled by showMonthlyRank, showBookDetail (the cover)
     * and showWallet.
     */
    private Dialog ticketDialog;
    private ImageView ticketBookImage;
    private TextView ticketRanking;
    private TextView ticketFewNum;
    private TextView ticketAvailableNum;
    private TextView ticketOne;
    private TextView ticketTwo;
    private TextView ticketFive;
    private TextView ticketAll;
    private TextView ticketNum;
    private LinearLayout ticketFewNumLayout;
    private TextView ticketKeepNo1;

    /**
     * Shared by the toggle button and the synopsis text, so tapping either one flips the same
     * state between 2 and 20 visible lines.
     */
    private boolean synopsisExpanded = false;
    /**
     * The locally stored chapter list, as last read by loadData. showChapters compares the server
     * list against it to keep each chapter's read flag.
     */
    private List<BookChapter> chapters = new ArrayList<>();

    /**
     * Sent unchanged to every getChapters call. Nothing in this class changes it.
     */
    private String chapterOrder = "1";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an activity.
     * Only "bookId" is set, so bookName stays null until a detail response fills it.
     */
    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra("bookId", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The storage permission is requested before super.onCreate. A grant does nothing more. A
        // denial shows a message and finishes the activity.
        PermissionRequester.getInstance().request(BookDetailActivity.this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
            }

            @Override
            public void onDenied(List<String> permissions) {
                new MessageDialog(BookDetailActivity.this).setMessage(getString(R.string.component_my_get_permission_write)).show();
                BookDetailActivity.this.finish();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        super.onCreate(savedInstanceState);
        // initToolbar reads binding, which only initContentView assigns, so it must already
        // have run by the time super.onCreate returns.
        initToolbar(binding.toolbar, true, "");

        // Subscribes the rxManager handlers and registers with EventBus. onDestroy undoes the
        // EventBus part.
        registerEvents();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen after a logged-in user has been elsewhere re-checks the shelf
        // state after one second. The subscription is kept in rxManager with the others.
        if (UserLogin.hasLogin()) {
            Subscription subscription = Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe((Action1<Long>) aLong -> refreshShelfStatus());
            rxManager.add(subscription);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in registerEvents. The presenter null check covers a destroy
        // that happens before initData has run.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        // Data binding both sets the layout and returns the binding that every view lookup in this
        // class uses.
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_detail);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void initData() {
        // The presenter has to exist before loadData, because loadData and every callback path
        // call it.
        presenter = new BookDetailPresenter(this);
        presenter.attachView(this);
        // A missing or zero "bookId" extra keeps the current value, and a missing "bookName" keeps
        // the current name.
        if (getIntent().getIntExtra("bookId", 0) != 0) {
            bookId = getIntent().getIntExtra("bookId", 0);
            LogUtils.getInstance().debug(TAG, "bookId-->" + bookId);
        }
        if (getIntent().getStringExtra("bookName") != null) {
            bookName = getIntent().getStringExtra("bookName");
            LogUtils.getInstance().debug(TAG, "bookName-->" + bookName);
        }
        loadData();

        initMaskViews();
    }

    private void initMaskViews() {
        View shelf = View.inflate(this, R.layout.component_book_mask_book_detail_shelf, null);
        View share = View.inflate(this, R.layout.component_book_mask_book_detail_share, null);

        List<View> viewGroupList = new ArrayList<>();
        viewGroupList.add(shelf);
        viewGroupList.add(share);

        // Shows the two guide overlays, shelf first and then share, under this key. MaskManager
        // decides whether they appear.
        MaskManager.getInstance().show(this, "mask_BookDetailActivity200", viewGroupList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and the reload below
        // would use the old extras.
        setIntent(intent);
        if (getIntent().getIntExtra("bookId", 0) != 0) {
            bookId = getIntent().getIntExtra("bookId", 0);
            LogUtils.getInstance().debug(TAG, "bookId-->" + bookId);
        }
        if (getIntent().getStringExtra("bookName") != null) {
            bookName = getIntent().getStringExtra("bookName");
            LogUtils.getInstance().debug(TAG, "bookName-->" + bookName);
        }
        loadData();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared again by onRequestFinished or onNoWifi.
        setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // A logged-in user's id goes with the detail request and triggers a shelf check. A guest
        // is identified by the device id instead, and the shelf button is shown in its not-shelved
        // state.
        if (UserLogin.hasLogin()) {
            presenter.getBookDetail(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId)
            );
            refreshShelfStatus();
        } else {
            updateShelfButton(false);
            presenter.getBookDetail(DeviceIdUtils.getInstance().getDeviceId(), String.valueOf(bookId)
            );
        }
        // The stored chapter list is read on the schedulers set by applySchedulers, and
        // getChapters is only requested once that read has emitted. The chapters field therefore
        // holds the local list before the server list can reach showChapters. A guest sends an
        // empty user id.
        Subscription chapterSubscription = Observable.create((Observable.OnSubscribe<List>) subscriber -> {
            chapters = BookFileStore.getInstance().readChapterList(String.valueOf(bookId));
            subscriber.onNext(chapters);
            subscriber.onCompleted();
        }).compose(RxBusHelper.applySchedulers())
                .subscribe((Action1<List>) chaptersNew -> {
                    if (chaptersNew != null) {
                        LogUtils.getInstance().info(TAG, chaptersNew.toString());
                    }
                    presenter.getChapters(String.valueOf(bookId), chapterOrder, !UserLogin.hasLogin() ? "" : UserLogin.getUserLogin().getUserId()
                    );
                });
        rxManager.add(chapterSubscription);

        // Comments and related books are requested one second later. loadData and the replace
        // button use the same getRecommendBooks arguments.
        Subscription timerSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .compose(RxBusHelper.applySchedulers())
                .subscribe((Action1<Long>) aLong -> {
                    presenter.getComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", bookId, 1, 1, 3);
                    //请求换一换每周推荐
                    presenter.getRecommendBooks(String.valueOf(bookId), String.valueOf(1), String.valueOf(3));
                });
        rxManager.add(timerSubscription);
    }

    @Override
    protected void initView() {
        //评论者等级的圆角背景色
        int lightOrange = ContextCompat.getColor(this, R.color.community_dui_bg);
        // Each of the three comment VIP badges gets a light-orange rounded background with radius
        // 20.
        binding.content.firstCommentVip.setBackground(DrawableUtils.createRoundRect(lightOrange, lightOrange, 20));
        binding.content.secondCommentVip.setBackground(DrawableUtils.createRoundRect(lightOrange, lightOrange, 20));
        binding.content.thirdCommentVip.setBackground(DrawableUtils.createRoundRect(lightOrange, lightOrange, 20));

        // initActionDialog only reads recommendDialog and ticketDialog inside its click handlers,
        // so building them after it is enough.
        initRecyclerView();
        initActionDialog();
        initRecommendDialog();
        initTicketDialog();

        initSwipeRefresh();

        bindClickListeners();
        // Focus is moved to the content layout and taken away from the horizontal list. Otherwise
        // the list could take focus when it is laid out.
        binding.contentLayout.setFocusableInTouchMode(true);
        binding.contentLayout.requestFocus();
        binding.content.recommendList.setFocusable(false);
    }

    private void initSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light)
        );
        // The user has to pull 320 pixels before onRefresh fires.
        binding.swipeRefresh.setDistanceToTriggerSync(320);
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recommendAdapter = new SearchRecListAdapter(null);

        binding.content.recommendList.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span in the horizontal direction lays the items out as a
        // single scrolling row.
        binding.content.recommendList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL
        ));
        binding.content.recommendList.setAdapter(recommendAdapter);
    }

    private void initTicketDialog() {
        // Builds the ticket dialog once as a full-width bottom sheet. The click handlers below
        // read the user id and wallet only when tapped, so they use the login state at that
        // moment.
        ticketDialog = new Dialog(this, R.style.BottomDialog);
        View view1 = View.inflate(this, R.layout.component_book_popup_ticket_consume, null);
        ticketDialog.setContentView(view1);

        // 宽度全屏
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        // The inflated root's layout params are widened to the full screen width before the window
        // is positioned at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view1.setLayoutParams(layoutParams);

        if (ticketDialog.getWindow() != null) {
            ticketDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        ticketDialog.setCanceledOnTouchOutside(true); // 外部点击取消

        ticketDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画

        ticketBookImage = (ImageView) ticketDialog.findViewById(R.id.ticketBookImage);
        ticketRanking = (TextView) ticketDialog.findViewById(R.id.ticketRanking);
        ticketFewNum = (TextView) ticketDialog.findViewById(R.id.ticketFewNum);
        ticketNum = (TextView) ticketDialog.findViewById(R.id.ticketNum);
        ticketFewNumLayout = (LinearLayout) ticketDialog.findViewById(R.id.ticketFewNumLayout);
        ticketAvailableNum = (TextView) ticketDialog.findViewById(R.id.ticketAvailableNum);
        ticketKeepNo1 = (TextView) ticketDialog.findViewById(R.id.ticket_keep_No1);

        TextView ticketWant = (TextView) ticketDialog.findViewById(R.id.wantTicket);
        ticketOne = (TextView) ticketDialog.findViewById(R.id.ticketOne);
        ticketTwo = (TextView) ticketDialog.findViewById(R.id.ticketTwo);
        ticketFive = (TextView) ticketDialog.findViewById(R.id.ticketFive);
        ticketAll = (TextView) ticketDialog.findViewById(R.id.ticketAll);


        // The three fixed amounts 1, 2 and 5 are put into the same format string.
        ticketOne.setText(String.format(getResources().getString(
                R.string.book_detail_consume_recommend_num), 1));
        ticketTwo.setText(String.format(getResources().getString(
                R.string.book_detail_consume_recommend_num), 2));
        ticketFive.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        // A guest sees the available-count label as a blue login link. showWallet later replaces
        // it with the count, makes it unclickable and turns it black.
        if (!UserLogin.hasLogin()) {
            ticketAvailableNum.setClickable(true);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            ticketAvailableNum.setText(getResources().getString(R.string.click_login_account));
        }

        // Setting a listener makes the view clickable, so the label opens the login screen until
        // showWallet calls setClickable(false).
        ticketAvailableNum.setOnClickListener(v -> {
            BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);    //前往登录
        });

        // The string user id is parsed to an int for the request. A non-numeric id would throw
        // NumberFormatException. The dialog closes only when a request was sent.
        ticketOne.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 1);
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        ticketTwo.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 2);
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        ticketFive.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 5);
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        ticketAll.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                // Uses the wallet that showWallet last put in the memory cache, or a new
                // UserWallet if none is cached. The "all" amount is that cached monthTicket count,
                // not a freshly fetched one.
                UserWallet userWallet = CacheMemoryUtils.getInstance().get("userWallet", new UserWallet());
                presenter.castTicket(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, userWallet.monthTicket);
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });

        // Opens a web page titled with the given text at the URL from AppSettings.
        ticketWant.setOnClickListener(v -> BookRouter.
                getInstance().toWebPage(this, "我要月票", AppSettings.getMonthTicketUrl(), null));
    }

    private void initRecommendDialog() {
        // Built the same way as the ticket dialog, but it votes with castRecommend and the
        // wallet's dayTicket count.
        recommendDialog = new Dialog(this, R.style.BottomDialog);
        View view2 = View.inflate(this, R.layout.component_book_popup_recommend_consume, null);
        recommendDialog.setContentView(view2);

        // 宽度全屏
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view2.setLayoutParams(layoutParams);

        if (recommendDialog.getWindow() != null) {
            recommendDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        recommendDialog.setCanceledOnTouchOutside(true); // 外部点击取消

        recommendDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //添加动画
        recommendBookImage = (ImageView) recommendDialog.findViewById(R.id.recommendBookImage);
        recommendRanking = (TextView) recommendDialog.findViewById(R.id.recommendRanking);
        recommendFewNum = (TextView) recommendDialog.findViewById(R.id.recommendFewNum);
        recommendAvailableNum = (TextView) recommendDialog.findViewById(R.id.recommendAvailableNum);
        TextView recommendWant = (TextView) recommendDialog.findViewById(R.id.wantRecommend);
        recommendFewNumLayout = (LinearLayout) recommendDialog.findViewById(R.id.recommendFewNumLayout);
        recommendOne = (TextView) recommendDialog.findViewById(R.id.recommendOne);
        recommendKeepNo1 = (TextView) recommendDialog.findViewById(R.id.recommend_keep_No1);
        recommendTwo = (TextView) recommendDialog.findViewById(R.id.recommendTwo);
        recommendFive = (TextView) recommendDialog.findViewById(R.id.recommendFive);
        recommendAll = (TextView) recommendDialog.findViewById(R.id.recommendAll);
        recommendTotal = (TextView) recommendDialog.findViewById(R.id.recommendTotal);


        recommendOne.setText(String.format(getResources().getString(
                R.string.book_detail_consume_recommend_num), 1));
        recommendTwo.setText(String.format(getResources().getString(
                R.string.book_detail_consume_recommend_num), 2));
        recommendFive.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        // The same guest treatment as the ticket dialog: a blue login link until showWallet fills
        // in the day-ticket count.
        if (!UserLogin.hasLogin()) {
            recommendAvailableNum.setClickable(true);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            recommendAvailableNum.setText(getResources().getString(R.string.click_login_account));
        }

        recommendAvailableNum.setOnClickListener(v -> {
            BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);    //前往登录
        });
        recommendOne.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 1);
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        recommendTwo.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 2);
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        recommendFive.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, 5);
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        // "All" casts the cached wallet's dayTicket count. With no wallet cached, the count comes
        // from a new UserWallet.
        recommendAll.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                UserWallet userWallet = CacheMemoryUtils.getInstance().get("userWallet", new UserWallet());
                presenter.castRecommend(Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId, userWallet.dayTicket);
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
            }
        });
        recommendWant.setOnClickListener(v -> BookRouter.
                getInstance().toWebPage(this, "我要推荐票", AppSettings.getRecommendTicketUrl(), null));
    }

    private void initActionDialog() {
        // The action sheet is built once here. Its handlers read bookDetail when tapped, not when
        // the sheet is built.
        actionDialog = new Dialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.component_book_action_popup, null);
        actionDialog.setContentView(view);

        // 宽度全屏
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        if (actionDialog.getWindow() != null) {
            actionDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        actionDialog.setCanceledOnTouchOutside(true); // 外部点击取消

        actionDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); //添加动画

        TextView recommend = (TextView) actionDialog.findViewById(R.id.consumeRecommend);
        TextView ticket = (TextView) actionDialog.findViewById(R.id.consumeTicket);
        TextView join = (TextView) actionDialog.findViewById(R.id.consumeJoin);
        TextView fans = (TextView) actionDialog.findViewById(R.id.consumeFans);
        // Closing the action sheet first means only one bottom sheet is on screen. Unlike the
        // content buttons in bindClickListeners, these two entries show their dialog without
        // requesting the ranking.
        recommend.setOnClickListener(v -> {
            actionDialog.dismiss();
            recommendDialog.show();
        });
        ticket.setOnClickListener(v -> {
            actionDialog.dismiss();
            ticketDialog.show();
        });
        // The join entry opens the reward screen and leaves the sheet open. The fans entry opens
        // the fans screen and then closes the sheet.
        join.setOnClickListener(v -> BookRouter.getInstance().toReward(this, bookDetail, null));
        fans.setOnClickListener(v -> {
            BookRouter.getInstance().toFans(BookDetailActivity.this, bookDetail);
            actionDialog.dismiss();
        });
    }

    @Override
    public void onNoWifi() {
        // The spinner always stops, but the no-network message appears only when NetworkUtils2
        // reports no connection.
        setRefreshing(false);
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFinished() {
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {
        // View.post runs the change on the UI thread's queue, so it takes effect after layout and
        // can be called from any thread.
        binding.swipeRefresh.post(() -> {
            binding.swipeRefresh.setRefreshing(refreshing);
        });
    }

    @Override
    public void showBookDetail(BookDetail bookDetailModel) {
        // A logged-in user's wallet is refetched on every detail response, including failed ones.
        // The wallet response then enables the vote buttons.
        if (UserLogin.hasLogin()) {
            presenter.getUserWallet(Integer.parseInt(UserLogin.getUserLogin().getUserId()));
        }
        // Only status 200 updates bookDetail and the views. Any other status shows the server
        // message, and the previous detail stays in place.
        if (bookDetailModel.status == 200) {
            bookDetail = bookDetailModel;
            binding.contentLayout.setVisibility(View.VISIBLE);
            // A zero-second timer runs the save on RxJava's computation scheduler, which keeps the
            // file write off the main thread.
            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe((Action1<Long>) aLong -> BookFileStore.getInstance().saveBookDetail(String.valueOf(bookId), bookDetail));
            rxManager.add(subscription);
            // The server's book name replaces any name passed in the intent.
            bookName = bookDetail.getBookName();
            Glide.with(this)
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.content.bookCover);
            int bookFinishStatus = bookDetail.getBookFinishStatus();
            // Status 0 shows the serialized image and 1 shows the finished image. Any other value
            // keeps whatever image was there before.
            if (bookFinishStatus == 0) {
                Glide.with(this)
                        .load(R.drawable.book_serialized)
                        .into(binding.content.bookStatus);
            } else if (bookFinishStatus == 1) {
                Glide.with(this)
                        .load(R.drawable.book_finished)
                        .into(binding.content.bookStatus);
            }
            binding.content.bookName.setText(bookName);
            binding.content.bookAuthor.setText(bookDetail.getBookAuthor());
            binding.content.bookCategory.setText(String.valueOf(bookDetail.getBookCategory()));
            // The numeric fields are turned into strings before NumberUtils formats them for
            // display.
            binding.content.bookWordNumber.setText(NumberUtils.formatWordNumber(String.valueOf(bookDetail.getBookWordNumber())));
            binding.content.bookClickNumber.setText(NumberUtils.formatClickNumber(String.valueOf(bookDetail.getBookClickNumber())));
            binding.content.bookPlatform.setText(String.valueOf(bookDetail.getBookPlatform()));
            binding.content.bookMonthlyTicket.setText(NumberUtils.formatMonthlyTicketNumber(String.valueOf(bookDetail.getBookMonthlyTicketNumber())));
            binding.content.bookRecommend.setText(NumberUtils.formatRecommendNumber(String.valueOf(bookDetail.getBookRecommendNumber())));
            binding.content.bookRewardTotal.setText(NumberUtils.formatRewardTotal(String.valueOf(bookDetail.getBookRewordTotal())));
            binding.content.bookFans.setText(NumberUtils.formatFansNumber(String.valueOf(bookDetail.getBookFansNumber())));
            // The synopsis passes through JsonHelper.decode before it is shown. Its update time is
            // formatted with TimeUtils2.TIME_PATTERN.
            binding.content.bookSynopsis.setText(JsonHelper.getInstance().decode(bookDetail.getBookSynopsis()));
            binding.content.bookUpdateTime.setText(TimeUtils2.getInstance().format(bookDetail.getBookUpdateTime(), TimeUtils2.TIME_PATTERN));
            binding.content.bookLastChapter.setText(bookDetail.getBookLastChapterName());
            // The same cover also goes into both vote dialogs. The application context is used for
            // these two loads.
            Glide.with(getApplicationContext())
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(recommendBookImage);
            Glide.with(getApplicationContext())
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ticketBookImage);
            if (bookDetail.isBookIsRead()) {
                binding.startReadText.setText(R.string.continueRead);
            } else {
                binding.startReadText.setText(R.string.startRead);
            }

            // When the coin-sale flag is 1 or the book is free, the cache button is disabled and
            // shown grey. Otherwise it is enabled and blue.
            if (bookDetail.getBookIsCoinSale() == 1 || bookDetail.isBookIsFree()) {
                binding.cacheButton.setEnabled(false);
                binding.cacheButton.setTextColor(ContextCompat.getColor(this, R.color.search));
                Drawable top = ContextCompat.getDrawable(this, R.drawable.ic_book_detail_cache_unenable);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); //设置边界
                binding.cacheButton.setCompoundDrawables(null, top, null, null);
                // An activity sale of 100 or 0 means no discount, so the sale row and the badge
                // are hidden.
                boolean isFree = bookDetail.getBookActivitySale() == 100 || bookDetail.getBookActivitySale() == 0;
                if (isFree) {
                    hideViews(new View[]{binding.content.saleLayout, binding.saleBadge});
                } else {
                    // In this branch only the sale row is shown, and the badge keeps its current
                    // visibility.
                    showViews(binding.content.saleLayout);

                    // The discount is the sale value divided by 10 and rounded up to a whole
                    // number. For example, 85 gives 8.5, which becomes 9; 81 also gives 9; and 7
                    // gives 1.
                    int discount = new BigDecimal(bookDetail.getBookActivitySale()).divide(new BigDecimal(10), 0, BigDecimal.ROUND_UP).intValue();

                    binding.content.saleText.setText(String.format(getResources().
                            getString(R.string.sale), discount));
                }
            } else {
                binding.cacheButton.setEnabled(true);
                binding.cacheButton.setTextColor(ContextCompat.getColor(this, R.color.blue));
                Drawable top = ContextCompat.getDrawable(this, R.drawable.ic_book_detail_cache_normal);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); //设置边界
                binding.cacheButton.setCompoundDrawables(null, top, null, null);
                boolean isFree = bookDetail.getBookActivitySale() == 100 || bookDetail.getBookActivitySale() == 0;
                if (isFree) {
                    hideViews(new View[]{binding.content.saleLayout, binding.saleBadge});
                } else {
                    // When caching is allowed, a discount shows both the sale row and the badge.
                    showViews(binding.content.saleLayout, binding.saleBadge);

                    int discount = new BigDecimal(bookDetail.getBookActivitySale()).divide(new BigDecimal(10), 0, BigDecimal.ROUND_UP).intValue();

                    binding.content.saleText.setText(String.format(getResources().
                            getString(R.string.sale), discount));
                }
            }
        } else {
            new MessageDialog(this).setMessage(bookDetailModel.message).show();
        }
        // The content is made visible even after an error response, so earlier data stays on
        // screen under the message.
        showViews(binding.contentLayout);
    }

    @Override
    public void showComments(final BookComment bookCommentModel) {
        // The layout has only three slots, and each count from 0 to 3 has its own branch. Slots
        // past the count are hidden and keep whatever they showed before.
        comments = bookCommentModel.getList();
        // A list of size 0 shows only the write-comment entry. Sizes above three match none of
        // these branches, and the slots keep their previous content.
        if (comments.size() == 0) {
            //没有评论
            hideViews(new View[]{binding.content.commentsLayout});
            showViews(binding.content.writeComment);
        } else if (comments.size() == 1) {
            //显示一条评论
            hideViews(new View[]{binding.content.writeComment, binding.content.secondComment, binding.content.thirdComment});
            showViews(binding.content.commentsLayout, binding.content.firstComment);
            // In the one- and two-comment branches, avatars are loaded without disk caching and
            // cut into circles.
            Glide.with(getApplicationContext())
                    .load(comments.get(0).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CircleTransform(this))
                    .into(binding.content.firstCommentAvatar);
            binding.content.firstCommentName.setText(comments.get(0).getName());       //用户名
            binding.content.firstCommentVip.setText(comments.get(0).getVipLevel());
            binding.content.firstCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(0).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.firstCommentContent.setText(JsonHelper.getInstance().decode(comments.get(0).getContent()));          //评论内容
            // The reply and thumb-up counts are strings. onThumbUpResult parses the thumb-up count
            // with Integer.parseInt.
            binding.content.firstCommentReply.setText(comments.get(0).getReplyNum());    //回复
            binding.content.firstCommentThumbUp.setText(comments.get(0).getThumbUpNum());  //点赞

            // The selected state marks whether the current user has already given this comment a
            // thumb-up.
            binding.content.firstCommentThumbUp.setSelected(comments.get(0).isThumbUp());
        } else if (comments.size() == 2) {
            //显示两条评论
            hideViews(new View[]{binding.content.writeComment, binding.content.thirdComment});
            showViews(binding.content.commentsLayout, binding.content.firstComment, binding.content.secondComment);
            Glide.with(getApplicationContext())
                    .load(comments.get(0).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CircleTransform(this))
                    .into(binding.content.firstCommentAvatar);
            binding.content.firstCommentName.setText(comments.get(0).getName());       //用户名
            binding.content.firstCommentVip.setText(comments.get(0).getVipLevel());
            binding.content.firstCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(0).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.firstCommentContent.setText(JsonHelper.getInstance().decode(comments.get(0).getContent()));          //评论内容
            binding.content.firstCommentReply.setText(comments.get(0).getReplyNum());    //回复
            binding.content.firstCommentThumbUp.setText(comments.get(0).getThumbUpNum());  //点赞
            binding.content.firstCommentThumbUp.setSelected(comments.get(0).isThumbUp());

            Glide.with(getApplicationContext())
                    .load(comments.get(1).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CircleTransform(this))
                    .into(binding.content.secondCommentAvatar);
            binding.content.secondCommentName.setText(comments.get(1).getName());       //用户名
            binding.content.secondCommentVip.setText(comments.get(1).getVipLevel());
            binding.content.secondCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(1).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.secondCommentContent.setText(JsonHelper.getInstance().decode(comments.get(1).getContent()));          //评论内容
            binding.content.secondCommentReply.setText(comments.get(1).getReplyNum());    //回复
            binding.content.secondCommentThumbUp.setText(comments.get(1).getThumbUpNum());  //点赞
            binding.content.secondCommentThumbUp.setSelected(comments.get(1).isThumbUp());
        } else if (comments.size() == 3) {
            //显示三条评论
            hideViews(new View[]{binding.content.writeComment});
            showViews(binding.content.commentsLayout, binding.content.firstComment, binding.content.secondComment, binding.content.thirdComment);
            // In this branch the avatars use DiskCacheStrategy.ALL, unlike the one- and
            // two-comment branches.
            Glide.with(getApplicationContext())
                    .load(comments.get(0).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .into(binding.content.firstCommentAvatar);
            binding.content.firstCommentName.setText(comments.get(0).getName());       //用户名
            binding.content.firstCommentVip.setText(comments.get(0).getVipLevel());
            binding.content.firstCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(0).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.firstCommentContent.setText(JsonHelper.getInstance().decode(comments.get(0).getContent()));          //评论内容
            binding.content.firstCommentReply.setText(comments.get(0).getReplyNum());    //回复
            binding.content.firstCommentThumbUp.setText(comments.get(0).getThumbUpNum());  //点赞
            binding.content.firstCommentThumbUp.setSelected(comments.get(0).isThumbUp());
            Glide.with(getApplicationContext())
                    .load(comments.get(1).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .into(binding.content.secondCommentAvatar);
            binding.content.secondCommentName.setText(comments.get(1).getName());       //用户名
            binding.content.secondCommentVip.setText(comments.get(1).getVipLevel());
            binding.content.secondCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(1).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.secondCommentContent.setText(JsonHelper.getInstance().decode(comments.get(1).getContent()));          //评论内容
            binding.content.secondCommentReply.setText(comments.get(1).getReplyNum());    //回复
            binding.content.secondCommentThumbUp.setText(comments.get(1).getThumbUpNum());  //点赞
            binding.content.secondCommentThumbUp.setSelected(comments.get(1).isThumbUp());
            Glide.with(getApplicationContext())
                    .load(comments.get(2).getImage())
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .into(binding.content.thirdCommentAvatar);
            binding.content.thirdCommentName.setText(comments.get(2).getName());       //用户名
            binding.content.thirdCommentVip.setText(comments.get(2).getVipLevel());
            binding.content.thirdCommentTime.setText(
                    TimeUtils2.getInstance().format(comments.get(2).getCreateTime(), TimeUtils2.TIME_PATTERN));    //时间
            binding.content.thirdCommentContent.setText(JsonHelper.getInstance().decode(comments.get(2).getContent()));          //评论内容
            binding.content.thirdCommentReply.setText(comments.get(2).getReplyNum());    //回复
            binding.content.thirdCommentThumbUp.setText(comments.get(2).getThumbUpNum());  //点赞
            binding.content.thirdCommentThumbUp.setSelected(comments.get(2).isThumbUp());
        }

        if (comments.size() > 0) {
            showViews(binding.content.commentTotal);
            // The label shows the server's total, which can be larger than the three slots. For
            // example, a total of 12 reads "12条评论".
            binding.content.commentTotal.setText(String.valueOf(bookCommentModel.getTotal() + "条评论"));
        } else {
            hideViews(new View[]{binding.content.commentTotal});
        }
    }

    @Override
    public void showShelfStatus(final UserShelfIsBookModel bookDo) {
        if (bookDo.status == 200) {
            // Only status 200 changes the button. Any other status shows the server message.
            updateShelfButton(bookDo.isShelf());
        } else {
            new MessageDialog(this).setMessage(bookDo.message).show();
        }
    }

    @Override
    public void onAddToShelfResult(BookShelfModel bookShelfModel) {
        if (bookShelfModel.status == 200) {
            updateShelfButton(true);
            new MessageDialog(this).
                    setMessage(getResources().getString(R.string.add_book_shelf_success))
                    .show();
            // The time is stamped on the model before it goes into BookShelfCache, keyed by the
            // book id as a string.
            bookShelfModel.setSystemTime(System.currentTimeMillis());
            // 放入缓存中
            BookShelfCache.getInstance().put(String.valueOf(bookShelfModel.getBookId()), bookShelfModel);
            // This activity also listens for this event in registerEvents, so the post comes back
            // through onAddBookSuccess, which re-checks the shelf and reloads the detail.
            rxManager.post("book_add_book_success", "");

        } else {
            new MessageDialog(this).setMessage(bookShelfModel.message).show();
        }
    }

    private void updateShelfButton(boolean inShelf) {
        Drawable top;
        // The shelved state swaps in the cancel icon and a new label. The not-shelved state
        // re-enables the button and uses the plain shelf icon.
        if (inShelf) {
            top = ContextCompat.getDrawable(this, R.drawable.cancle_book_shelf);
            binding.shelfButton.setText(R.string.book_details_go_bookshelf);
        } else {
            binding.shelfButton.setEnabled(true);
            top = ContextCompat.getDrawable(this, R.drawable.book_shelf);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they must be set to its own
        // size first. Otherwise the icon would have empty bounds.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());//设置边界
        binding.shelfButton.setCompoundDrawables(null, top, null, null);
    }

    @Override
    public void showShareDialog(BookShare bookShareModel) {
        // The share content is assembled from the server response and sent to the platform stored
        // in shareChannel. Any status other than 200 shows the server message instead.
        if (200 == bookShareModel.status) {
            ShareContent shareContent = new ShareContent(this);
            shareContent.setImage(bookShareModel.image);
            shareContent.setContent(bookShareModel.content);
            shareContent.setDescription(bookShareModel.desc);
            shareContent.setUrl(bookShareModel.shareUrl);
            shareContent.setShareListener(new ShareContent.ShareListener() {
                @Override
                public void onShareSuccess() {
                    // A successful share is reported only for a logged-in user, with the task code
                    // given here. A failed share does nothing.
                    if (UserLogin.hasLogin()) {
                        presenter.reportShareTask(UserLogin.getUserLogin().getUserId(), "6");
                    }
                }

                @Override
                public void onShareFail() {
                }
            });
            shareContent.build();
            shareDialog.setContent(shareContent);
            shareDialog.shareTo(shareChannel);
        } else {
            new MessageDialog(this).setMessage(bookShareModel.message).show();
        }
    }

    @Override
    public void showWeeklyRecommend(BookWeeklyRecommend bookWeeklyRecommendModel) {
        if (bookWeeklyRecommendModel.status == 200) {
            // The rank and total are filled in. Rank 1 hides the gap row and shows the
            // keep-first-place text. Any other rank shows the gap row with tickNum.
            showViews(recommendRanking);
            recommendRanking.setText(String.valueOf(bookWeeklyRecommendModel.getRanking()));
            recommendTotal.setText(String.valueOf(bookWeeklyRecommendModel.getTotal()));
            if (bookWeeklyRecommendModel.getRanking() == 1) {
                hideViews(new View[]{recommendFewNumLayout});
                showViews(recommendKeepNo1);
            } else {
                showViews(recommendFewNumLayout);
                hideViews(new View[]{recommendKeepNo1});
                recommendFewNum.setText(String.valueOf(bookWeeklyRecommendModel.getTickNum()));
            }
        } else {
            new MessageDialog(this).setMessage(bookWeeklyRecommendModel.message).show();
        }
    }

    @Override
    public void showMonthlyRank(BookMonthlyRankModel bookMonthlyRankModel) {
        // Works like showWeeklyRecommend. The distance is written even when rank is 1, while its
        // row is hidden.
        if (bookMonthlyRankModel.status == 200) {
            showViews(ticketRanking);
            ticketRanking.setText(String.valueOf(bookMonthlyRankModel.rank));
            ticketNum.setText(String.valueOf(bookMonthlyRankModel.tickNum));
            if (bookMonthlyRankModel.rank == 1) {
                hideViews(new View[]{ticketFewNumLayout});
                showViews(ticketKeepNo1);
            } else {
                showViews(ticketFewNumLayout);
                hideViews(new View[]{ticketKeepNo1});
            }
            ticketFewNum.setText(String.valueOf(bookMonthlyRankModel.distance));
        } else {
            new MessageDialog(this).setMessage(bookMonthlyRankModel.message).show();
        }
    }

    @Override
    public void onThumbUpResult(BaseBean baseBean, int index) {
        // index is the slot number that the thumb-up handler passed to presenter.thumbUp. A failed
        // thumb-up changes nothing and shows no message.
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            switch (index) {
                case 0:
                    comments.get(0).setThumbUp(true);
                    // The count is bumped locally instead of being refetched. For example, "41"
                    // becomes "42". A count string that is not an integer would throw here.
                    comments.get(0).setThumbUpNum(String.valueOf(
                            Integer.parseInt(comments.get(0).getThumbUpNum()) + 1));
                    binding.content.firstCommentThumbUp.setSelected(true);
                    binding.content.firstCommentThumbUp.setText(comments.get(0).getThumbUpNum());
                    break;
                case 1:
                    comments.get(1).setThumbUp(true);
                    comments.get(1).setThumbUpNum(String.valueOf(
                            Integer.parseInt(comments.get(1).getThumbUpNum()) + 1));
                    binding.content.secondCommentThumbUp.setSelected(true);
                    binding.content.secondCommentThumbUp.setText(comments.get(1).getThumbUpNum());
                    break;
                case 2:
                    comments.get(2).setThumbUp(true);
                    comments.get(2).setThumbUpNum(String.valueOf(
                            Integer.parseInt(comments.get(2).getThumbUpNum()) + 1));
                    binding.content.thirdCommentThumbUp.setSelected(true);
                    binding.content.thirdCommentThumbUp.setText(comments.get(2).getThumbUpNum());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showRecommendBooks(final List<BookRecommendByCategoryModel> data) {
        // An empty list keeps the books already shown. Each update sets a new click listener,
        // which captures this list and parses the tapped item's bookId string to an int.
        if (data.size() > 0) {
            recommendAdapter.setNewData(data);
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                BookRouter.getInstance().toBookDetail(BookDetailActivity.this, Integer.parseInt(data.get(position).bookId));
            });
        }
    }

    @Override
    public void showChapters(List<BookChapter> chaptersModels) {
        // Read flags are kept only where the local and server lists have the same chapter id at
        // the same index. For example, if local entry 0 (id 501) is read and server entry 0 (id
        // 501) is not, the server copy is marked read. If a chapter was inserted earlier in the
        // list, the ids no longer line up and no flags are copied.
        if (chaptersModels != null && chaptersModels.size() > 0) {
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < chaptersModels.size(); i++) {
                    if (i < chapters.size() &&
                            chapters.get(i) != null &&
                            chapters.get(i).getChapterId() ==
                                    chaptersModels.get(i).getChapterId()) {
                        if (chapters.get(i).isRead() != chaptersModels.get(i).isRead()) {
                            chaptersModels.get(i).setRead(chapters.get(i).isRead());
                        }
                    }
                }
            }
            // The merged server list is saved under the book id on the computation scheduler. For
            // logged-in users, the consumed chapters are requested next.
            Subscription subscription = Observable.timer(0, TimeUnit.SECONDS)
                    .subscribe((Action1<Long>) aLong -> BookFileStore.getInstance().saveChapterList(String.valueOf(bookId), chaptersModels));
            rxManager.add(subscription);
            if (UserLogin.hasLogin()) {
                presenter.getConsumedChapters(String.valueOf(bookId), UserLogin.getUserLogin().getUserId()
                );
            }
        }
    }

    @Override
    public void markConsumedChapters(List<HasConsumeChapterModel> data) {
        // Runs on the computation scheduler. It reads the saved chapter list again, sets
        // hasConsume on every chapter whose id matches a consumed id (a full nested scan over both
        // lists), and writes the list back.
        Subscription subscription = Observable.timer(0, TimeUnit.SECONDS).subscribe((Action1<Long>) aLong -> {
            if (data != null && data.size() > 0) {
                List<BookChapter> chaptersModels = BookFileStore.getInstance().readChapterList(String.valueOf(bookId));
                if (chaptersModels != null && chaptersModels.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < chaptersModels.size(); j++) {
                            if (data.get(i) != null &&
                                    chaptersModels.get(j) != null &&
                                    data.get(i).consumeChapterId == chaptersModels.get(j).getChapterId()) {
                                chaptersModels.get(j).setHasConsume(true);
                            }
                        }
                    }
                }
                BookFileStore.getInstance().saveChapterList(String.valueOf(bookId), chaptersModels);
            }
        });
        rxManager.add(subscription);
    }

    @Override
    public void showWallet(UserWallet userWallet) {
        if (userWallet.status == 200) {
            // This cached wallet is what the "all" vote buttons read later, and it replaces the
            // login-link text in both dialogs.
            CacheMemoryUtils.getInstance().put("userWallet", userWallet);
            ticketAvailableNum.setText(String.format(getResources().
                            getString(R.string.book_detail_recommend_book_available_ticket_num),
                    userWallet.monthTicket)
            );
            ticketAvailableNum.setClickable(false);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            // The monthly count decides which buttons are enabled. 1 enables only "1" and "all", 2
            // to 4 add "2", and 5 or more enables all four. A count of 0 falls to the default branch
            // and disables every button.
            switch (Math.min(userWallet.monthTicket, 5)) {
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
                // Any count below 1 lands here, including a negative one, because Math.min keeps
                // values below 5 unchanged.
                default:
                    ticketOne.setEnabled(false);
                    ticketTwo.setEnabled(false);
                    ticketFive.setEnabled(false);
                    ticketAll.setEnabled(false);
                    break;
            }
            recommendAvailableNum.setText(String.format(getResources().
                            getString(R.string.book_detail_recommend_book_available_recommend_num),
                    userWallet.dayTicket)
            );
            recommendAvailableNum.setClickable(false);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            // Same rules for dayTicket: 1 enables "1" and "all", 2 to 4 add "2", 5 or more enables
            // all four, and 0 disables every button.
            switch (Math.min(userWallet.dayTicket, 5)) {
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
                    recommendOne.setEnabled(false);
                    recommendTwo.setEnabled(false);
                    recommendFive.setEnabled(false);
                    recommendAll.setEnabled(false);
                    break;
            }
        } else {
            new MessageDialog(this).setMessage(userWallet.message).show();
        }
    }

    @Override
    public void onRecommendResult(BaseBean baseBean) {
        // A successful vote shows a success message and reloads the detail and wallet, so the
        // counts and button states match the new balance.
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(getResources().
                    getString(R.string.cast_recommend_success)).show();
            presenter.getBookDetail(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId)
            );
            if (UserLogin.hasLogin()) {
                presenter.getUserWallet(Integer.parseInt(UserLogin.getUserLogin().getUserId()));
            }
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void onTicketResult(BaseBean baseBean) {
        if (baseBean.status == 200) {
            new MessageDialog(this).setMessage(getResources().
                    getString(R.string.cast_ticket_success)).show();
            // After a monthly ticket, the ranking is fetched again as well, so the open dialog
            // shows the new rank.
            presenter.getBookDetail(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId)
            );
            //刷新月票排名
            presenter.getMonthlyRank(bookId);
            if (UserLogin.hasLogin()) {
                presenter.getUserWallet(Integer.parseInt(UserLogin.getUserLogin().getUserId()));
            }
        } else {
            new MessageDialog(this).setMessage(baseBean.message).show();
        }
    }


    private void bindClickListeners() {
        //操作弹窗按钮点击
        binding.actionButton.setOnClickListener(view -> {
            // Taps are ignored until a detail has loaded, and also when the last stored detail
            // does not have status 200.
            if (bookDetail == null) {
                return;
            }
            if (bookDetail.status == 200) {
                actionDialog.show();
            }
        });
        //开始阅读按钮点击
        binding.startReadButton.setOnClickListener(view -> {
            if (bookDetail == null) {
                return;
            }
            if (bookDetail.status == 200) {
                // The stored page index is reduced by one, except when it is 0. For example, 5
                // opens page 4, and 0 opens page 0.
                int pageIndex = bookDetail.getBookPageIndex() == 0 ?
                        0 : bookDetail.getBookPageIndex() - 1;
                BookRouter.getInstance().toRead(BookDetailActivity.this,
                        null, bookDetail, pageIndex, "BookDetailActivity");
            }

        });
        //加入书架按钮点击
        binding.shelfButton.setOnClickListener(view -> {
            if (bookDetail == null) {
                return;
            }
            if (bookDetail.status == 200) {
                if (UserLogin.hasLogin()) {
                    // If the button label matches the go_bookshelf string, the tap opens the main
                    // screen on tab 0. Otherwise it sends an add-to-shelf request.
                    if (getString(R.string.go_bookshelf).equals(binding.shelfButton.getText())) {
                        BookRouter.getInstance().toMain(BookDetailActivity.this,
                                0);
                    } else {
                        presenter.addToShelf(
                                Integer.parseInt(UserLogin.getUserLogin().getUserId()), bookId);
                    }
                } else {
                    BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
                }
            }
        });
        //投月票
        binding.content.monthlyTicket.setOnClickListener(view -> {
            //获取月票排名
            presenter.getMonthlyRank(bookId);
            // The ranking is requested before the dialog opens, so showMonthlyRank fills it in
            // when the response arrives. The dialog is built here only if initView has not built
            // it.
            if (ticketDialog == null) {
                initTicketDialog();
            }
            ticketDialog.show();
        });
        //投推荐票
        binding.content.recommendTicket.setOnClickListener(view -> {
            //获取推荐信息
            presenter.getWeeklyRecommend(bookId);
            // As with the ticket dialog, the weekly data is requested first and the dialog is
            // built on demand only if it is still null.
            if (recommendDialog == null) {
                initRecommendDialog();
            }
            recommendDialog.show();
        });
        binding.content.reward.setOnClickListener(view -> {
            BookRouter.getInstance().toReward(BookDetailActivity.this, bookDetail, null);
        });
        binding.content.fans.setOnClickListener(v -> {
            BookRouter.getInstance().toFans(BookDetailActivity.this, bookDetail);
        });

        // 展开简介
        binding.content.synopsisExpand.setOnClickListener(v -> {
            // Expanding allows 20 lines and collapsing goes back to 2. The same state drives the
            // toggle's selected look.
            if (!synopsisExpanded) {
                synopsisExpanded = true;
                binding.content.synopsisExpand.setSelected(true);
                binding.content.bookSynopsis.setMaxLines(20);
            } else {
                synopsisExpanded = false;
                binding.content.synopsisExpand.setSelected(false);
                binding.content.bookSynopsis.setMaxLines(2);
            }

        });

        // Tapping the synopsis text runs the same toggle, so both views stay in step through
        // synopsisExpanded.
        binding.content.bookSynopsis.setOnClickListener(v -> {
            if (!synopsisExpanded) {
                synopsisExpanded = true;
                binding.content.synopsisExpand.setSelected(true);
                binding.content.bookSynopsis.setMaxLines(20);
            } else {
                synopsisExpanded = false;
                binding.content.synopsisExpand.setSelected(false);
                binding.content.bookSynopsis.setMaxLines(2);
            }

        });

        //目录
        binding.content.catalog.setOnClickListener(view -> {
            // An analytics event is logged before the catalog opens with the current bookDetail,
            // which may still be null.
            MobclickAgent.onEvent(BookDetailActivity.this, "Catalog");
            BookRouter.getInstance().toCatalog(BookDetailActivity.this, bookDetail);
        });

        // The slot handlers index comments by position, so they rely on showComments having filled
        // at least that many entries.
        binding.content.firstCommentReply.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(0));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.firstComment.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(0));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.firstCommentThumbUp.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                // The slot number goes with the request and comes back in onThumbUpResult, which
                // updates that same slot.
                presenter.thumbUp(comments.get(0).getPid(),
                        UserLogin.getUserLogin().getUserId(),
                        0);
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.secondCommentReply.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(1));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.secondComment.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(1));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        // 加一赞
        binding.content.secondCommentThumbUp.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                presenter.thumbUp(comments.get(1).getPid(),
                        UserLogin.getUserLogin().getUserId(), 1);
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.thirdCommentReply.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(2));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.thirdComment.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toCommentReply(BookDetailActivity.this, bookDetail, comments.get(2));    //前往用户回复页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.thirdCommentThumbUp.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                //加一赞
                presenter.thumbUp(comments.get(2).getPid(),
                        UserLogin.getUserLogin().getUserId(), 2);
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        // Writing a comment needs a login. The new comment triggers a reload through the review
        // events.
        binding.content.writeComment.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toWriteComment(BookDetailActivity.this, bookDetail);  //前往写书评页
            } else {
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.content.forum.setOnClickListener(v -> {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().toForum(BookDetailActivity.this, bookDetail);  //前往论坛页
            } else {                                                      // 跳转到登录界面
                // The forum analytics event is logged only on the guest path, just before the
                // login screen opens.
                MobclickAgent.onEvent(BookDetailActivity.this, "forum");
                BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);     //前往登录
            }
        });

        binding.cacheButton.setOnClickListener(view -> onCacheClick());

        binding.content.replace.setOnClickListener(v -> onReplaceClick());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The "APPRENTICE" platform leads to the invite flow (after login). Every other
            // platform requests share info, which showShareDialog then sends to the recorded
            // channel.
            shareDialog = new ShareDialog(this);
            shareDialog.setListener(new ShareDialog.PlatformSelectListener() {
                @Override
                public void onPlatformSelected(String platform) {
                    if ("APPRENTICE".equals(platform)) {
                        if (UserLogin.hasLogin()) {
                            BookRouter.getInstance().toInvite("from_share", String.valueOf(
                                    bookId), "2");
                            MobclickAgent.onEvent(BookDetailActivity.this, "fxtudi");
                        } else {
                            BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
                        }
                    } else {
                        presenter.getShareInfo(bookId, platform);
                    }
                    shareChannel = platform;
                }
            });
            shareDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Create ActionBar Toolbar.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar menu holds the share item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.toolbar_details, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Results are forwarded to UMShareAPI so the share SDK receives the outcome of the screens
        // it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, responseCode, data);
    }

    private void refreshShelfStatus() {
        // Parses the logged-in user's id. Every caller here checks the login first, since the id
        // is read without a check.
        presenter.checkShelf(Integer.parseInt(UserLogin.getUserLogin().getUserId()),
                bookId);
    }

    private void registerEvents() {
        // Both review events reload the comments. A login refetches the wallet, a donation reloads
        // the detail, and this screen's own add-to-shelf post re-checks the shelf.
        rxManager.on("book_review_wriite", o -> onReviewChanged());
        rxManager.on("book_review_reply", o -> onReviewChanged());
        rxManager.on("login_event", o -> onLoginEvent());
        rxManager.on("donate", o -> onDonate());
        rxManager.on("book_add_book_success", o -> onAddBookSuccess());//rx主事件注册
        // The program's review screens post their own events on EventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the reload can start from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookReview(BookReview bookReview) {
        onReviewChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookReviewReply(BookReviewReply bookReviewReply) {
        onReviewChanged();
    }

    /**
     * Repeats the comment request from loadData, with an empty user id for guests.
     */
    public void onReviewChanged() {
        presenter.getComments(!UserLogin.hasLogin() ? ""
                        : UserLogin.getUserLogin().getUserId(),
                bookId, 1, 1, 3);
    }

    public void onLoginEvent() {
        // After login, only the wallet is refetched. The shelf state is checked again on the next
        // restart or refresh.
        presenter.getUserWallet(Integer.parseInt(UserLogin.getUserLogin().getUserId()));
    }

    public void onDonate() {
        // Reloads the detail with the current user id, so the reward and fan counts update.
        presenter.getBookDetail(UserLogin.getUserLogin().getUserId(),
                String.valueOf(bookId)
        );
    }

    public void onAddBookSuccess() {
        // Runs only for a logged-in user: it re-checks the shelf state and reloads the detail.
        if (UserLogin.hasLogin()) {
            refreshShelfStatus();
            presenter.getBookDetail(UserLogin.getUserLogin().getUserId(),
                    String.valueOf(bookId)
            );
        }
    }

    public void onCacheClick() {
        // Connectivity is checked before anything else, then the loaded detail, then the login. A
        // guest is sent to the login screen and an analytics event is logged.
        if (NetworkUtils2.getInstance().isConnected(BookDetailActivity.this)) {
            if (bookDetail == null) {
                return;
            }
            if (bookDetail.status == 200) {
                if (UserLogin.hasLogin()) { // 弹出缓存对话框
                    BookRouter.getInstance().toCache(BookDetailActivity.this, null, bookDetail);
                } else {
                    MobclickAgent.onEvent(BookDetailActivity.this, "cache");
                    BookRouter.getInstance().toLogin(BookDetailActivity.this, 1, null);
                }
            }
        } else {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    public void onReplaceClick() {
        // Logs the analytics event and fetches a new set of related books with the same arguments
        // as loadData.
        MobclickAgent.onEvent(BookDetailActivity.this, "replace");
        presenter.getRecommendBooks(String.valueOf(bookId), String.valueOf(1), String.valueOf(3));
    }

    @Override
    public void showWelfareDialog(WelfareCenterModel model) {

        // The dialog appears only when both the status is 200 and the state is 100. It cannot be
        // dismissed by cancel, its negative button has an empty handler, and its positive button
        // opens the welfare center.
        if (200 == model.status && 100 == model.state) {
            WelfareDialog welfareDialog = new WelfareDialog(this);
            welfareDialog.setCancelable(false);
            welfareDialog.setTitle(getString(R.string._congratulation));
            welfareDialog.setSubtitle(getString(R.string._share_success));
            // The readTicket count is converted to a string and inserted into the received-tickets
            // message.
            welfareDialog.setContent(String.format(getString(R.string._received_read_ticket_num), String.valueOf(model.readTicket)));
            welfareDialog.setTip(getString(R.string._more_type_receive_gifts));
            welfareDialog.setNegativeButton(getString(R.string._cancel_go), (dialog, which) -> {

            });
            welfareDialog.setPositiveButton(getString(R.string._have_a_look), (dialog, which) -> {
                BookRouter.getInstance().toWelfareCenter(BookDetailActivity.this);
            });
            welfareDialog.show();
        }
    }
}
