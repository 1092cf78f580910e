/*
 * Shows a book's monthly-ticket and weekly-recommend standings and the reader's balances in two
 * bottom-sheet dialogs, lets the reader spend tickets or recommend votes from them, and shows two
 * rows of up to three suggested books. initData reads the book from the intent extras and calls
 * onRefresh, which fires the presenter loads. Each load comes back through a callback that fills
 * dialog views or row slots. The callbacks rely on the dialogs that initView builds. Successful
 * casts trigger reloads, and the wallet is cached under "userWallet" for the spend-all buttons.
 */
package com.selnovik.xuetang.book.component.activity.read.recommend;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookMonthlyRankModel;
import com.selnovik.xuetang.book.component.activity.model.BookRecommendByCategoryModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.BookWeeklyRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReadPageRecommendModel;
import com.selnovik.xuetang.book.component.activity.model.ReaderRecommendModel;
import com.selnovik.xuetang.book.component.databinding.ReadRecommendBinding;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.userwallet.UserWallet;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读页的精彩推荐
 */

public class ReadRecommendActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,
        ReadRecommendView.Callback {
    /**
     * Row in the recommend dialog that shows the gap to the next rank; showWeeklyRecommend hides
     * it and shows recommendKeepNo1 when the book ranks first.
     */
    private LinearLayout recommendFewNumLayout;
    /**
     * Text shown in the recommend dialog instead of the gap row when the weekly ranking is 1.
     */
    private TextView recommendKeepNo1;
    /**
     * Book passed in through the "bookShelf" intent extra; when present it supplies bookId and the
     * status badge ahead of bookDetail.
     */
    private BookShelfModel bookShelf;
    /**
     * Book passed in through the "bookDetail" extra; openBookDetail prefers it over bookShelf.
     */
    private BookDetailModel bookDetail;
    /**
     * Id sent, as a string, with every presenter request and cast; stays 0 when neither extra is
     * present.
     */
    private int bookId;
    /**
     * Views inside the ticket dialog, bound in initTicketDialog and filled by showMonthlyRank and
     * showUserWallet.
     */
    private ImageView ticketBookCover;
    private TextView ticketRanking;
    private TextView ticketFewNum;
    private TextView ticketAvailableNum;
    private TextView wantTicket;
    private TextView ticketNum;
    private LinearLayout layoutTicketDistance;
    private TextView ticketOne;
    private TextView ticketTwo;
    private TextView ticketFive;
    private TextView ticketAll;
    /**
     * Views inside the recommend dialog, bound in initRecommendDialog and filled by
     * showWeeklyRecommend and showUserWallet.
     */
    private ImageView recommendBookCover;
    private TextView recommendRanking;
    private TextView recommendFewNum;
    private TextView recommendAvailableNum;
    private TextView recommendTotal;
    private LinearLayout layoutRecommendDistance;
    private TextView recommendOne;
    private TextView recommendTwo;
    private TextView recommendFive;
    private TextView recommendAll;
    /**
     * Paging for the reader and category recommendation requests; assigned only here, so every
     * request asks for page 1 with 3 items, one per slot in the row.
     */
    private int pageIndex = 1;
    private int pageSize = 3;
    /**
     * Lists currently shown in the rows; the slot click handlers read the tapped book's id from
     * them by slot index.
     */
    private List<ReadPageRecommendModel> readPageRecommends;
    private List<ReaderRecommendModel> readerRecommends;
    /**
     * Set only when the reader row has fallen back to category recommendations;
     * showReaderRecommend clears it when reader results arrive.
     */
    private List<BookRecommendByCategoryModel> categoryRecommends;
    /**
     * Issues every load and cast and reports back through the ReadRecommendView.Callback methods
     * below; created and attached in initData, detached in onDestroy.
     */
    ReadRecommendPresenter presenter;
    ReadRecommendBinding binding;
    /**
     * Bottom sheets opened by ticketButton and recommendButton; each is built once in initView and
     * reused on every tap.
     */
    private Dialog ticketDialog;
    private Dialog recommendDialog;
    /**
     * Ticket-dialog counterparts of recommendFewNumLayout and recommendKeepNo1, swapped by
     * showMonthlyRank according to rank.
     */
    private LinearLayout ticketFewNumLayout;
    private TextView ticketKeepNo1;

    /**
     * Detaches the presenter from this view; the null check covers an activity destroyed before
     * initData created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initBinding() {
        // The binding kept here is the source of every row, slot and refresh view the other
        // methods touch.
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_read_recommend);
    }

    /**
     * Reads which book to show, picks the status badge, attaches the presenter and starts the
     * first load.
     */
    @Override
    protected void initData() {
        // The error layout starts hidden; only onLoadFailed reveals it, and each refresh hides it
        // again.
        setGone(new View[]{binding.errorLayout});

        // The presenter has to exist before onRefresh below, which calls it directly.
        this.presenter = new ReadRecommendPresenter(this);
        presenter.attachView(this);

        // Either extra may be missing; when both are present, bookShelf decides bookId and the
        // badge.
        bookShelf = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
        bookDetail = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
        if (bookShelf != null) {
            // bookShelf carries the id as a string, so it is parsed; a non-numeric value throws
            // NumberFormatException here.
            bookId = Integer.parseInt(bookShelf.getBookId());
            // A finish status of 0 loads the serialized badge; any other value loads the finished
            // badge.
            if (bookShelf.getBookFinishStatus() == 0) {
                Glide.with(this).load(R.drawable.img_book_read_recommend_serialized).into(binding.bookStatusImage);
            } else {
                Glide.with(this).load(R.drawable.img_book_read_recommend_finished).into(binding.bookStatusImage);
            }
        } else if (bookDetail != null) {
            bookId = bookDetail.getBookId();
            if (bookDetail.getBookFinishStatus() == 0) {
                Glide.with(this).load(R.drawable.img_book_read_recommend_serialized).into(binding.bookStatusImage);
            } else {
                Glide.with(this).load(R.drawable.img_book_read_recommend_finished).into(binding.bookStatusImage);
            }
        }

        // Starts loading every section at once, just as a pull-to-refresh gesture would.
        onRefresh();
    }

    /**
     * Sets up pull-to-refresh, hides the recommendation slots until results arrive, then builds
     * both dialogs and wires the click handlers.
     */
    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, "");

        binding.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Moves the spinner's end position down by 24dp converted to pixels with the screen
        // density; at density 3.0 that gives 72px.
        binding.refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, this.getResources().getDisplayMetrics()));
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.refreshLayout.setOnRefreshListener(this);
        // The slots stay hidden until showReadPageRecommend or showReaderRecommend reveals as many
        // as there are books.
        setInvisible(binding.readPageRecommendLayout1, binding.readPageRecommendLayout2, binding.readPageRecommendLayout3);
        setInvisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2, binding.readerRecommendLayout3);

        // Both dialogs must exist before any result callback runs, because showMonthlyRank,
        // showWeeklyRecommend and showUserWallet write straight into their views.
        initRecommendDialog();
        initTicketDialog();
        setClickListeners();
    }

    /**
     * Turns on the spinner and fires five independent loads, four when logged out. Each answers
     * through its own callback. On success only showMonthlyRank turns the spinner off; onNoNetwork
     * and onLoadFailed also turn it off.
     */
    @Override
    public void onRefresh() {
        showRefresh(true);
        setGone(new View[]{binding.errorLayout});
        presenter.loadMonthlyRank(String.valueOf(bookId));
        presenter.loadWeeklyRecommend(String.valueOf(bookId));
        // The wallet is fetched only for a logged-in user; otherwise both dialogs keep the login
        // prompt set when they were built.
        if (UserLogin.hasLogin())
            presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        presenter.loadReadPageRecommend(String.valueOf(bookId));
        presenter.loadReaderRecommend(String.valueOf(bookId), String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    /**
     * The two refresh links reload only their own row with the same bookId and the same fixed
     * paging; the dialog buttons just show the prebuilt sheets.
     */
    private void setClickListeners() {
        binding.readerRecommendRefresh.setOnClickListener(view -> {
            presenter.loadReaderRecommend(String.valueOf(bookId), String.valueOf(pageIndex), String.valueOf(pageSize));
        });
        binding.readPageRecommendRefresh.setOnClickListener(view -> {
            presenter.loadReadPageRecommend(String.valueOf(bookId));
        });
        // A slot tap opens the book at that index in the stored list; the show methods make slots
        // past the list length unclickable.
        binding.readerRecommendLayout1.setOnClickListener(view -> onReaderRecommendFirst());
        binding.readerRecommendLayout2.setOnClickListener(view -> onReaderRecommendSecond());
        binding.readerRecommendLayout3.setOnClickListener(view -> onReaderRecommendThird());
        binding.readPageRecommendLayout1.setOnClickListener(view -> onReadPageRecommendFirst());
        binding.readPageRecommendLayout2.setOnClickListener(view -> onReadPageRecommendSecond());
        binding.readPageRecommendLayout3.setOnClickListener(view -> onReadPageRecommendThird());
        binding.ticketButton.setOnClickListener(view -> {
            this.ticketDialog.show();
        });
        binding.recommendButton.setOnClickListener(view -> {
            this.recommendDialog.show();
        });
        binding.bookDetailButton.setOnClickListener(view->{
            openBookDetail();
        });
    }
    /**
     * Opens the detail screen for whichever extra was supplied, preferring bookDetail; with
     * neither extra it does nothing.
     */
    public void openBookDetail() {
        if (bookDetail != null){
            BookRouter.getInstance().openBookDetail((Context)this,bookDetail,(BookShelfModel) null);
        } else if (bookShelf != null){
            BookRouter.getInstance().openBookDetail(this,null,bookShelf);
        }
    }

    /**
     * Stops the spinner and shows the no-wifi message only when a fresh connectivity check
     * confirms that the device is offline.
     */
    @Override
    public void onNoNetwork() {
        showRefresh(false);
        if (!NetworkUtils2.getInstance().isConnected(this))
            new MessageDialog(this).setMessage(this.getResources().getString(R.string.no_wifi)).show();
    }

    /**
     * Stops the spinner and reveals the error layout; onRefresh hides it again on the next
     * attempt.
     */
    @Override
    public void onLoadFailed() {
        this.showRefresh(false);
        setVisible(binding.errorLayout);
    }

    /**
     * Fills the ticket dialog from the monthly rank. A status of 200 counts as success; any other
     * status shows the server message in a dialog instead.
     */
    @Override
    public void showMonthlyRank(BookMonthlyRankModel data) {
        showRefresh(false);
        if (data.status == 200) {
            ticketRanking.setText(String.valueOf(data.rank));      //排名
            ticketNum.setText(String.valueOf(data.tickNum));                //总月票
            // Rank 1 has nobody above it, so the gap row is replaced by the keep-first text. For
            // example, rank 4 with distance 120 shows 4 and a gap of 120.
            if (data.rank ==1){
                setGone(new View[]{ticketFewNumLayout});
                setVisible(ticketKeepNo1);
            } else {
                setVisible(ticketFewNumLayout);
                setGone(new View[]{ticketKeepNo1});
            }
            // Written whatever the rank, so the hidden gap row still holds the latest distance.
            ticketFewNum.setText(String.valueOf(data.distance));           //距离上一名相差月票
        } else {
            new MessageDialog(ReadRecommendActivity.this).setMessage(data.message).show();
        }
    }

    /**
     * Same pattern as showMonthlyRank for the weekly figures: ranking goes to the rank view, total
     * to the weekly total, and tickNum to the gap row.
     */
    @Override
    public void showWeeklyRecommend(BookWeeklyRecommendModel data) {
        if (data.status == 200) {
            recommendRanking.setText(String.valueOf(data.getRanking()));        //排名
            recommendTotal.setText(String.valueOf(data.getTotal()));                  //总推荐票
            // At ranking 1 the gap row gives way to the keep-first text, mirroring the ticket
            // dialog.
            if (data.getRanking()==1){
                setGone(new View[]{recommendFewNumLayout});
                setVisible(recommendKeepNo1);
            } else {
                setVisible(recommendFewNumLayout);
                setGone(new View[]{recommendKeepNo1});
            }
            recommendFewNum.setText(String.valueOf(data.getTickNum()));             //距离上一名相差推荐票
        } else {
            new MessageDialog(ReadRecommendActivity.this).setMessage(data.message).show();
        }
    }

    /**
     * Caches the wallet, replaces each dialog's login prompt with the available count, and enables
     * the spend buttons according to the balance. Non-200 responses show the server message.
     */
    @Override
    public void showUserWallet(UserWallet data) {
        if (data.status == 200) {
            // The two spend-all buttons read this cached copy rather than any view, so it is
            // stored on every successful load.
            CacheMemoryUtils.getInstance().put("userWallet", data);
            ticketAvailableNum.setText(String.format(this.getResources().getString(R.string.book_detail_recommend_book_available_ticket_num), data.monthTicket));
            // Turns off the login link from initTicketDialog; its listener stays attached but no
            // longer fires on taps.
            ticketAvailableNum.setClickable(false);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            // A button is enabled only when the balance covers its count. For example, monthTicket
            // 3 enables 1, 2 and All but not 5, and 0 disables all four.
            if (data.monthTicket < 1) {
                ticketOne.setEnabled(false);
                ticketTwo.setEnabled(false);
                ticketFive.setEnabled(false);
                ticketAll.setEnabled(false);
            } else if (data.monthTicket == 1) {
                ticketOne.setEnabled(true);
                ticketTwo.setEnabled(false);
                ticketFive.setEnabled(false);
                ticketAll.setEnabled(true);
            } else if (data.monthTicket == 2 || data.monthTicket == 3 || data.monthTicket == 4) {
                ticketOne.setEnabled(true);
                ticketTwo.setEnabled(true);
                ticketFive.setEnabled(false);
                ticketAll.setEnabled(true);
            } else if (data.monthTicket == 5) {
                ticketOne.setEnabled(true);
                ticketTwo.setEnabled(true);
                ticketFive.setEnabled(true);
                ticketAll.setEnabled(true);
            }
            // Same handling for day tickets in the recommend dialog, using dayTicket as the
            // balance.
            recommendAvailableNum.setText(String.format(this.getResources().getString(R.string.book_detail_recommend_book_available_recommend_num), data.dayTicket));
            recommendAvailableNum.setClickable(false);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.commonBlack));
            // For example, dayTicket 1 enables only 1 and All, and 5 enables all four buttons.
            if (data.dayTicket < 1) {
                recommendOne.setEnabled(false);
                recommendTwo.setEnabled(false);
                recommendFive.setEnabled(false);
                recommendAll.setEnabled(false);
            } else if (data.dayTicket == 1) {
                recommendOne.setEnabled(true);
                recommendTwo.setEnabled(false);
                recommendFive.setEnabled(false);
                recommendAll.setEnabled(true);
            } else if (data.dayTicket == 2 || data.dayTicket == 3 || data.dayTicket == 4) {
                recommendOne.setEnabled(true);
                recommendTwo.setEnabled(true);
                recommendFive.setEnabled(false);
                recommendAll.setEnabled(true);
            } else if (data.dayTicket == 5) {
                recommendOne.setEnabled(true);
                recommendTwo.setEnabled(true);
                recommendFive.setEnabled(true);
                recommendAll.setEnabled(true);
            }
        } else {
            new MessageDialog(ReadRecommendActivity.this).setMessage(data.message).show();
        }
    }

    /**
     * Reports the outcome of a recommend cast. On success it reloads the wallet so the balances
     * and button states reflect what was spent.
     */
    @Override
    public void onCastRecommendResult(BaseBean data) {
        if (data.status == 200) {
            new MessageDialog(ReadRecommendActivity.this).setMessage(this.getResources().getString(R.string.cast_recommend_success)).show();
            if (UserLogin.hasLogin())
                presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        } else {
            new MessageDialog(ReadRecommendActivity.this).setMessage(data.message).show();
        }
    }

    /**
     * On success it also reloads the monthly rank, because the cast changes the ticket count and
     * possibly the position shown in the ticket dialog.
     */
    @Override
    public void onCastTicketResult(BaseBean data) {
        if (data.status == 200) {
            new MessageDialog(ReadRecommendActivity.this).setMessage(this.getResources().getString(R.string.cast_ticket_success)).show();
            presenter.loadMonthlyRank(String.valueOf(bookId));
            if (UserLogin.hasLogin())
                presenter.loadUserWallet(UserLogin.getUserLogin().getUserId());
        } else {
            new MessageDialog(ReadRecommendActivity.this).setMessage(data.message).show();
        }
    }

    /**
     * Fills the read-page row with one to three books. Filled slots become visible and clickable
     * and the rest hidden and unclickable, so their handlers never index past the list.
     */
    @Override
    public void showReadPageRecommend(List<ReadPageRecommendModel> data) {
        if (data.size() > 0) {
            try {
                // Stored before binding so the slot click handlers index the same list the row
                // displays.
                readPageRecommends = data;
                if (data.size() == 1) {
                    setVisible(binding.readPageRecommendLayout1);
                    setInvisible(binding.readPageRecommendLayout2, binding.readPageRecommendLayout3);
                    binding.readPageRecommendLayout1.setClickable(true);
                    binding.readPageRecommendLayout2.setClickable(false);
                    binding.readPageRecommendLayout3.setClickable(false);

                    // Covers are center-cropped over a placeholder and cached on disk in both
                    // original and transformed form.
                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover1);
                    binding.readPageRecommendName1.setText(data.get(0).bookName);
                } else if (data.size() == 2) {
                    setVisible(binding.readPageRecommendLayout1, binding.readPageRecommendLayout2);
                    setInvisible(new View[]{binding.readPageRecommendLayout3});
                    binding.readPageRecommendLayout1.setClickable(true);
                    binding.readPageRecommendLayout2.setClickable(true);
                    binding.readPageRecommendLayout3.setClickable(false);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover1);
                    binding.readPageRecommendName1.setText(data.get(0).bookName);

                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover2);
                    binding.readPageRecommendName2.setText(data.get(1).bookName);
                } else if (data.size() == 3) {
                    setVisible(binding.readPageRecommendLayout1, binding.readPageRecommendLayout2, binding.readPageRecommendLayout3);
                    binding.readPageRecommendLayout1.setClickable(true);
                    binding.readPageRecommendLayout2.setClickable(true);
                    binding.readPageRecommendLayout3.setClickable(true);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover1);
                    binding.readPageRecommendName1.setText(data.get(0).bookName);

                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover2);
                    binding.readPageRecommendName2.setText(data.get(1).bookName);

                    Glide.with(this).load(data.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readPageRecommendCover3);
                    binding.readPageRecommendName3.setText(data.get(2).bookName);
                }
            } catch (Exception e) {
                // Any exception while binding is only logged, which can leave the row partly
                // updated.
                e.printStackTrace();
            }
        } else if (data.size() == 0) {
            // An empty result hides all three slots.
            setInvisible(binding.readPageRecommendLayout1, binding.readPageRecommendLayout2, binding.readPageRecommendLayout3);
        }
    }

    /**
     * Uses the same slot logic as the read-page row, but an empty result switches the row over to
     * category recommendations.
     */
    @Override
    public void showReaderRecommend(List<ReaderRecommendModel> data) {
        if (data.size() > 0) {
            try {
                readerRecommends = data;
                // Clearing the fallback list stops the slot handlers from also opening a stale
                // category book when one of these slots is tapped.
                categoryRecommends = null;
                if (data.size() == 1) {
                    setVisible(binding.readerRecommendLayout1);
                    setInvisible(binding.readerRecommendLayout2, binding.readerRecommendLayout3);
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(false);
                    binding.readerRecommendLayout3.setClickable(false);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);
                } else if (data.size() == 2) {
                    setVisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2);
                    setInvisible(new View[]{binding.readerRecommendLayout3});
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(true);
                    binding.readerRecommendLayout3.setClickable(false);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);

                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover2);
                    binding.readerRecommendName2.setText(data.get(1).bookName);
                } else if (data.size() == 3) {
                    setVisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2, binding.readerRecommendLayout3);
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(true);
                    binding.readerRecommendLayout3.setClickable(true);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);

                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover2);
                    binding.readerRecommendName2.setText(data.get(1).bookName);

                    Glide.with(this).load(data.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover3);
                    binding.readerRecommendName3.setText(data.get(2).bookName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.size() == 0) {
            // Hides every slot while the category request is pending; showBookRecommendByCategory
            // reveals them again.
            setInvisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2, binding.readerRecommendLayout3);
            // Cleared before the fallback loads so that, once category results arrive, slot taps
            // open category books only.
            readerRecommends = null;
            // 无读者推荐时改为按分类推荐
            presenter.loadRecommendByCategory(String.valueOf(bookId), String.valueOf(pageIndex), String.valueOf(pageSize));
        }
    }

    /**
     * Fills the reader-row slots with the category fallback list; an empty result leaves the slots
     * hidden as showReaderRecommend left them.
     */
    @Override
    public void showBookRecommendByCategory(List<BookRecommendByCategoryModel> data) {
        if (data.size() > 0) {
            try {
                // Stored so the reader-row slot handlers open these books; readerRecommends is
                // already null on this path.
                categoryRecommends = data;
                if (data.size() == 1) {
                    setVisible(binding.readerRecommendLayout1);
                    setInvisible(binding.readerRecommendLayout2, binding.readerRecommendLayout3);
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(false);
                    binding.readerRecommendLayout3.setClickable(false);
                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);
                } else if (data.size() == 2) {
                    setVisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2);
                    setInvisible(new View[]{binding.readerRecommendLayout3});
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(true);
                    binding.readerRecommendLayout3.setClickable(false);

                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);

                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover2);
                    binding.readerRecommendName2.setText(data.get(1).bookName);
                } else if (data.size() == 3) {
                    setVisible(binding.readerRecommendLayout1, binding.readerRecommendLayout2, binding.readerRecommendLayout3);
                    binding.readerRecommendLayout1.setClickable(true);
                    binding.readerRecommendLayout2.setClickable(true);
                    binding.readerRecommendLayout3.setClickable(true);
                    Glide.with(this).load(data.get(0).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover1);
                    binding.readerRecommendName1.setText(data.get(0).bookName);
                    Glide.with(this).load(data.get(1).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover2);
                    binding.readerRecommendName2.setText(data.get(1).bookName);
                    Glide.with(this).load(data.get(2).bookCover)
                            .placeholder(R.drawable.img_placeholder).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.readerRecommendCover3);
                    binding.readerRecommendName3.setText(data.get(2).bookName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the recommend bottom sheet at full screen width, anchored to the bottom and
     * dismissible by an outside tap. It binds the sheet's views into fields and wires the spend
     * buttons.
     */
    private void initRecommendDialog() {
        this.recommendDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.component_book_popup_recommend_consume, null);
        recommendDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forces the content width to the screen width in pixels so the sheet spans edge to edge.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        recommendDialog.getWindow().setGravity(Gravity.BOTTOM);
        recommendDialog.setCanceledOnTouchOutside(true);
        recommendDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        this.recommendBookCover = (ImageView) recommendDialog.findViewById(R.id.recommendBookImage);           // 书封面
        recommendRanking = (TextView) recommendDialog.findViewById(R.id.recommendRanking);                   //  排名
        recommendFewNum = (TextView) recommendDialog.findViewById(R.id.recommendFewNum);                   //  距离上一名相差推荐票
        recommendAvailableNum = (TextView) recommendDialog.findViewById(R.id.recommendAvailableNum);           //  可用推荐票
        TextView wantRecommend = (TextView) recommendDialog.findViewById(R.id.wantRecommend);               //  我要推荐按钮
        recommendTotal = (TextView) recommendDialog.findViewById(R.id.recommendTotal);                     //  本周总推荐票
        layoutRecommendDistance = (LinearLayout) recommendDialog.findViewById(R.id.layoutRecommendDistance);       //  距离上一名相差推荐票布局
        recommendFewNumLayout = (LinearLayout) recommendDialog.findViewById(R.id.recommendFewNumLayout);

        recommendOne = (TextView) recommendDialog.findViewById(R.id.recommendOne);                    //  推荐1次
        recommendTwo = (TextView) recommendDialog.findViewById(R.id.recommendTwo);                    //  推荐2次
        recommendFive = (TextView) recommendDialog.findViewById(R.id.recommendFive);                   //  推荐5次
        recommendAll = (TextView) recommendDialog.findViewById(R.id.recommendAll);                    // 全部推荐
        recommendKeepNo1 = (TextView) recommendDialog.findViewById(R.id.recommend_keep_No1);

        // The 1, 2 and 5 labels come from one format string filled with their counts.
        recommendOne.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        recommendTwo.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        recommendFive.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        // A logged-out user sees a clickable blue login prompt where the available count will go;
        // showUserWallet later replaces it.
        if (!UserLogin.hasLogin()) {
            recommendAvailableNum.setClickable(true);
            recommendAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            recommendAvailableNum.setText(this.getResources().getString(R.string.click_login_account));
        }

        // Attached even when logged in; showUserWallet makes the view non-clickable once the
        // balance is shown.
        recommendAvailableNum.setOnClickListener((v) -> BookRouter.getInstance().openLogin((Context) this, 1, (Map) null));

        // When both extras exist, the bookShelf cover is requested second and replaces this one in
        // the same image view.
        if (bookDetail != null) {
            Glide.with(this).load(bookDetail.getBookCover()).centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(this.recommendBookCover);
        }
        if (bookShelf != null) {
            Glide.with(this).load(bookShelf.getBookCover()).centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(this.recommendBookCover);
        }

        // Each fixed-count button casts its count and closes the sheet; a logged-out user is sent
        // to login with both book extras from buildExtras.
        recommendOne.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(1));
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        recommendTwo.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(2));
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        recommendFive.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(5));
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        // All spends the dayTicket count from the cached wallet instead of a fixed number; if
        // nothing is cached yet, a freshly constructed UserWallet supplies the count.
        recommendAll.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                UserWallet userWallet = CacheMemoryUtils.getInstance().get("userWallet", new UserWallet());
                presenter.castRecommend(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(userWallet.dayTicket));
                recommendDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        // Opens a titled web page at the recommend-ticket URL from AppSettings.
        wantRecommend.setOnClickListener((v) -> {
            BookRouter.getInstance().openWebPage(this, "我要推荐票",
                    AppSettings.getRecommendTicketUrl(), null);
        });
    }

    /**
     * Builds the ticket bottom sheet the same way as initRecommendDialog, with the same style,
     * width handling and label format string, but the buttons call castTicket.
     */
    private void initTicketDialog() {
        this.ticketDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.component_book_popup_ticket_consume, null);
        ticketDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        ticketDialog.getWindow().setGravity(Gravity.BOTTOM);
        ticketDialog.setCanceledOnTouchOutside(true);
        ticketDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        this.ticketBookCover = (ImageView) ticketDialog.findViewById(R.id.ticketBookImage);             //  书封面
        ticketRanking = (TextView) ticketDialog.findViewById(R.id.ticketRanking);                     //  排名
        ticketFewNum = (TextView) ticketDialog.findViewById(R.id.ticketFewNum);                     //  距离上一名相差月票
        ticketNum =  (TextView) ticketDialog.findViewById(R.id.ticketNum);                         //  本月月票
        ticketAvailableNum = (TextView) ticketDialog.findViewById(R.id.ticketAvailableNum);            //   可用月票
        wantTicket = (TextView) ticketDialog.findViewById(R.id.wantTicket);                        //  我要月票按钮
        ticketOne = (TextView) ticketDialog.findViewById(R.id.ticketOne);                        //月票消耗一次
        ticketTwo = (TextView) ticketDialog.findViewById(R.id.ticketTwo);                        //月票消耗两次
        ticketFive = (TextView) ticketDialog.findViewById(R.id.ticketFive);                      //月票消耗五次
        ticketAll = (TextView) ticketDialog.findViewById(R.id.ticketAll);                        //全部消耗月票

        ticketKeepNo1 = (TextView) ticketDialog.findViewById(R.id.ticket_keep_No1);
        ticketFewNumLayout = (LinearLayout) ticketDialog.findViewById(R.id.ticketFewNumLayout);
        // When both extras exist, the bookShelf cover is requested last and ends up in the image
        // view.
        if (bookDetail != null) {
            Glide.with(this).load(bookDetail.getBookCover()).centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(this.ticketBookCover);
        }
        if (bookShelf != null) {
            Glide.with(this).load(bookShelf.getBookCover()).centerCrop().crossFade().placeholder(R.drawable.img_placeholder).into(this.ticketBookCover);
        }
        layoutTicketDistance = (LinearLayout) ticketDialog.findViewById(R.id.layoutTicketDistance);                //距离上一名相差月票布局

        // The ticket buttons reuse the recommend label format string with the counts 1, 2 and 5.
        this.ticketOne.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 1));
        this.ticketTwo.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 2));
        this.ticketFive.setText(String.format(this.getResources().getString(R.string.book_detail_consume_recommend_num), 5));

        // Same login prompt as the recommend sheet; showUserWallet swaps it for the monthly
        // balance once a wallet loads.
        if (!UserLogin.hasLogin()) {
            ticketAvailableNum.setClickable(true);
            ticketAvailableNum.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            ticketAvailableNum.setText(this.getResources().getString(R.string.click_login_account));
        }

        ticketAvailableNum.setOnClickListener((v) -> BookRouter.getInstance().openLogin((Context) this, 8, (Map) null));

        // Casts one ticket and closes the sheet; the result arrives in onCastTicketResult.
        ticketOne.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(1));
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        ticketTwo.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(2));
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        ticketFive.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(5));
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });

        // All spends the monthTicket count from the cached wallet, so its value comes from the
        // last successful showUserWallet.
        ticketAll.setOnClickListener((v) -> {
            if (UserLogin.hasLogin()) {
                UserWallet userWallet = CacheMemoryUtils.getInstance().get("userWallet", new UserWallet());
                presenter.castTicket(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), String.valueOf(userWallet.monthTicket));
                ticketDialog.dismiss();
            } else {
                BookRouter.getInstance().openLogin(this, 8, buildExtras());
            }
        });
        // Opens a titled web page at the month-ticket URL from AppSettings.
        wantTicket.setOnClickListener((v) -> {
            BookRouter.getInstance().openWebPage(this, "我要月票",
                    AppSettings.getMonthTicketUrl(), null);
        });
    }

    /**
     * Opens the first book of whichever list currently backs the reader row; the ids arrive as
     * strings and are parsed to int.
     */
    public void onReaderRecommendFirst() {
        if (readerRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readerRecommends.get(0).bookId));
        if (categoryRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(categoryRecommends.get(0).bookId));
    }

    /**
     * Second reader-row slot; it is only clickable when the backing list has at least two entries.
     */
    public void onReaderRecommendSecond() {
        if (readerRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readerRecommends.get(1).bookId));
        if (categoryRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(categoryRecommends.get(1).bookId));
    }

    /**
     * Third reader-row slot; it is only clickable when the backing list has three entries.
     */
    public void onReaderRecommendThird() {
        if (readerRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readerRecommends.get(2).bookId));
        if (categoryRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(categoryRecommends.get(2).bookId));
    }

    /**
     * Opens the first read-page book; the list is null until the first non-empty read-page result.
     */
    public void onReadPageRecommendFirst() {
        if (readPageRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readPageRecommends.get(0).bookId));
    }

    /**
     * Second read-page slot; it is clickable only when the list has at least two entries.
     */
    public void onReadPageRecommendSecond() {
        if (readPageRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readPageRecommends.get(1).bookId));
    }

    /**
     * Third read-page slot; it is clickable only when the list has three entries.
     */
    public void onReadPageRecommendThird() {
        if (readPageRecommends != null)
            BookRouter.getInstance().openBook(this, Integer.parseInt(readPageRecommends.get(2).bookId));
    }

    /**
     * Posts the change to the refresh layout's queue, so it can be called from initData before the
     * layout has run and still takes effect.
     */
    @UiThread
    public void showRefresh(final boolean enabled) {
        binding.refreshLayout.post(() -> binding.refreshLayout.setRefreshing(enabled));
    }

    /**
     * Packs both book extras under the keys initData reads, for the login route; either value may
     * be null. 16 is the default HashMap capacity.
     */
    private Map<String, Object> buildExtras() {
        Map<String, Object> extra = new HashMap<>(16);
        extra.put("bookShelf", this.bookShelf);
        extra.put("bookDetail", this.bookDetail);
        return extra;
    }
}
