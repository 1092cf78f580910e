/*
 * Shows one book review with a paged list of its replies and lets the user post a reply, either to
 * the review itself or "@" to one replier. initData reads whichever intent extras are present,
 * fills the fields the header uses, optionally asks the presenter for the review, and requests the
 * first reply page. The presenter answers through showReplies, showComment, onSubmitResult,
 * onRequestFailed and onRequestFinished. Paging state (pageIndex, pageSize, loadingMore) is shared
 * by the refresh, load-more and failure paths. Reply-target state (replyUserId, replyTarget) is
 * shared by the header click, item click and submitReply.
 */
package com.selnovik.xuetang.book.component.activity.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookCommentModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookReplyModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.activity.model.MessageCommentBackPraiseModel;
import com.selnovik.xuetang.book.component.adapter.BookReviewReplyAdapter;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.databinding.ActivityBookReviewReplyBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.ConnectionUtils;
import com.tortalor.baselayer.utils.DrawableUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;
import com.tortalor.baselayer.widget.view.CircleTransform;
import com.tortalor.baselayer.widget.view.DividerDecoration;

import java.util.List;
import java.util.Map;

/**
 * 书评回复页
 */
public class BookReviewReplyActivity extends BaseAppActivity  implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BookReviewContract.View {

    ActivityBookReviewReplyBinding binding;

    BookReviewPresenter presenter;

    private BookReviewReplyAdapter adapter;

    private BookDetailModel bookDetail;//跳转传递过来的参数
    private String bookName;

    private BookShelfModel bookShelf;//跳转传递过来的参数

    private MessageCommentBackPraiseModel messageComment;//跳转传递过来的参数

    private BookCommentModel.Comment comment;//跳转传递过来的参数
    private String image;
    private String content;
    private String userName;
    private String createTime;

    private View headerView;
    private ImageView coverImage;
    private TextView vipView;
    private TextView authorView;
    private TextView timeView;
    private TextView headerTextView;
    private TextView replyNumView;

    /**
     * Stays 0 unless a bookDetail, bookShelf or messageCommentBack extra sets it; when several are
     * present the last one checked in initData wins.
     */
    private int bookId;
    /**
     * One-based page number; onRefresh and reloadFirstPage reset it to 1, onLoadMoreRequested
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True only between a load-more request and its result, so onRequestFailed can tell a failed
     * next page from a failed refresh.
     */
    private boolean loadingMore;
    private int pageSize = 10;
    /**
     * Empty until the messageCommentBack or bookComment extra supplies it; sent as the review id
     * both when loading replies and when submitting.
     */
    private String pid = "";    //评论id
    /**
     * Neither this nor replyToId is reassigned here, so every submit sends both as empty strings.
     */
    private String parentId = "";
    private String replyToId = "";
    /**
     * Header reply count; set from bookComment or showComment and raised by one after each
     * successful submit.
     */
    private int replyNum;


