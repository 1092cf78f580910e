/*
 * Shows a book's ranking, voting and recommendation screen; the book comes from a BookShelf or
 * BookDetail intent extra, and its id drives every request. onRefresh sends up to five presenter
 * requests, and the presenter answers through the show* callbacks. Those callbacks fill two
 * bottom-sheet vote dialogs and two rows of three book slots. The wallet result decides which vote
 * buttons are enabled, and a successful vote reloads the wallet. Slot taps open book details by
 * index into the list that last filled that row, so the stored lists and slot clickability must
 * stay in step.
 */
package com.selnovik.xuetang.recommend;

import android.app.Dialog;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.book.component.activity.book.BookDetailActivity;
import com.selnovik.xuetang.bookDetail.BookMonthlyRank;
import com.selnovik.xuetang.bookDetail.BookWeeklyRecommend;
import com.selnovik.xuetang.bookDetail.UserDayTicket;
import com.selnovik.xuetang.bookDetail.UserMonthTicket;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.read.ReadActivity;
import com.selnovik.xuetang.userWallet.UserWallet;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 书籍阅读页推荐界面
 */
public class ReadRecommendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ReadRecommendContract.View2 {
    /**
     * Supplied by injectDependencies; initData attaches this activity as the presenter's view, and
     * onDestroy detaches it.
     */
    @Inject
    ReadRecommendPresenter presenter;
    @Bind(R.id.imageTop)
    ImageView imageTop;
    @Bind(R.id.goTicket)
    LinearLayout goTicket;
    @Bind(R.id.goRecommend)
    LinearLayout goRecommend;
    @Bind(R.id.goDonate)
    LinearLayout goDonate;
    @Bind(R.id.layoutAction)
    LinearLayout layoutAction;
    /**
     * These fields, like the dialog views further down, are not bound by Butterknife.
     * initRecommendDialog and initTicketDialog look them up inside their dialogs, so the fields
     * are null until those methods have run.
     */
    private TextView recommendAvailableNumView; //可用推荐票的数量
    private TextView ticketAvailableNumView; //可用月票的数量
    private TextView recommendTotalView; //书籍累计获得推荐票成为展示
    private TextView recommendKeepNo1View; //保持第一名的金额
    private LinearLayout recommendFewNumLayout; //领先后面多少票
    private TextView ticketKeepNo1View; //保持第一名的金额
    private LinearLayout ticketFewNumLayout; //领先后面多少票
    @Bind(R.id.recommendRead)
    TextView recommendRead;
    @Bind(R.id.recommendRandom)
    TextView recommendRandom;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.bookImage01)
    ImageView bookImage01;
    @Bind(R.id.bookName01)
    TextView bookName01;
    @Bind(R.id.bookImage02)
    ImageView bookImage02;
    @Bind(R.id.bookName02)
    TextView bookName02;
    @Bind(R.id.bookImage03)
    ImageView bookImage03;
    @Bind(R.id.bookName03)
    TextView bookName03;
    @Bind(R.id.recommendReadLayout01)
    LinearLayout recommendReadLayout01;
    @Bind(R.id.recommendReadLayout02)
    LinearLayout recommendReadLayout02;
    @Bind(R.id.recommendReadLayout03)
    LinearLayout recommendReadLayout03;
    @Bind(R.id.bookImage04)
    ImageView bookImage04;
    @Bind(R.id.bookName04)
    TextView bookName04;
    @Bind(R.id.recommendRandomReadLayout01)
    LinearLayout recommendRandomReadLayout01;
    @Bind(R.id.bookImage05)
    ImageView bookImage05;
    @Bind(R.id.bookName05)
    TextView bookName05;
    @Bind(R.id.recommendRandomReadLayout02)
    LinearLayout recommendRandomReadLayout02;
    @Bind(R.id.bookImage06)
    ImageView bookImage06;
    @Bind(R.id.bookName06)
    TextView bookName06;
    @Bind(R.id.recommendRandomReadLayout03)
    LinearLayout recommendRandomReadLayout03;
    @Bind(R.id.scrollview)
    NestedScrollView scrollview;
    @Bind(R.id.recyclerViewReader)
    RecyclerView recyclerViewReader;
    @Bind(R.id.recyclerViewRecommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Fixed paging for the reader and category requests: page 1 of size 3, matching the three
     * slots a row can show. Neither value is changed anywhere in this class, so every reload asks
     * for the same first page.
     */
    private int pageNum = 1;
    private int pageSize = 3;


    private ImageView ticketBookImage; //弹出层里面的月票月票排行书籍的图片
    private TextView ticketRankingView; //月票排行
    private TextView ticketNumView;//用户花费月票的总数
    private TextView ticketFewNumView;//与第一名相隔月票的数量
    private LinearLayout layoutTicketDistance;//与第一名相隔月票的数量的显示布局

    private Dialog ticketDialog;//点击投月票的弹出面板
    private TextView ticketOneButton; //投月票按钮，赠送一张
    private TextView ticketTwoButton; //投月票按钮，赠送两张
    private TextView ticketFiveButton; //投月票按钮，赠送五张
    private TextView ticketAllButton; //投月票按钮，赠送全部
    private TextView wantTicketView; //点击我要月票按钮


    private ImageView recommendBookImage; //弹出层里面的推荐票排行书籍的图片
    private TextView recommendRankingView; //推荐票排行
    private TextView recommendFewNumView;//与第一名相隔推荐票的数量
    private LinearLayout layoutRecommendDistance;//与第一名相隔推荐票的数量的显示布局

    private Dialog recommendDialog;//点击投推荐票的弹出面板
    private TextView recommendOneButton; //投一张推荐票按钮
    private TextView recommendTwoButton; //投两张推荐票按钮
    private TextView recommendFiveButton; //投五张推荐票按钮
    private TextView recommendAllButton; //投全部推荐票按钮


    /**
     * When both extras are present, bookShelf wins for bookId and for the dialog covers, while
     * bookDetail wins for the donation screen.
     */
    private BookShelf bookShelf;
    private BookDetail bookDetail;
    private int bookId;
    /**
     * These lists back the slot click handlers. readPageRecommendList feeds slots 04–06.
     * readerRecommendList and bookRecommendByCategoryList take turns feeding slots 01–03, with the
     * other list set to null.
     */
    private List<ReadPageRecommend> readPageRecommendList;
    private List<ReaderRecommend> readerRecommendList;
    private List<BookRecommendByCategory> bookRecommendByCategoryList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with attachView in initData; the null check covers a presenter that was never
        // injected.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_recommend;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Builds this screen's component on top of the app-wide one and fills presenter. initData
        // uses presenter without a null check, so it relies on this injection having run first.
        ReadRecommendComponentImpl
                .builder()
                .setBaseComponent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    protected void initData() {
        // scrollview stays hidden until showEmpty reveals it; showContent only clears the spinner.
        goneViews(scrollview);
        // Attached before the onRefresh call below, so the presenter has a view to deliver the
        // first results to.
        presenter.attachView(this);
        // Either extra may be absent. If both are missing, bookId stays 0 and every request below
        // is sent for book "0".
        bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
        bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
        if (null != bookShelf) {
            // The shelf entry stores its id as a string, so a non-numeric value throws
            // NumberFormatException here and aborts setup.
            bookId = Integer.parseInt(bookShelf.getBookId());

            // A finish status of 0 selects the serialized banner; any other value selects the
            // finished banner.
            if (bookShelf.getBookFinishStatus() == 0) {
                Glide.with(this).load(Integer.valueOf(R.drawable.img_book_read_recommend_serialized)).into(imageTop);
            } else {
                Glide.with(this).load(Integer.valueOf(R.drawable.img_book_read_recommend_finished)).into(imageTop);
            }
        } else if (null != bookDetail) {
            bookId = bookDetail.getBookId();

            if (bookDetail.getBookFinishStatus() == 0) {
                Glide.with(this).load(Integer.valueOf(R.drawable.img_book_read_recommend_serialized)).into(imageTop);
            } else {
                Glide.with(this).load(Integer.valueOf(R.drawable.img_book_read_recommend_finished)).into(imageTop);
            }
        }
        // Runs the same load as a pull-to-refresh, so the first screen shows the spinner until a
        // result arrives.
        onRefresh();
    }

    @Override
    protected void initViews() {
        initToolbar(toolbar, true, "");

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        // Places the spinner 24dp below the top, converted to pixels for this device; on a screen
        // with density 3.0 that is 72 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // With this activity as the listener, a pull gesture calls onRefresh, which reruns every
        // load.
        refreshLayout.setOnRefreshListener(this);

        // Both rows of book slots start hidden; the show* callbacks reveal them slot by slot as
        // results arrive.
        invisibleViews(recommendRandomReadLayout01, recommendRandomReadLayout02, recommendRandomReadLayout03);

        invisibleViews(recommendReadLayout01, recommendReadLayout02, recommendReadLayout03);

        //推荐票的弹出框
        initRecommendDialog();

        //月票的弹出框
        initTicketDialog();
    }

    /**
     * 加载状态刷新（在加载过程中显示菊花）
     */
    @Override
    public void onRefresh() {
        // The spinner stays on until showContent or showEmpty switches it off.
        showRefresh(true);

        //排行榜月票统计
        presenter.loadMonthlyRank(String.valueOf(bookId));

        //排行榜推荐票统计
        presenter.loadWeeklyRecommend(String.valueOf(bookId));

        //显示用户钱包（月票，推荐票的数量）
        if (UserLogin.hasLogin()) {
            // The wallet is fetched only for a logged-in user. For guests, the dialogs keep the
            // login prompt set during their setup.
            presenter.loadWallet(UserLogin.getUserLogin().getUserId());
        }

        //获取同阅读页面内容推荐的书籍
        presenter.loadReadPageRecommends(String.valueOf(bookId));

        //获取本书读者也在看的书籍
        presenter.loadReaders(String.valueOf(bookId),
                String.valueOf(pageNum),
                String.valueOf(pageSize));

    }

    //我要月票
    @OnClick(R.id.goTicket)
    public void onGoTicket() {
        // The dialog is built once in initViews. Showing it does not reload the rank or the
        // wallet, so it displays whatever the last results set.
        ticketDialog.show();
    }

    //我要推荐票
    @OnClick(R.id.goRecommend)
    public void onGoRecommend() {
        recommendDialog.show();
    }

    //捐赠按钮
    @OnClick(R.id.goDonate)
    public void onGoDonate() {
        //跳转到捐赠界面
        if (null != bookDetail) {
            // bookDetail is checked first, so when both extras exist the donation screen receives
            // only bookDetail. With neither extra, the tap does nothing.
            ActivityNavigator.getInstance().openDonate(this, bookDetail, null);
        } else if (null != bookShelf) {
            ActivityNavigator.getInstance().openDonate(this, null, bookShelf);
        }
    }

    @Override
    public void showContent() {
        // After clearing the spinner, a network check decides whether to show the no-connection
        // message. The screen content is left as it is.
        showRefresh(false);
        //处理没有网络的情况
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            //提示网络错误
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
        // This is the only place in the class that makes scrollview visible again after initData
        // hid it.
        visibleViews(scrollview);
    }

    /**
     * 点击我要月票 -月票的排行榜
     *
     * @param monthlyRank
     */
    @Override
    public void showMonthlyRank(BookMonthlyRank monthlyRank) {
        // Only status 200 fills the dialog. Any other status shows the server message and leaves
        // the previous rank, count and distance on screen.
        if (monthlyRank.status == 200) {
            ticketRankingView.setText(String.valueOf(monthlyRank.rank));
            ticketNumView.setText(String.valueOf(monthlyRank.tickNum));
            // Rank 1 swaps the gap row for the keep-first text. For example, rank 4 shows
            // ticketFewNumLayout and hides ticketKeepNo1View.
            if (monthlyRank.rank == 1) {
                goneViews(ticketFewNumLayout);
                visibleViews(ticketKeepNo1View);
            } else {
                visibleViews(ticketFewNumLayout);
                goneViews(ticketKeepNo1View);
            }
            // The distance is written even at rank 1, where its row is hidden.
            ticketFewNumView.setText(String.valueOf(monthlyRank.distance));
        } else {
            new MessageDialog(this)
                    .setMessage(monthlyRank.message)
                    .show();
        }
    }

    /**
     * 点击我要推荐票 -推荐票的排行榜
     *
     * @param weeklyRecommend
     */
    @Override
    public void showWeeklyRecommend(BookWeeklyRecommend weeklyRecommend) {
        // Mirrors showMonthlyRank for the recommend dialog: status 200 fills the rank and the
        // total, and any other status only shows the message.
        if (weeklyRecommend.status == 200) {
            recommendRankingView.setText(String.valueOf(weeklyRecommend.getRanking()));
            recommendTotalView.setText(String.valueOf(weeklyRecommend.getTotal()));
            if (weeklyRecommend.getRanking() == 1) {
                goneViews(recommendFewNumLayout);
                visibleViews(recommendKeepNo1View);
            } else {
                visibleViews(recommendFewNumLayout);
                goneViews(recommendKeepNo1View);
            }
            // getTickNum fills the gap field here, while getTotal above fills the book's running
            // total.
            recommendFewNumView.setText(String.valueOf(weeklyRecommend.getTickNum()));
        } else {
            new MessageDialog(this)
                    .setMessage(weeklyRecommend.message)
                    .show();
        }
    }

    /**
     * 显示钱包（月票，推荐票）
     *
     * @param wallet
     */
    @Override
    public void showWallet(UserWallet wallet) {
        // On status 200 the wallet is cached on the application object, where both 'all' buttons
        // read it at click time. Its two counts then set the text and the enabled buttons of the
        // two dialogs.
        if (wallet.status == 200) {
            //1.将其保存在BaseApplication里面
            BaseApplication.getInstance().setUserWallet(wallet);
            //2.显示月票的数量
            ticketAvailableNumView.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_ticket_num), wallet.monthTicket));
            // Once a wallet is shown, the count is no longer a login link: it becomes unclickable
            // and black, undoing the blue clickable prompt that initTicketDialog sets for guests.
            ticketAvailableNumView.setClickable(false);
            ticketAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

            //3.设置月票的按钮的状态
            if (wallet.monthTicket < 1) {
                //全部不可点
                ticketOneButton.setEnabled(false);
                // Tiers by count: 0 or less disables all four buttons; 1 enables one and all; 2 to
                // 4 also enable two; exactly 5 enables every button. For example, monthTicket = 3
                // lands in the 2–4 branch, so the five-ticket button stays disabled and 'all'
                // would send 3.
                ticketTwoButton.setEnabled(false);
                ticketFiveButton.setEnabled(false);
                ticketAllButton.setEnabled(false);
            } else if (wallet.monthTicket == 1) {
                //1可点
                ticketOneButton.setEnabled(true);
                ticketTwoButton.setEnabled(false);
                ticketFiveButton.setEnabled(false);
                ticketAllButton.setEnabled(true);
            } else if (wallet.monthTicket == 2 || wallet.monthTicket == 3 || wallet.monthTicket == 4) {
                //2,3,4可点
                ticketOneButton.setEnabled(true);
                ticketTwoButton.setEnabled(true);
                ticketFiveButton.setEnabled(false);
                ticketAllButton.setEnabled(true);
            } else if (wallet.monthTicket == 5) {
                //5可点
                ticketOneButton.setEnabled(true);
                ticketTwoButton.setEnabled(true);
                ticketFiveButton.setEnabled(true);
                ticketAllButton.setEnabled(true);
            }

            //4.显示推荐票的数量
            recommendAvailableNumView.setText(String.format(getResources().getString(R.string.book_detail_recommend_book_available_recommend_num), wallet.dayTicket));
            // Applies the same clickable and colour reset as for the month count, this time to the
            // recommend dialog's count.
            recommendAvailableNumView.setClickable(false);
            recommendAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));

            //5. 设置推荐票的按钮的状态
            if (wallet.dayTicket < 1) {
                //不可点
                recommendOneButton.setEnabled(false);
                // The recommend buttons follow the same tiers on dayTicket; dayTicket = 1 enables
                // only the single and 'all' buttons.
                recommendTwoButton.setEnabled(false);
                recommendFiveButton.setEnabled(false);
                recommendAllButton.setEnabled(false);
            } else if (wallet.dayTicket == 1) {
                //1可点
                recommendOneButton.setEnabled(true);
                recommendTwoButton.setEnabled(false);
                recommendFiveButton.setEnabled(false);
                recommendAllButton.setEnabled(true);
            } else if (wallet.dayTicket == 2 || wallet.dayTicket == 3 || wallet.dayTicket == 4) {
                //2,3,4可点
                recommendOneButton.setEnabled(true);
                recommendTwoButton.setEnabled(true);
                recommendFiveButton.setEnabled(false);
                recommendAllButton.setEnabled(true);
            } else if (wallet.dayTicket == 5) {
                //5可点
                recommendOneButton.setEnabled(true);
                recommendTwoButton.setEnabled(true);
                recommendFiveButton.setEnabled(true);
                recommendAllButton.setEnabled(true);
            }
        } else {
            new MessageDialog(this)
                    .setMessage(wallet.message)
                    .show();
        }
    }

    /**
     * 推荐票给书籍
     *
     * @param dayTicket
     */
    @Override
    public void showDayTicket(UserDayTicket dayTicket) {
        // A successful recommend vote refreshes only the wallet, so the weekly rank in the dialog
        // stays as it was until the next onRefresh.
        if (dayTicket.status == 200) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.cast_recommend_success))
                    .show();
            //更新钱包
            if (UserLogin.hasLogin()) {
                // Reloading the wallet reruns showWallet, which re-tiers the buttons for the
                // reduced balance.
                presenter.loadWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this)
                    .setMessage(dayTicket.message)
                    .show();
        }
    }

    /**
     * 给书籍月票
     *
     * @param monthTicket
     */
    @Override
    public void showMonthTicket(UserMonthTicket monthTicket) {
        // A successful month vote reloads the monthly rank and, for a logged-in user, the wallet.
        if (monthTicket.status == 200) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.cast_ticket_success))
                    .show();
            //更新排行榜
            presenter.loadMonthlyRank(String.valueOf(bookId));
            //更新钱包
            if (UserLogin.hasLogin()) {
                presenter.loadWallet(UserLogin.getUserLogin().getUserId());
            }
        } else {
            new MessageDialog(this)
                    .setMessage(monthTicket.message)
                    .show();
        }
    }

    /**
     * 显示阅读界面内容推荐书籍
     *
     * @param readPageRecommends
     */
    @Override
    public void showReadPageRecommends(List<ReadPageRecommend> readPageRecommends) {
        // Fills slots 04–06 from up to three items. Each size case sets visibility and
        // clickability for all three slots, so slots left over from an earlier, longer list cannot
        // be tapped.
        if (readPageRecommends.size() > 0) {
            try {
                // The list is stored before drawing, so the slot click handlers index the same
                // list that is drawn. Any exception while drawing is printed and swallowed, and
                // the list stays stored.
                readPageRecommendList = readPageRecommends;
                if (readPageRecommendList.size() == 1) {
                    visibleViews(recommendRandomReadLayout01);
                    invisibleViews(recommendRandomReadLayout02, recommendRandomReadLayout03);
                    // Making the empty slots unclickable keeps a tap from reaching a handler that
                    // would call get past the end of this one-item list.
                    recommendRandomReadLayout01.setClickable(true);
                    recommendRandomReadLayout02.setClickable(false);
                    recommendRandomReadLayout03.setClickable(false);

                    // Glide loads the cover asynchronously into the slot, shows the placeholder
                    // meanwhile and caches both the source and the resized image on disk.
                    Glide.with(this)
                            .load(readPageRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage04);

                    bookName04.setText(readPageRecommendList.get(0).bookName);
                } else if (readPageRecommendList.size() == 2) {
                    visibleViews(recommendRandomReadLayout01, recommendRandomReadLayout02);
                    invisibleViews(recommendRandomReadLayout03);
                    recommendRandomReadLayout01.setClickable(true);
                    recommendRandomReadLayout02.setClickable(true);
                    recommendRandomReadLayout03.setClickable(false);

                    Glide.with(this)
                            .load(readPageRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage04);

                    bookName04.setText(readPageRecommendList.get(0).bookName);

                    Glide.with(this)
                            .load(readPageRecommendList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage05);

                    bookName05.setText(readPageRecommendList.get(1).bookName);

                } else if (readPageRecommendList.size() == 3) {

                    // With three items, all slots become visible and clickable, so the three
                    // handlers can use indices 0 to 2.
                    visibleViews(recommendRandomReadLayout01, recommendRandomReadLayout02, recommendRandomReadLayout03);
                    recommendRandomReadLayout01.setClickable(true);
                    recommendRandomReadLayout02.setClickable(true);
                    recommendRandomReadLayout03.setClickable(true);

                    Glide.with(this)
                            .load(readPageRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage04);

                    bookName04.setText(readPageRecommendList.get(0).bookName);

                    Glide.with(this)
                            .load(readPageRecommendList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage05);

                    bookName05.setText(readPageRecommendList.get(1).bookName);

                    Glide.with(this)
                            .load(readPageRecommendList.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage06);

                    bookName06.setText(readPageRecommendList.get(2).bookName);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (readPageRecommends.size() == 0) {
            // An empty result hides all three slots but keeps readPageRecommendList from the
            // previous non-empty result.
            invisibleViews(recommendRandomReadLayout01, recommendRandomReadLayout02, recommendRandomReadLayout03);
        }
    }

    /**
     * 显示本书读者也在看推荐书籍
     *
     * @param readers
     */
    @Override
    public void showReaders(List<ReaderRecommend> readers) {
        // A non-empty reader list takes over slots 01–03 and clears the category list, so the slot
        // handlers open books from this list only.
        if (readers.size() > 0) {
            try {
                readerRecommendList = readers;
                bookRecommendByCategoryList = null;
                if (readerRecommendList.size() == 1) {
                    visibleViews(recommendReadLayout01);
                    invisibleViews(recommendReadLayout02, recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(false);
                    recommendReadLayout03.setClickable(false);

                    Glide.with(this)
                            .load(readerRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(readerRecommendList.get(0).bookName);
                } else if (readerRecommendList.size() == 2) {
                    visibleViews(recommendReadLayout01, recommendReadLayout02);
                    invisibleViews(recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(true);
                    recommendReadLayout03.setClickable(false);

                    Glide.with(this)
                            .load(readerRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(readerRecommendList.get(0).bookName);

                    Glide.with(this)
                            .load(readerRecommendList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage02);

                    bookName02.setText(readerRecommendList.get(1).bookName);

                } else if (readerRecommendList.size() == 3) {
                    visibleViews(recommendReadLayout01, recommendReadLayout02, recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(true);
                    recommendReadLayout03.setClickable(true);

                    Glide.with(this)
                            .load(readerRecommendList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(readerRecommendList.get(0).bookName);

                    Glide.with(this)
                            .load(readerRecommendList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage02);

                    bookName02.setText(readerRecommendList.get(1).bookName);

                    Glide.with(this)
                            .load(readerRecommendList.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage03);

                    bookName03.setText(readerRecommendList.get(2).bookName);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (readers.size() == 0) {
            //去获取同类型的书籍
            readerRecommendList = null;
            // Both lists are cleared before the fallback request, so no slot tap opens a book from
            // an earlier result while the category books are loading.
            bookRecommendByCategoryList = null;
            // The slots stay hidden until showBookRecommendsByCategory reveals the ones it can
            // fill.
            invisibleViews(recommendReadLayout01, recommendReadLayout02, recommendReadLayout03);
            // Falls back to this book's category with the same page 1 and size 3; the result
            // arrives in showBookRecommendsByCategory.
            presenter.loadBookRecommendsByCategory(String.valueOf(bookId),
                    String.valueOf(pageNum),
                    String.valueOf(pageSize));
        }
    }

    /**
     * 显示同类型随机推荐书籍
     *
     * @param bookRecommendByCategories
     */
    @Override
    public void showBookRecommendsByCategory(List<BookRecommendByCategory> bookRecommendByCategories) {
        // Refills slots 01–03 the same way showReaders does, but from the category list. The only
        // category request in this class goes out after both lists were cleared, so
        // readerRecommendList is null here. An empty result changes nothing, and the row stays
        // hidden.
        if (bookRecommendByCategories.size() > 0) {
            try {
                bookRecommendByCategoryList = bookRecommendByCategories;
                if (bookRecommendByCategoryList.size() == 1) {
                    visibleViews(recommendReadLayout01);
                    invisibleViews(recommendReadLayout02, recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(false);
                    recommendReadLayout03.setClickable(false);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(bookRecommendByCategoryList.get(0).bookName);
                } else if (bookRecommendByCategoryList.size() == 2) {
                    visibleViews(recommendReadLayout01, recommendReadLayout02);
                    invisibleViews(recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(true);
                    recommendReadLayout03.setClickable(false);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(bookRecommendByCategoryList.get(0).bookName);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage02);

                    bookName02.setText(bookRecommendByCategoryList.get(1).bookName);

                } else if (bookRecommendByCategoryList.size() == 3) {
                    visibleViews(recommendReadLayout01, recommendReadLayout02, recommendReadLayout03);
                    recommendReadLayout01.setClickable(true);
                    recommendReadLayout02.setClickable(true);
                    recommendReadLayout03.setClickable(true);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage01);

                    bookName01.setText(bookRecommendByCategoryList.get(0).bookName);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage02);

                    bookName02.setText(bookRecommendByCategoryList.get(1).bookName);

                    Glide.with(this)
                            .load(bookRecommendByCategoryList.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder)
                            .centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(bookImage03);

                    bookName03.setText(bookRecommendByCategoryList.get(2).bookName);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //重新加载
    @OnClick(R.id.recommendRead)
    public void onRecommendRead() {
        // Requests the reader picks again with the same page 1 and size 3. An empty answer again
        // falls back to the category list.
        presenter.loadReaders(String.valueOf(bookId),
                String.valueOf(pageNum),
                String.valueOf(pageSize));
    }

    //重随机推荐
    @OnClick(R.id.recommendRandom)
    public void onRecommendRandom() {
        // Reloads the reading-page picks shown in slots 04–06.
        presenter.loadReadPageRecommends(String.valueOf(bookId));
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendReadLayout01)
    public void onRecommendReadLayout01() {
        // Takes index 0 of whichever list filled the row. readerRecommendList is stored only
        // together with a cleared category list, and the category request goes out only after both
        // are cleared.
        if (null != readerRecommendList) {
            // bookId arrives as a string and is parsed here, so a non-numeric id throws when the
            // slot is tapped.
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readerRecommendList.get(0).bookId));
        }
        if (null != bookRecommendByCategoryList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(bookRecommendByCategoryList.get(0).bookId));
        }
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendReadLayout02)
    public void onRecommendReadLayout02() {
        // Uses index 1. This slot is made clickable only after a result with at least two items.
        if (null != readerRecommendList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readerRecommendList.get(1).bookId));
        }
        if (null != bookRecommendByCategoryList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(bookRecommendByCategoryList.get(1).bookId));
        }
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendReadLayout03)
    public void onRecommendReadLayout03() {
        // Uses index 2. This slot is made clickable only after a three-item result.
        if (null != readerRecommendList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readerRecommendList.get(2).bookId));
        }
        if (null != bookRecommendByCategoryList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(bookRecommendByCategoryList.get(2).bookId));
        }
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendRandomReadLayout01)
    public void onRecommendRandomReadLayout01() {
        // Slot 04 maps to index 0 of the reading-page list, which keeps its last non-empty value.
        if (null != readPageRecommendList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readPageRecommendList.get(0).bookId));
        }
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendRandomReadLayout02)
    public void onRecommendRandomReadLayout02() {
        // Slot 05 maps to index 1; it is clickable only after a reading-page result with at least
        // two items.
        if (null != readPageRecommendList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readPageRecommendList.get(1).bookId));
        }
    }

    //点击了具体这本书的信息
    @OnClick(R.id.recommendRandomReadLayout03)
    public void onRecommendRandomReadLayout03() {
        // Slot 06 maps to index 2; it is clickable only after a three-item reading-page result.
        if (null != readPageRecommendList) {
            ActivityNavigator.getInstance().openBookDetail(this, Integer.parseInt(readPageRecommendList.get(2).bookId));
        }
    }

    @UiThread
    public void showRefresh(final boolean refreshing) {
        // Posting queues setRefreshing on the view's message queue instead of calling it directly.
        // The spinner change requested by onRefresh during setup is therefore applied from that
        // queue rather than in the middle of setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * 构建登录后跳转所需的参数（书架、书籍详情）
     */
    private Map<String, Object> buildExtras() {
        // Carries both book extras, either of which may be null. The vote buttons pass this map to
        // openMultipleLogin for a guest, together with the ReadActivity class name.
        Map<String, Object> parameter;
        parameter = new HashMap<>(16);
        parameter.put("bookShelf", bookShelf);
        parameter.put("bookDetail", bookDetail);
        return parameter;
    }

    /**
     * 初始化推荐票弹出框
     */
    private void initRecommendDialog() {
        // Builds the recommend-vote bottom sheet once. Its views are looked up here and later
        // updated by showWeeklyRecommend and showWallet.
        recommendDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_recommend_consume, null);
        recommendDialog.setContentView(contentView);

        // Params are read only after setContentView, because the view was inflated without a
        // parent and gets layout params when the dialog window adds it. The width is then forced
        // to the full screen width in pixels.
        ViewGroup.LayoutParams recommendLayoutParams = contentView.getLayoutParams();
        recommendLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(recommendLayoutParams);

        // The dialog is anchored to the bottom, closes on a tap outside it and uses the
        // bottom-dialog animation style.
        recommendDialog.getWindow().setGravity(Gravity.BOTTOM);
        recommendDialog.setCanceledOnTouchOutside(true);
        recommendDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //弹出层里面的推荐票排行书籍的图片
        recommendBookImage = (ImageView) recommendDialog.findViewById(R.id.recommendBookImage);
        // 推荐票排行
        recommendRankingView = (TextView) recommendDialog.findViewById(R.id.recommendRanking);
        // 与第一名相隔推荐票的数量
        recommendFewNumView = (TextView) recommendDialog.findViewById(R.id.recommendFewNum);
        //可用推荐票的数量
        recommendAvailableNumView = (TextView) recommendDialog.findViewById(R.id.recommendAvailableNum);
        //点击我要推荐票
        TextView wantRecommendView = (TextView) recommendDialog.findViewById(R.id.wantRecommend);
        //书籍累计获得推荐票成为展示
        recommendTotalView = (TextView) recommendDialog.findViewById(R.id.recommendTotal);
        layoutRecommendDistance = (LinearLayout) recommendDialog.findViewById(R.id.layoutRecommendDistance);
        //领先后面多少票
        recommendFewNumLayout = (LinearLayout) recommendDialog.findViewById(R.id.recommendFewNumLayout);

        recommendOneButton = (TextView) recommendDialog.findViewById(R.id.recommendOne);
        recommendTwoButton = (TextView) recommendDialog.findViewById(R.id.recommendTwo);
        recommendFiveButton = (TextView) recommendDialog.findViewById(R.id.recommendFive);
        recommendAllButton = (TextView) recommendDialog.findViewById(R.id.recommendAll);
        recommendKeepNo1View = (TextView) recommendDialog.findViewById(R.id.recommend_keep_No1);


        //处理按钮上显示的内容（数量）
        recommendOneButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        // The one, two and five buttons take their labels from one format string. The 'all' button
        // keeps its layout text, since its count is known only from the wallet.
        recommendTwoButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        recommendFiveButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));


        //推荐票的数量
        if (!UserLogin.hasLogin()) {
            // Guests see a blue, clickable login prompt in place of the count; showWallet replaces
            // it after a logged-in load.
            recommendAvailableNumView.setClickable(true);
            recommendAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            recommendAvailableNumView.setText(getResources().getString(R.string.click_login_account));
        }

        // Setting the listener also makes the view clickable. It opens login with
        // BookDetailActivity's class name and no extras, unlike the vote buttons below.
        recommendAvailableNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                        ClassNameUtils.getInstance().getClassName(BookDetailActivity.class),
                        null);
            }
        });

        //书籍图片
        if (null != bookDetail) {
            // If both extras exist, the second load, from bookShelf, replaces this one on the same
            // ImageView.
            Glide.with(this)
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(recommendBookImage);
        }
        if (null != bookShelf) {
            Glide.with(this)
                    .load(bookShelf.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(recommendBookImage);
        }


        recommendOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time rather than when the dialog was built. A user who
                // logs in later can vote without rebuilding the dialog, and a guest is sent to
                // login with buildExtras instead.
                if (UserLogin.hasLogin()) {
                    presenter.loadDayTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(1));
                    // The dialog closes as soon as the request is sent; the outcome arrives
                    // through showDayTicket.
                    recommendDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        recommendTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    presenter.loadDayTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(2));
                    recommendDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        recommendFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    presenter.loadDayTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(5));
                    recommendDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        recommendAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    // Sends the dayTicket count cached by the last showWallet, so 'all' means the
                    // balance as of that load, not a freshly fetched one.
                    presenter.loadDayTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(BaseApplication.getInstance().getUserWallet().dayTicket));
                    recommendDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        wantRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recommend-ticket page from WebUrls in a web view titled with the fixed
                // label.
                ActivityNavigator.getInstance().openWebView(ReadRecommendActivity.this,
                        "我要推荐票", WebUrls.getRecommendUrl(), null);
            }
        });
    }

    /**
     * 初始化月票的POPUP界面
     */
    private void initTicketDialog() {

        // Builds the month-ticket bottom sheet the same way as initRecommendDialog;
        // showMonthlyRank and showWallet fill its views.
        ticketDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_ticket_consume, null);
        ticketDialog.setContentView(contentView);

        ViewGroup.LayoutParams ticketLayoutParams = contentView.getLayoutParams();
        ticketLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(ticketLayoutParams);

        ticketDialog.getWindow().setGravity(Gravity.BOTTOM);
        ticketDialog.setCanceledOnTouchOutside(true);
        ticketDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //弹出层里面的月票排行书籍的图片
        ticketBookImage = (ImageView) ticketDialog.findViewById(R.id.ticketBookImage);
        //月票排行
        ticketRankingView = (TextView) ticketDialog.findViewById(R.id.ticketRanking);
        //与第一名相隔月票的数量
        ticketFewNumView = (TextView) ticketDialog.findViewById(R.id.ticketFewNum);
        //用户花费月票的总数
        ticketNumView = (TextView) ticketDialog.findViewById(R.id.ticketNum);
        //可用月票的数量
        ticketAvailableNumView = (TextView) ticketDialog.findViewById(R.id.ticketAvailableNum);
        //点击我要月票
        wantTicketView = (TextView) ticketDialog.findViewById(R.id.wantTicket);
        //点击投月票按钮
        ticketOneButton = (TextView) ticketDialog.findViewById(R.id.ticketOne);
        ticketTwoButton = (TextView) ticketDialog.findViewById(R.id.ticketTwo);
        ticketFiveButton = (TextView) ticketDialog.findViewById(R.id.ticketFive);
        ticketAllButton = (TextView) ticketDialog.findViewById(R.id.ticketAll);
        //点击月票保持第一名的按钮
        ticketKeepNo1View = (TextView) ticketDialog.findViewById(R.id.ticket_keep_No1);
        //领先后面多少票
        ticketFewNumLayout = (LinearLayout) ticketDialog.findViewById(R.id.ticketFewNumLayout);


        // The cover is set as in the recommend dialog: bookShelf's load comes second and replaces
        // bookDetail's when both exist.
        if (null != bookDetail) {
            Glide.with(this)
                    .load(bookDetail.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(ticketBookImage);
        }
        if (null != bookShelf) {
            Glide.with(this)
                    .load(bookShelf.getBookCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_placeholder)
                    .into(ticketBookImage);
        }
        //与第一名相隔月票的数量的显示布局
        layoutTicketDistance = (LinearLayout) ticketDialog.findViewById(R.id.layoutTicketDistance);

        //处理按钮上显示的内容
        ticketOneButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        // The ticket buttons reuse the recommend count format string for their labels.
        ticketTwoButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        ticketFiveButton.setText(String.format(getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        //月票的数量
        if (!UserLogin.hasLogin()) {
            // Shows the same guest prompt as the recommend dialog; showWallet resets it once a
            // wallet is shown.
            ticketAvailableNumView.setClickable(true);
            ticketAvailableNumView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            ticketAvailableNumView.setText(getResources().getString(R.string.click_login_account));
        }

        ticketAvailableNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                        ClassNameUtils.getInstance().getClassName(BookDetailActivity.class),
                        null);
            }
        });

        ticketOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    // Each month vote button sends its fixed count (1, 2 or 5) for bookId through
                    // loadMonthTicket, and the reply comes back in showMonthTicket.
                    presenter.loadMonthTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(1));
                    ticketDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        ticketTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    presenter.loadMonthTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(2));
                    ticketDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        ticketFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    presenter.loadMonthTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(5));
                    ticketDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        ticketAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserLogin.hasLogin()) {
                    // 'All' reads monthTicket from the wallet cached by showWallet; with
                    // monthTicket = 4 the request sends "4".
                    presenter.loadMonthTicket(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId),
                            String.valueOf(BaseApplication.getInstance().getUserWallet().monthTicket));
                    ticketDialog.dismiss();
                } else {
                    ActivityNavigator.getInstance().openMultipleLogin(ReadRecommendActivity.this,
                            ClassNameUtils.getInstance().getClassName(ReadActivity.class),
                            buildExtras());
                }
            }
        });

        wantTicketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the month-ticket page from WebUrls in a web view with the fixed title.
                ActivityNavigator.getInstance().openWebView(ReadRecommendActivity.this,
                        "我要月票", WebUrls.getMonthTicketUrl(), null);
            }
        });
    }

}
