/*
 * Shows one book review as a list header above its paged replies, and lets a logged-in user post a
 * reply to the review or to a chosen reply. initData attaches the presenter, reads the review id
 * and book and chapter ids from the intent, then requests the review and the first page of
 * replies. The presenter answers through showComment, showReplies and onReplySuccess. pageIndex
 * and pageSize are shared by onRefresh, onLoadMoreRequested and showReplies, which uses them to
 * decide when loading more should stop. replyToUserId holds the current reply target: a row tap
 * sets it, and a header tap or a targeted submit clears it.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.tortalor.baselayer.widget.view.DividerDecoration;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 对书评的回复的列表页面
 */
public class ChatBookCommentReplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ChatBookCommentContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.bookReview)
    EditText bookReview;
    @Bind(R.id.submit)
    ImageView submit;

    /**
     * Created with no data. showReplies fills it, and it also holds the review header.
     */
    private ChatBookCommentReplyAdapter adapter;

    /**
     * Header views are looked up once in initHeaderView and filled by showComment.
     */
    private View headerView;
    private ImageView headerCover;
    private TextView headerAuthor;
    private TextView headerVip;
    private TextView headerTime;
    private TextView headerBookReview;
    private TextView headerReviewNum;

    /**
     * Reply count shown in the header. It starts from the intent's comment, is replaced by
     * showComment, and is raised by one after each successful reply.
     */
    private int replyNum;

    /**
     * These default to "" so the presenter always gets a non-null value even when the intent lacks
     * them. sourceId is never set from the intent.
     */
    private String bookId = "";
    private String sourceId = "";
    private String chapterId = "";
    /**
     * An empty value means a submit replies to the review itself. Otherwise it holds the userId of
     * the tapped reply's author.
     */
    private String replyToUserId = "";
    private TalkBookReply selectedReply;

    /**
     * Pages are numbered from 1. onRefresh resets this to 1 and onLoadMoreRequested increments it.
     */
    private int pageIndex = 1; // 当前页数
    private int pageSize = 10;

    /**
     * Id of the review whose replies are shown. It comes from the comment extra or from a "pid"
     * extra, and the "pid" extra wins when both are present.
     */
    private String pid;
    private TalkBookComment comment;

    @Inject
    ChatBookCommentPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed activity.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initInjector(AppComponent appComponent) {
        DaggerChatBookCommentComponent.builder().setBaseComponent(appComponent).build().injectReplyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_comment_reply;
    }

    @Override
    protected void initData() {
        // Keeps the soft keyboard closed on entry even though the reply box is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        presenter.attachView(this);

        // The serialized comment extra is optional. Without it, pid must come from the "pid"
        // extra.
        if (getIntent().getSerializableExtra("talkBookComment") != null) {
            comment = (TalkBookComment) getIntent().getSerializableExtra("talkBookComment");
            pid = comment.pid;
            replyNum = comment.replyNum;
            if (getIntent().getStringExtra("bookId") != null)
                bookId = getIntent().getStringExtra("bookId");
            if (getIntent().getStringExtra("chapterId") != null)
                chapterId = getIntent().getStringExtra("chapterId");
        }

        // These reads run whether or not a comment extra was present, so book and chapter ids can
        // arrive by either route.
        if (getIntent().getStringExtra("bookId") != null)
            bookId = getIntent().getStringExtra("bookId");
        if (getIntent().getStringExtra("chapterId") != null)
            chapterId = getIntent().getStringExtra("chapterId");
        if (getIntent().getStringExtra("pid") != null)
            pid = getIntent().getStringExtra("pid");

        // Two independent requests go out. The review fills the header through showComment, and
        // onRefresh asks for reply page 1.
        presenter.loadComment(pid);
        onRefresh();
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, true, getString(R.string.write_book_comment));
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The refresh spinner is placed to end 24 dp below the top, converted from dp to pixels
        // for this screen's density.
        refreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                                getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column staggered grid, which lays the replies out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, R.drawable.topic_divider));

        adapter = new ChatBookCommentReplyAdapter(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling near the list's end makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Focusing the input while logged out opens the login screen with this activity's class
        // name and drops focus, so typing can only start after login.
        bookReview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openMultipleLogin(ChatBookCommentReplyActivity.this,
                            ClassNameUtils.getInstance().getClassName(ChatBookCommentReplyActivity.class), null);
                    bookReview.clearFocus();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserLogin.hasLogin()) {
                    // Tapping a reply while logged in makes its author the reply target, opens the
                    // keyboard and shows "回复 @name" as the hint. When logged out, the tap only
                    // clears focus.
                    selectedReply = (TalkBookReply) ChatBookCommentReplyActivity.this.adapter.getData().get(position);
                    replyToUserId = selectedReply.userId;
                    KeyboardUtils.getInstance().showKeyboard(ChatBookCommentReplyActivity.this, bookReview);
                    bookReview.setHint("回复 @" + selectedReply.name);
                } else {
                    bookReview.clearFocus();
                }
            }
        });

        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // replies.
        headerView = getLayoutInflater().inflate(R.layout.book_review_reply_header, null);
        adapter.addHeaderView(headerView);

        headerCover = (ImageView) headerView.findViewById(R.id.imageCover);
        headerAuthor = (TextView) headerView.findViewById(R.id.author);
        headerVip = (TextView) headerView.findViewById(R.id.vip);
        headerTime = (TextView) headerView.findViewById(R.id.time);
        headerBookReview = (TextView) headerView.findViewById(R.id.bookReviewHeader);

        headerReviewNum = (TextView) headerView.findViewById(R.id.bookReviewNum);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header sets the target back to the review. The keyboard opens only
                // if a reply had been targeted before.
                if (!"".equals(replyToUserId)) {
                    KeyboardUtils.getInstance().showKeyboard(ChatBookCommentReplyActivity.this, bookReview);
                }
                replyToUserId = "";
                bookReview.setHint("写回复...");
            }
        });
    }

    /**
     * The change is posted to the view's message queue instead of being applied at once, so it can
     * be called from initData and from presenter callbacks alike.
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
    public void showContent() {
        setRefreshing(false);
        // After loading finishes, an offline device also gets a no-network dialog.
        if (!NetworkUtils.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showProductDetail(ProductDetail productDetail) {
    }

    @Override
    public void onCommentSuccess(BaseBean baseBean) {
    }

    @Override
    public void onReplySuccess(BaseBean baseBean) {
        // Only status 200 is handled. Any other status leaves the list, the count and the input
        // state unchanged.
        if (baseBean.status == 200) { // 成功
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(this, bookReview);
            // The reload is posted to run after this callback returns. refreshReplies sends an
            // empty user id, unlike onRefresh.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    refreshReplies();
                }
            });
            // The count is raised locally instead of re-fetching the review, so the header stays
            // in step without another request.
            replyNum = replyNum + 1;
            headerReviewNum.setText(String.format(getResources().getString(R.string.book_review_reply_num), replyNum));
            // A sticky empty TalkBookReply goes on the default EventBus, so a subscriber that
            // registers later still gets the latest one.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TalkBookReply());
        }
    }

    @Override
    public void showReplies(List<TalkBookReply> replies) {
        // An empty first page leaves the list and load-more state as they were. An empty later
        // page still goes through addData and the end check.
        if (replies.size() > 0 || pageIndex != 1) {
            if (pageIndex == 1) {
                adapter.setNewData(replies);
                // A first page shorter than pageSize means there are no more pages. For example, 7
                // replies with a pageSize of 10 ends loading.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(replies);
                adapter.loadMoreComplete();
                // The integer average per loaded page is compared with pageSize. With pageSize 10,
                // 20 items on page 2 give 10, so loading continues. 25 items on page 3 give 8,
                // which is below 10, so loading ends.
                if (adapter.getData().size() / pageIndex < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showComments(List<TalkBookComment> comments) {
    }

    @Override
    public void showComment(ChatBookComment chatBookComment) {
        // The header is filled only for status 200. Otherwise it keeps its blank layout.
        if (chatBookComment.status == 200) {
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(chatBookComment.image)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.img_default_head_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .into(headerCover);
            headerAuthor.setText(chatBookComment.name);
            headerVip.setText(chatBookComment.vipLevel);
            // The VIP badge gets a rounded rectangle with fill and border both in
            // community_dui_bg, radius 20.
            int colorFilter = ContextCompat.getColor(BaseApplication.getInstance(), R.color.community_dui_bg);
            headerVip.setBackgroundDrawable(DrawableUtil.createRoundRectDrawable(colorFilter, colorFilter, 20));
            headerTime.setText(DateUtils.getInstance().formatMillis(chatBookComment.createTime));
            headerBookReview.setText(chatBookComment.content);
            replyNum = chatBookComment.replyNum;
            headerReviewNum.setText(String.format(getResources().getString(R.string.book_review_reply_num), replyNum));
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showReplies replace the list instead of appending. The
        // logged-in user's id is sent, or "" when logged out.
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", pid, pageIndex, pageSize);
    }

    private void refreshReplies() {
        pageIndex = 1;
        pageSize = 10;
        setRefreshing(true);
        presenter.loadReplies("", pid, pageIndex, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment happens before the request, so showReplies sees a page number above 1 and
        // appends.
        pageIndex++;
        presenter.loadReplies(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", pid, pageIndex, pageSize);
    }

    @OnClick(R.id.submit)
    public void onSubmit() {
        // Empty or whitespace-only text is rejected with a dialog and no request is sent.
        if (TextUtils.isEmpty(bookReview.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
            return;
        }

        if (UserLogin.hasLogin()) {
            // replyToUserId is sent as is: empty for a reply to the review, or the chosen author's
            // id. It is reset after a targeted reply so the next submit targets the review.
            if (!"".equals(replyToUserId)) {
                presenter.addBookComment(bookId, chapterId, sourceId,
                        bookReview.getText().toString().trim(),
                        UserLogin.getUserLogin().getUserId(), replyToUserId, pid);
                replyToUserId = "";
            } else {
                presenter.addBookComment(bookId, chapterId, sourceId,
                        bookReview.getText().toString().trim(),
                        UserLogin.getUserLogin().getUserId(),
                        replyToUserId, pid);
            }
            // The input is cleared as soon as the request is sent, before the presenter reports
            // success.
            bookReview.setText("");
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(ChatBookCommentReplyActivity.this,
                    ClassNameUtils.getInstance().getClassName(ChatBookCommentReplyActivity.class), null);
        }
    }
}