    private BookReplyModel replyTarget;//@回复用户时，发送的model
    /**
     * 0 means the reply goes to the review itself; any other value makes submitReply send
     * replyTarget's user id.
     */
    private int replyUserId;//@回复用户时，发送的userId

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only created in initData.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_review_reply);
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Created before the extras are read because the messageCommentBack branch calls
        // presenter.loadComment.
        presenter = new BookReviewPresenter(this);
        presenter.attachView(this);

        // Integer.parseInt in the branches below throws NumberFormatException if a model carries a
        // non-numeric id or count.
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        }
        if (getIntent().getSerializableExtra("messageCommentBack") != null) {
            messageComment = (MessageCommentBackPraiseModel) getIntent().getSerializableExtra("messageCommentBack");
            bookId = Integer.parseInt(messageComment.getBookId());
            bookName = messageComment.getBookName();
            pid = messageComment.getPid();
            // The header for this entry point is filled later, when the presenter calls
            // showComment.
            presenter.loadComment(Integer.parseInt(pid));
        }
        // Only this extra supplies the header fields directly; it sets no book name or book id.
        if (getIntent().getSerializableExtra("bookComment") != null) {
            comment = (BookCommentModel.Comment) getIntent().getSerializableExtra("bookComment");
            replyNum = Integer.parseInt(comment.getReplyNum());
            content = comment.getContent();
            pid = comment.getPid() + "";
            image = comment.getImage();
            userName = comment.getName();
            createTime = comment.getCreateTime();
        }

        // The toolbar is set up only when one of the book-carrying extras supplied a name.
        if (!TextUtils.isEmpty(bookName)) {
            initToolbar(binding.toolbar, true, bookName);
        }
        // Requests page 1 of the replies for the pid collected above.
        onRefresh();
        bindSubmitListener();
    }

    @Override
    protected void initView() {
        binding.refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        binding.refreshLayout.setDistanceToTriggerSync(320);
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A single-span staggered grid lays the replies out as a plain vertical list.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.addItemDecoration(new DividerDecoration(this, 0, R.drawable.topic_divider));

        // Starts empty; showReplies supplies the data.
        adapter = new BookReviewReplyAdapter(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(BookReviewReplyActivity.this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);

        // Focusing the input while logged out opens BookRouter route 5 and drops focus again, so
        // typing starts only after login.
        binding.inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !UserLogin.hasLogin()) {
                BookRouter.getInstance().open((Context) this, 5, (Map) null);
                binding.inputEdit.clearFocus();
            }
        });

        initHeader();
    }

    /**
     * 初始化书评分头
     */
    private void initHeader() {
        // Added as an adapter header, so the review scrolls together with its replies.
        headerView = getLayoutInflater().inflate(R.layout.component_book_book_review_reply_header, null);
        adapter.addHeaderView(headerView);
        coverImage = (ImageView) headerView.findViewById(R.id.imageCover);
        authorView = (TextView) headerView.findViewById(R.id.author);
        vipView = (TextView) headerView.findViewById(R.id.vip);
        timeView = (TextView) headerView.findViewById(R.id.time);
        headerTextView = (TextView) headerView.findViewById(R.id.bookReviewHeader);
        replyNumView = (TextView) headerView.findViewById(R.id.bookReviewNum);

        // Tapping the review switches the target back to the review itself; the keyboard opens
        // only when a user was targeted before.
        headerView.setOnClickListener(v -> {
            if (replyUserId != 0){
                KeyboardUtils.getInstance().showKeyboard(BookReviewReplyActivity.this, binding.inputEdit);
            }
            replyUserId = 0;
            binding.inputEdit.setHint("写回复...");
        });

        // Uses the values initData copied from the bookComment extra; for other entry points they
        // stay unset until showComment runs.
        Glide.with(getApplicationContext()).load(image).centerCrop().crossFade().placeholder(R.drawable.img_default_head_pic).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(coverImage);
        authorView.setText(userName);
        if (null != comment){
            vipView.setText(comment.getVipLevel());
        }

        headerTextView.setText(String.valueOf(content));

        int color = ContextCompat.getColor(this, R.color.community_dui_bg);
        Drawable drawable = DrawableUtils.createRoundDrawable(color, color, 20);
        vipView.setBackground(drawable);
        timeView.setText(TimeUtils2.getInstance().formatTime(createTime, TimeUtils2.DEFAULT_FORMAT));
        replyNumView.setText(String.format(getResources().getString(R.string.book_review_reply_num), replyNum));
}

    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    /**
     * 加载第一页
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; onRequestFailed steps it back if this load-more fails, so a
        // retry asks for the same page.
        pageIndex++;
        loadingMore = true;
        presenter.loadReplies(UserLogin.getUserLogin().getUserId(), pid, pageIndex, pageSize);
    }

    @Override
    public void showReplies(List<BookReplyModel> list) {
        loadingMore = false;
        // An empty first page is ignored and the adapter keeps its data; later pages are handled
        // even when empty.
        if (list.size() > 0 || pageIndex != 1) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
                // A first page shorter than pageSize means there is nothing more to load.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
                // Uses the average items per page: with 10, 10 and 5 replies, 25 / 3 = 8 < 10 ends
                // loading; with 30 items, 30 / 3 = 10 keeps it open.
                if (adapter.getData().size() / pageIndex < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
            /** 回复用户 */
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (UserLogin.hasLogin()) {
                    replyTarget = BookReviewReplyActivity.this.adapter.getData().get(position);
                    replyUserId = replyTarget.getUserId();
                    KeyboardUtils.getInstance().showKeyboard(BookReviewReplyActivity.this, binding.inputEdit);
                    binding.inputEdit.setHint("回复 @" + replyTarget.getName());
                } else {
                    binding.inputEdit.clearFocus();
                }
            });

        }
    }

    @Override
    public void onSubmitResult(BaseBean baseBean) {
        // Only status 200 counts as success; other statuses change nothing on screen.
        if (baseBean.status == 200) {
            (new MessageDialog(this)).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            /** 收起软键盘 */
            KeyboardUtils.getInstance().hideKeyboard(this, binding.inputEdit);
            binding.inputEdit.setText("");
            /** 重新加载评论列表 */
            new Handler().post(this::reloadFirstPage);
            /** 评论计数加一*/
            replyNumView.setText(String.format(getResources().getString(R.string.book_review_reply_num), ++replyNum));
            EventTracker.onEvent("book_review_reply", "");
        }
    }

    @Override
    public void showComment(BookCommentModel.Comment comment) {
        if (null != comment){
            Glide.with(getApplicationContext()).load(comment.getImage()).centerCrop().crossFade().placeholder(R.drawable.img_default_head_pic).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(coverImage);
            authorView.setText(comment.getName());
            vipView.setText(comment.getVipLevel());
            timeView.setText(TimeUtils2.getInstance().formatTime(comment.getCreateTime(), TimeUtils2.DEFAULT_FORMAT));
            headerTextView.setText(comment.getContent());

            // Replaces the local count with the server's value.
            replyNum = Integer.parseInt(comment.getReplyNum());
            replyNumView.setText(String.format(getResources().getString(R.string.book_review_reply_num), replyNum));
        }
    }

    @Override
    public void onActionResult(BaseBean baseBean) {
    }

    public void setRefreshing(boolean refresh) {
        // Posted to the layout's queue, so the spinner state is applied on the UI thread after
        // pending work.
        binding.refreshLayout.post(() -> binding.refreshLayout.setRefreshing(refresh));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            /** 返回 */
            case android.R.id.home:
                if (null != binding.inputEdit) {
                    KeyboardUtils.getInstance().hideKeyboard(this, binding.inputEdit);
                }
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击提交
     */
    private void bindSubmitListener() {
        binding.submitView.setOnClickListener(v -> submitReply());
    }

    /**
     * 提交评论
     */
    public void submitReply() {
        // Text that is empty after trimming shows a dialog and sends nothing.
        if (TextUtils.isEmpty(binding.inputEdit.getText().toString().trim())) {
            (new MessageDialog(this)).setMessage(R.string.submit_can_not_null).show();
            return;
        }

        if (UserLogin.hasLogin()) {
            // Without a connection the method returns silently; the text stays in the input.
            if (!ConnectionUtils.isConnected(this)) {
                return;
            }
            // A user target sends that user's id as the last argument, then resets to 0 so the
            // next reply goes to the review.
            if (replyUserId != 0){
                presenter.submitComment(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), pid, parentId,
                        replyToId, binding.inputEdit.getText().toString().trim(), replyTarget.getUserId()+"");
                replyUserId = 0;
            }else {
                presenter.submitComment(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), pid, parentId,
                        replyToId, binding.inputEdit.getText().toString().trim(), "");
            }
            // The input is cleared once the server confirms the reply.
        } else {
            // A logged-out user is sent to BookRouter route 5 instead of submitting.
            BookRouter.getInstance().open((Context) this, 5, (Map) null);
        }
    }

    @Override
    public void onRequestFailed() {
        setRefreshing(false);
        // Only a failed load-more rolls back the page and marks the footer as failed; a failed
        // refresh just stops the spinner.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The dialog appears only when no network is available, not for other failures.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            (new MessageDialog(this)).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onRequestFinished() {
        setRefreshing(false);
    }

    @Override
    public void showComments(BookCommentModel model) {

    }
}
