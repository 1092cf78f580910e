/*
 * Shows one book comment in a list header with its paged replies below, and lets the user post a
 * reply to the comment or to a chosen reply. initData reads the book and comment from intent
 * extras and starts the first load, and initView builds the refresh layout, list, adapter and
 * header. The presenter answers through View2 callbacks: showReplies fills or extends the list,
 * onCommentSelected fills the header when the comment came from a message, and
 * onUserCommentSelected reloads after a successful post. The refresh, load-more, result and
 * failure paths share pageIndex and pageSize, while replyUserId and targetReply decide whom a
 * posted reply targets.
 */
package com.selnovik.xuetang.bookReview;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.message.MessageCommentBackPraiseBean;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.widget.view.DividerDecoration;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class BookReviewReplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BookReviewContract.View2 {
    @Inject
    BookReviewPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bookReview)
    EditText bookReview;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.submit)
    ImageView submit;

    private TextView bookReviewHeaderView;
    private TextView replyNumView, timeView, vipView;
    private ImageView coverView;
    private String imageUrl, authorName, createTime;
    private BookReviewReplyAdapter adapter;
    /**
     * Reply count shown in the header; it is parsed from the comment, then raised by one after
     * each successful post.
     */
    private int replyNum;
    private View headerView;
    private TextView authorView;
    private BookShelf bookShelf;
    private BookDetail bookDetail;

    private int bookId;
    /**
     * The 1-based page last requested; load-more raises it before the request, and showContent
     * lowers it again when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Replies per page; showReplies also uses it as the threshold for deciding that the list has
     * ended.
     */
    private int pageSize = 10;
    /**
     * Id of the comment whose replies are listed and answered; it stays empty unless a bookComment
     * or messageCommentBack extra supplies it.
     */
    private String pid = "";
    private String replyId = "";
    private String replyToName = "";
    private BookComment.Comment comment;
    private String content;

    private MessageCommentBackPraiseBean messageBack;
    private String bookName;
    private BookReply targetReply;
    /**
     * User id of the reply being answered, or 0 when a post goes to the comment itself; only an
     * item click sets it, together with targetReply, so a non-zero value means targetReply is set.
     */
    private int replyUserId;

    /**
     * Detaches the view from the presenter that initData attached it to; the null check covers a
     * presenter that was never injected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerBookReviewComponent.builder()
                .appComponent(appComponent).build().inject(this);
    }

    /**
     * Reads extras in a fixed order, so when several are present the later one wins: bookShelf
     * overrides bookDetail's bookId and bookName, and messageCommentBack overrides both. The ids
     * go through Integer.parseInt, which throws NumberFormatException on text that is not a whole
     * number.
     */
    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        presenter.attachView(this);
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        }
        if (getIntent().getSerializableExtra("messageCommentBack") != null) {
            messageBack = (MessageCommentBackPraiseBean) getIntent().getSerializableExtra("messageCommentBack");
            bookId = Integer.parseInt(messageBack.getBookId());
            bookName = messageBack.getBookName();
            pid = messageBack.getPid();
            // From a message only the comment's pid is known, so the comment itself is fetched and
            // shown later through onCommentSelected.
            presenter.loadBookComment(Integer.parseInt(pid));
        }
        if (getIntent().getSerializableExtra("bookComment") != null) {
            // A comment passed directly supplies pid and the fields that initHeaderView reads, so
            // the header shows them only if initData ran before initView.
            comment = (BookComment.Comment) getIntent().getSerializableExtra("bookComment");
            replyNum = Integer.parseInt(comment.getReplyNum());
            content = comment.getContent();
            pid = comment.getPid() + "";
            imageUrl = comment.getImage();
            authorName = comment.getName();
            createTime = comment.getCreateTime();
        }
        // The toolbar is set up only when one of the extras supplied a book name.
        if (!TextUtils.isEmpty(bookName)) {
            setupToolbar(toolbar, true, bookName);
        }
        // Starts the first page load for pid at once.
        onRefresh();

    }

    /**
     * A one-column vertical staggered layout acts as a plain list, the adapter starts with no
     * data, and load-more is tied to recyclerView so reaching the end calls onLoadMoreRequested.
     */
    @Override
    protected void initView() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The pull has to travel 320 pixels before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(320);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, R.drawable.topic_divider));
        adapter = new BookReviewReplyAdapter(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Focusing the input while logged out opens the login screen and drops focus, so the field
        // does not stay active behind it.
        bookReview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openMultipleLogin(BookReviewReplyActivity.this,
                            ClassNameUtils.getInstance().getClassName(BookReviewReplyActivity.class), null);
                    bookReview.clearFocus();
                }
            }
        });
        initHeaderView();
    }

    /**
     * Inflates the comment header, adds it above the replies and fills it from the fields set in
     * initData.
     */
    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.book_review_reply_header, null);
        adapter.addHeaderView(headerView);
        coverView = (ImageView) headerView.findViewById(R.id.imageCover);
        authorView = (TextView) headerView.findViewById(R.id.author);
        vipView = (TextView) headerView.findViewById(R.id.vip);
        timeView = (TextView) headerView.findViewById(R.id.time);
        bookReviewHeaderView = (TextView) headerView.findViewById(R.id.bookReviewHeader);
        replyNumView = (TextView) headerView.findViewById(R.id.bookReviewNum);
        // Tapping the header switches back to replying to the comment itself: the keyboard opens
        // only if a reply was targeted before, then the target and hint are reset.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyUserId != 0) {
                    KeyboardUtils.getInstance().showKeyboard(BookReviewReplyActivity.this, bookReview);
                }
                replyUserId = 0;
                bookReview.setHint("写回复...");
            }
        });

        // Load the commenter's avatar with a circular transformation
        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(imageUrl)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this))
                .into(coverView);
        authorView.setText(authorName);
        // comment is null when opened from a message, so the VIP text waits for onCommentSelected.
        if (comment != null) vipView.setText(comment.getVipLevel());
        // String.valueOf shows the text "null" when content was not set; onCommentSelected
        // replaces it once a message-opened comment arrives.
        bookReviewHeaderView.setText(String.valueOf(content));
        int bgColor = ContextCompat.getColor(this, R.color.community_dui_bg);
        vipView.setBackground(DrawableUtil.createRoundDrawable(bgColor, bgColor, 20));
        timeView.setText(DateUtils.getInstance().
                formatTimestamp(createTime, DateUtils.dateTimeSecondFormat));
        // The count fills the placeholder of the book_review_reply_num string; for example,
        // replyNum 3 puts 3 into it.
        replyNumView.setText(String.format(getResources().getString(R.string.book_review_reply_num), replyNum));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_review_reply;
    }

    /**
     * Restarts paging at page 1 with 10 per page, shows the spinner and asks for the current
     * user's view of replies to pid; of the callbacks here, only showContent and showEmpty stop
     * the spinner.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    /**
     * Same reload as onRefresh, used after a successful post to show the list again from page 1.
     */
    private void reloadData() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    @Override
    public void showReplies(List<BookReply> replies) {
        // An empty first page leaves the list untouched; any other result replaces the data on
        // page 1 or is appended on later pages.
        if (replies.size() > 0 || pageIndex != 1) {
            if (pageIndex == 1) {
                adapter.setNewData(replies);
                // A first page shorter than pageSize means there is nothing more: 7 replies with
                // pageSize 10 ends loading.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(replies);
                adapter.loadMoreComplete();
                // Integer average per loaded page: 25 items after page 3 gives 25 / 3 = 8, below
                // 10, so loading ends; 30 items gives 10, so loading continues.
                if (adapter.getData().size() / pageIndex < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
            // The listener is set again on each non-empty delivery; tapping a reply while logged
            // in makes it the target of the next post and puts its author's name in the hint.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (UserLogin.hasLogin()) {
                        targetReply = (BookReply) adapter.getData().get(i);
                        replyUserId = targetReply.getUserId();
                        KeyboardUtils.getInstance().showKeyboard(BookReviewReplyActivity.this, bookReview);
                        bookReview.setHint("回复 @" + targetReply.getName());
                    } else {
                        bookReview.clearFocus();
                    }
                }
            });
        }
    }

    /**
     * Handles the result of a post; any status other than 200 changes nothing on this screen.
     */
    @Override
    public void onUserCommentSelected(UserComment userComment) {
        if (userComment.status == 200) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.book_review_reply_success))
                    .show();
            KeyboardUtils.getInstance().hideKeyboard(BookReviewReplyActivity.this, bookReview);
            // reloadData is posted to the current thread's looper, so it runs after this callback
            // has returned rather than inside it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    reloadData();
                }
            });
            // The count is raised locally by one, for example 3 becomes 4, without waiting for the
            // reload.
            replyNumView.setText(String.format(
                    getResources().getString(R.string.book_review_reply_num), ++replyNum));
            // Posted as sticky, so a subscriber that registers later still receives the reply
            // event.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(BookReviewReply.BOOK_REVIEW_REPLY);
        }
    }

    @Override
    public void onReviewsLoaded(BookComment bookComment) {

    }

    @Override
    public void onThumbUpResult(BaseBean baseBean) {

    }

    /**
     * Fills the header from the comment fetched by loadBookComment; a null comment leaves the
     * header as it was.
     */
    @Override
    public void onCommentSelected(BookComment.Comment comment) {
        if (comment != null) {
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(comment.getImage())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_default_head_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .into(coverView);
            authorView.setText(comment.getName());
            vipView.setText(comment.getVipLevel());
            timeView.setText(DateUtils.getInstance().
                    formatTimestamp(comment.getCreateTime(), DateUtils.dateTimeSecondFormat));
            bookReviewHeaderView.setText(comment.getContent());
            // Later posts increment from this server count; parseInt throws on text that is not a
            // number.
            replyNum = Integer.parseInt(comment.getReplyNum());
            replyNumView.setText(String.format(
                    getResources().getString(R.string.book_review_reply_num), replyNum));
        }
    }

    /**
     * Queues the spinner change on the refresh layout's message queue instead of applying it at
     * once.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up button hides the keyboard before closing the screen.
            case android.R.id.home:
                if (bookReview != null)
                    KeyboardUtils.getInstance().hideKeyboard(this, bookReview);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts the trimmed input for pid. Blank text only shows a warning, and a logged-out user is
     * sent to login with the text kept.
     */
    @OnClick(R.id.submit)
    public void onSubmit() {
        if (TextUtils.isEmpty(bookReview.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
        } else {
            if (UserLogin.hasLogin()) {
                // A non-zero replyUserId means a reply was tapped, so targetReply's user id is
                // sent as the target; afterwards replyUserId is reset so the next post goes to the
                // comment.
                if (replyUserId != 0) {
                    presenter.postUserComment(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId), pid, replyId, replyToName, bookReview.getText().toString().trim(), targetReply.getUserId() + "");
                    replyUserId = 0;
                } else {
                    presenter.postUserComment(UserLogin.getUserLogin().getUserId(),
                            String.valueOf(bookId), pid, replyId, replyToName, bookReview.getText().toString().trim(), "");
                }
                // The input is cleared as soon as the post is sent, before any result arrives.
                bookReview.setText("");
            } else {
                ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(BookReviewReplyActivity.class), null);
            }
        }
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // A failed load-more gives its page back and marks the footer as failed; a failed post
        // leaves both alone.
        if (pageIndex > 1 && adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // Also warns if the device has no network connection when this callback runs.
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * Only stops the spinner; the list keeps whatever it showed before.
     */
    @Override
    public void showEmpty() {
        setRefreshing(false);
    }
}
