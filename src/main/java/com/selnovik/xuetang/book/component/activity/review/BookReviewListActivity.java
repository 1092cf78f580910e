/*
 * Lists the reviews of one book page by page, with pull-to-refresh, a sort menu, thumb-ups, and
 * links to the review detail, write-review and login screens. The book comes from a "bookDetail"
 * or "bookShelf" intent extra. initData reads the extra, creates the presenter and calls
 * onRefresh, and showComments receives each page. onRefresh, onLoadMoreRequested and the two sort
 * menu items all share pageNum, pageSize and sortType and send the same loadComments request. The
 * rxManager events "book_review_wriite" and "book_review_reply" reload from page one.
 * selectedComment keeps the comment last tapped, so onThumbUpSuccess knows which entry to update.
 */
package com.selnovik.xuetang.book.component.activity.review;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookCommentModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookReplyModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.databinding.BookReviewListActivityBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;

import java.util.List;

/**
 * 分页加载书评
 */

public class BookReviewListActivity extends BaseAppActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BookReviewContract.BookReviewView {


    /**
     * Paging works as in the recharge list: pageNum is the 1-based page last requested, and
     * pageSize is both the request size and the end-of-list threshold.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private BookDetailModel bookDetail;
    private BookShelfModel bookShelf;
    /**
     * bookId stays 0 unless an intent extra supplies it; the item click handler opens detail by id
     * only when it is positive.
     */
    private int bookId;
    private String bookName;

    /**
     * selectedComment is set on every item or child click and read later by onThumbUpSuccess to
     * update that entry in place.
     */
    BookCommentModel.Comment selectedComment;

    BookReviewListActivityBinding binding;
    private BookReviewListAdapter adapter;
    BookReviewPresenter presenter;

