/*
 * Shows a paged, pull-to-refresh list of comments for one book, identified by a BookDetail or
 * BookShelf intent extra. initData reads the book, attaches this view to the injected presenter
 * and calls onRefresh; the presenter answers through the View2 callbacks, chiefly onReviewsLoaded,
 * which fills the adapter and ends or continues paging. The fields page, pageSize and sortType
 * hold the request state: refresh and sort changes reset page to 1, load-more raises it, and
 * showContent can lower it again. Item taps open replies, praise taps send a like, and EventBus
 * events trigger a refresh.
 */
package com.selnovik.xuetang.bookReview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书评列表页面
 */
public class BookReviewListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BookReviewContract.View2 {

    /**
     * Set by the Dagger component in initInjector; initData and every load call use it, so it must
     * be injected before them.
     */
    @Inject
    BookReviewPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.writeBookReview)
    FloatingActionButton writeBookReview;
    /**
     * Whichever of these two is non-null decides which navigator variant opens the reply and write
     * screens.
     */
    private BookDetail bookDetail;
    private BookShelf bookShelf;
    /**
     * Sent to the presenter as a string; stays 0 when neither extra is present, and the item-click
     * fallback skips it then.
     */
    private int bookId;
    private String bookName;
    /**
     * Comment last tapped in the list; onThumbUpResult updates this one, so it must still refer to
     * the liked comment when the result arrives.
     */
    BookComment.Comment selectedComment;
    private BookReviewListAdapter adapter;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Paging state shared by refresh, load-more, the sort menu and the result callbacks; page
     * counts from 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The sort menu switches this between 1 and 2.
     */
    private int sortType = 1; // 默认 1 ：默认排序


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_review_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so non-sticky events posted while paused are not
        // received.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initInjector(AppComponent appComponent) {
        DaggerBookReviewComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    protected void initView() {
        // Four progress colors cycle while refreshing, and the pull must travel a distance of 320
        // before onRefresh fires.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column staggered grid behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data; onReviewsLoaded supplies each page. Registering the load-more
        // listener with the RecyclerView lets the adapter call onLoadMoreRequested when the footer
        // is reached.
        adapter = new BookReviewListAdapter(null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Both extras are checked in turn, so if both are present the BookShelf values overwrite
        // those taken from BookDetail.
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
            // BookShelf keeps the id as a string; parseInt throws NumberFormatException if it is
            // not a decimal integer.
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        }

        initToolbar(toolbar, true, bookName);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(BookReviewListActivity.this, R.drawable.btn_exchange_sort));

        // The view is attached before the first request so the presenter can deliver the result to
        // it.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging so onReviewsLoaded treats the answer as page 1 and replaces the list. A
        // user who is not logged in is sent as an empty user id.
        page = 1;
        pageSize = 10;
        showRefresh(true);
        presenter.loadBookComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", String.valueOf(bookId), sortType, page, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page with the current sort; if the load fails, showContent decrements
        // page again.
        page++;
        presenter.loadBookComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", String.valueOf(bookId), sortType, page, pageSize);

    }

    public void showRefresh(final boolean show) {
        // Posted to the layout rather than set directly, so the change runs later on the UI
        // thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public void showContent() {
        showRefresh(false);
        // A failed load-more gives its page back and marks the footer as failed; a failed like
        // leaves both alone.
        if (page > 1 && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
        // Apart from paging, a message dialog appears whenever no network is available.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }


    @Override
    public void showReplies(List<BookReply> bookReplies) {

    }

    @Override
    public void onReviewsLoaded(BookComment bookComments) {
        showRefresh(false);
        // An empty first page clears any old items and shows the empty-review layout; an empty
        // later page goes to the else branch and adds nothing.
        if (bookComments.getList().size() <= 0 && page == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.setEmptyView(LayoutInflater.from(BookReviewListActivity.this).inflate(R.layout.layout_empty_review, null));
        } else {
            if (page == 1) {
                adapter.setNewData(bookComments.getList());
                // Fewer than pageSize items on page 1 means there is no further page, so the
                // footer shows its end state and load-more stops.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(bookComments.getList());
                adapter.loadMoreComplete();

                // Checks whether the pages were full using integer division of the total by page:
                // at page 3, 25 items give 25/3 = 8 < 10 and paging ends, while 30 items give 10
                // and paging continues.
                if (adapter.getData().size() / page < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            // Listeners are set again on every non-empty load, each replacing the previous one. An
            // item click picks the reply screen by which book source is known, falling back to the
            // numeric id only when it is positive.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedComment = ((BookReviewListAdapter) adapter).getData().get(position);
                    if (bookDetail != null) {
                        ActivityNavigator.getInstance().openBookReviewReply(BookReviewListActivity.this, bookDetail, selectedComment);
                    } else if (bookShelf != null) {
                        ActivityNavigator.getInstance().openBookReviewReplyByShelf(BookReviewListActivity.this, bookShelf, selectedComment);
                    } else {
                        if (bookId > 0) {
                            ActivityNavigator.getInstance().openBookReviewReplyById(BookReviewListActivity.this, String.valueOf(bookId), selectedComment);
                        }
                    }
                }
            });

            // Child clicks come from the views registered in BookReviewListAdapter.bindItem. The
            // reply count opens the reply screen; the praise count sends a like when logged in and
            // otherwise opens login with this activity's class name.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedComment = ((BookReviewListAdapter) adapter).getData().get(position);
                    int id = view.getId();
                    if (id == R.id.bookReviewNum) {
                        if (bookDetail != null) {
                            ActivityNavigator.getInstance().openBookReviewReply(BookReviewListActivity.this, bookDetail, selectedComment);
                        }
                        if (bookShelf != null) {
                            ActivityNavigator.getInstance().openBookReviewReplyByShelf(BookReviewListActivity.this, bookShelf, selectedComment);
                        }
                    } else if (id == R.id.bookPraiseNum) {
                        if (UserLogin.hasLogin()) {
                            // The result arrives in onThumbUpResult, which updates
                            // selectedComment.
                            presenter.likeBookComment(selectedComment.getPid(), UserLogin.getUserLogin().getUserId());
                        } else {
                            ActivityNavigator.getInstance().openMultipleLogin(BookReviewListActivity.this, ClassNameUtils.getInstance().getClassName(BookReviewListActivity.class), null);
                        }

                    }


                }
            });


        }
    }

    @Override
    public void onCommentSelected(BookComment.Comment comment) {

    }

    @Override
    public void onUserCommentSelected(UserComment comment) {

    }

    @Override
    public void onThumbUpResult(BaseBean object) {
        // Only status 200 counts as success. The thumb-up count is stored as a string, so it is
        // parsed, incremented and written back, for example "7" becomes "8", and the whole list is
        // redrawn to show the new count and selected state.
        if (object.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            selectedComment.setThumbUp(true);
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.getThumbUpNum()) + 1));
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Opens the write screen for whichever book source is known, or login with the write
     * activity's class name when not logged in; with neither source, nothing happens.
     */
    @OnClick(R.id.writeBookReview)
    public void onToWriteBookReview() {
        if (bookDetail != null) {
            if (UserLogin.hasLogin()) {
                ActivityNavigator.getInstance().openBookReviewWrite(this, bookDetail);
            } else {
                ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(BookReviewWriteActivity.class), null);
            }
            return;
        }
        if (bookShelf != null) {
            if (UserLogin.hasLogin()) {
                ActivityNavigator.getInstance().openBookReviewWriteByShelf(this, bookShelf);
            } else {
                ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(BookReviewWriteActivity.class), null);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_review_list, menu);
        // Makes the sort group exclusive, so checking one item unchecks the other.
        menu.setGroupCheckable(R.id.group_book_review_list, true, true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            // Each sort item flips its checked state and reloads page 1 with its sort type, 1 for
            // default and 2 for most replies, doing the same reset as onRefresh but with the new
            // sortType.
            case R.id.default_sort:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                page = 1;
                pageSize = 10;
                sortType = 1;
                showRefresh(true);
                presenter.loadBookComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", String.valueOf(bookId), sortType, page, pageSize);
                return true;
            case R.id.reply_most:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                page = 1;
                pageSize = 10;
                sortType = 2;
                showRefresh(true);
                presenter.loadBookComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", String.valueOf(bookId), sortType, page, pageSize);

                return true;

        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Sticky subscriptions: EventBus also delivers the last posted event of this type at
     * registration, so registering in onResume can trigger a refresh on every resume while such an
     * event stays sticky. Both handlers run on the main thread and reload page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookReview(BookReview bookReview) {
        onRefresh();
    }

    /**
     * Same as onBookReview, for BookReviewReply events.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookReviewReply(BookReviewReply bookReviewReply) {
        onRefresh();
    }

}