    /**
     * sortType 1 is the default order and 2 is chosen by the reply_most menu item; every
     * loadComments call sends the current value.
     */
    private int sortType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_review_list);
    }

    @Override
    protected void initViews() {

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.swipeRefresh.setDistanceToTriggerSync(320);//手指移动距离触发刷新事件
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.swipeRefresh.setOnRefreshListener(this);
        //设置Item增加、移除动画
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置列的数目和展示方式
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BookReviewListAdapter(null);
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        binding.recyclerView.setAdapter(adapter);

        registerEvents();
    }

    @Override
    protected void initData() {
        //书籍信息
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        // When both extras are present, the shelf entry is read second, so it sets bookId and
        // bookName; bookDetail stays set and the click handlers still prefer it. The shelf book id
        // is a string parsed to int here.
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        }

        //添加toolbar
        setupToolbar(binding.toolbar, true, bookName);

        // The overflow icon is replaced by the sort icon, which opens the menu built in
        // onCreateOptionsMenu.
        binding.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.btn_exchange_sort));

        presenter = new BookReviewPresenter(this);
        presenter.attachView(this);

        //异步获取书评
        onRefresh();

        //初始化监听器
        bindListeners();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        pageSize = 10;
        setRefreshing(true);
        // A guest sends an empty user id, so comments load without login.
        presenter.loadComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                String.valueOf(bookId), sortType, pageNum, pageSize);
    }


    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        presenter.loadComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                String.valueOf(bookId), sortType, pageNum, pageSize);
    }

    public void setRefreshing(boolean isRefreshing) {
        binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(isRefreshing));
    }

    @Override
    public void onNoWifi() {
        setRefreshing(false);
        // Only the spinner is stopped here, plus a dialog when the device has no network; pageNum
        // and the load-more footer are left unchanged.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFailed() {
        setRefreshing(false);
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showComments(BookCommentModel record) {
        setRefreshing(false);
        // An empty first page, for example after a sort change or a refresh, first clears the rows
        // already shown and then shows the empty-review layout.
        if (record.getList().size() <= 0 && pageNum == 1) {
            //如果数据为空，清空已经存在的数据
            if (adapter.getData().size() > 0) {
                // The backing list is cleared in place, so the adapter must be told about the
                // change explicitly.
                adapter.getData().clear();
                //刷新，显示删除后的UI
                adapter.notifyDataSetChanged();
            }
            //显示默认空白
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.component_book_layout_empty_review, null));
        } else {
            if (pageNum == 1) {
                adapter.setNewData(record.getList());
                if (adapter.getData().size() < pageSize) {
                    //隐藏加载更多
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(record.getList());
                adapter.loadMoreComplete();
                // The integer average per page ends loading once a page comes back short; for
                // example, 23 records over 3 pages gives 7, which is below 10.
                if (adapter.getData().size() / pageNum < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            //更新点击事件监听器
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedComment = BookReviewListActivity.this.adapter.getData().get(position);
                    // Detail opens for the first available source in this order: bookDetail, then
                    // bookShelf, then the bare bookId.
                    if (bookDetail != null) {
                        BookRouter.getInstance().openReviewDetail(BookReviewListActivity.this, bookDetail, selectedComment);
                    } else if (bookShelf != null) {
                        BookRouter.getInstance().openReviewDetail(BookReviewListActivity.this, bookShelf, selectedComment);
                    } else if (bookId > 0) {
                        BookRouter.getInstance().openReviewDetail(BookReviewListActivity.this, String.valueOf(bookId), selectedComment);
                    }
                }
            });
            //更新子视图点击事件
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedComment = BookReviewListActivity.this.adapter.getData().get(position);
                    int viewId = view.getId();
                    // Here the two checks are independent rather than else-if, so when both extras
                    // were supplied, both openReviewDetail calls run.
                    if (viewId == R.id.bookReviewNum) {
                        //跳转书评详情
                        if (bookDetail != null) {
                            BookRouter.getInstance().openReviewDetail(BookReviewListActivity.this, bookDetail, selectedComment);
                        }
                        if (bookShelf != null) {
                            BookRouter.getInstance().openReviewDetail(BookReviewListActivity.this, bookShelf, selectedComment);
                        }
                    } else if (viewId == R.id.bookPraiseNum) {
                        //点赞
                        if (UserLogin.hasLogin()) {
                            // The thumb-up result arrives in onThumbUpSuccess, which updates the
                            // selectedComment chosen by this click.
                            presenter.thumbUp(selectedComment.getPid(), UserLogin.getUserLogin().getUserId());
                        } else {
                            //跳转登录页
                            BookRouter.getInstance().openLogin(BookReviewListActivity.this, 4, null);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCommentSelected(BookCommentModel.Comment comment) {
    }

    @Override
    public void onReplyList(List<BookReplyModel> records) {
    }

    @Override
    public void onBaseResult(BaseBean result) {
    }

    @Override
    public void onThumbUpSuccess(BaseBean result) {
        // Only a status of 200 changes the local state; any other status leaves the count and
        // highlight unchanged.
        if (result.status == 200) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(R.string.thumb_sup).show();
            //更新数据
            selectedComment.setThumbUp(true);
            // The count is stored as a string, so it is parsed, incremented and written back; for
            // example "12" becomes "13". The refresh then redraws the row with the new count and
            // the selected thumb-up state.
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.getThumbUpNum()) + 1));
            adapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        binding.writeReviewButton.setOnClickListener(view -> onWriteReviewClick());
    }

    /**
     * With neither extra present, nothing happens. Otherwise a logged-out user is sent to login
     * instead of the write screen.
     */
    public void onWriteReviewClick() {
        if (bookDetail != null) {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().openWriteReview(this, bookDetail);
            } else {
                BookRouter.getInstance().openLogin(BookReviewListActivity.this, 4, null);
            }
        } else if (bookShelf != null) {
            if (UserLogin.hasLogin()) {
                BookRouter.getInstance().openWriteReviewForShelf(this, bookShelf);
            } else {
                BookRouter.getInstance().openLogin(BookReviewListActivity.this, 4, null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_book_review_list, menu);
        // 让sort选项默认为单选
        menu.setGroupCheckable(R.id.group_book_review_list, true, true);
        // The menu group is made checkable with exclusive checking, so only one sort item shows as
        // checked.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The item's checked state is flipped, then the first page is reloaded with sortType 1.
        // These are the same steps onRefresh takes, but written inline so sortType can be set
        // first.
        if (id == R.id.default_sort) {
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
            pageNum = 1;
            pageSize = 10;
            sortType = 1;
            setRefreshing(true);
            presenter.loadComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                    String.valueOf(bookId), sortType, pageNum, pageSize);
            return true;
        }

        // Works the same way as the default sort but sets sortType 2, so page 1 of 10 is requested
        // in reply order.
        if (id == R.id.reply_most) {
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
            pageNum = 1;
            pageSize = 10;
            sortType = 2;
            setRefreshing(true);
            presenter.loadComments(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "",
                    String.valueOf(bookId), sortType, pageNum, pageSize);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void registerEvents() {
        // Each event reloads from page one with the current sort, so a review or reply written
        // elsewhere appears in the list.
        rxManager.on("book_review_wriite", (o -> {
            //刷新
            onRefresh();
        }));
        rxManager.on("book_review_reply", (o -> {
            //刷新
            onRefresh();
        }));
    }
}
