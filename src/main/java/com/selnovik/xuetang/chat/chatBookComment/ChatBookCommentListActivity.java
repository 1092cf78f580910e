/*
 * Screen that lists comments on a book, optionally for one chapter, shows a book header, and lets
 * a logged-in user post a comment or thumb one up. Book and chapter ids come from intent extras,
 * and a serialized "parameter" map overrides them; initData then calls onRefresh, which asks the
 * injected presenter for page one of comments and for the book details. The presenter answers
 * through the View2 callbacks: showComments replaces or appends pages, showProductDetail fills the
 * header, and the success callbacks show a dialog and update state. pageNum is shared between
 * refresh, which resets it to 1, and load-more, which increments it, so showComments can tell a
 * first page from an appended one.
 */
package com.selnovik.xuetang.chat.chatBookComment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.LoadMoreView;
import com.selnovik.xuetang.view.TopicDividerDecoration;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatBookCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ChatBookCommentContract.View2 {

    /**
     * Filled by initInjector through the Dagger component; initData and onRefresh call it with no
     * null check, so injection has to happen before them.
     */
    @Inject
    ChatBookCommentPresenter presenter;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ChatBookCommentListAdapter adapter;

    @Bind(R.id.submit)
    ImageView submit;
    private View headerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bookReview)
    EditText bookReview;

    /**
     * 1-based page counter; after onLoadMoreRequested it equals the page just requested, which
     * showComments uses for its end-of-list check.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String bookId = "";
    private String chapterId = "";

    /**
     * Passed as parent and talk ids by onSubmit; this class never changes them from their empty
     * initial values.
     */
    private String replyParentId = "";
    private String replyTalkId = "";

    private int sortType;
    private String talkId;
    private String chapterTitle = "";
    ImageView bookImage;
    TextView bookName;
    TextView chapterName;
    TextView author;


    /**
     * Comment whose like button was tapped last; onCommentSuccess changes this object in place,
     * and the adapter shows the new state because it holds the same object.
     */
    private TalkBookComment currentComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_book_comment_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed. Because the subscriber is sticky, each registration
        // delivers the latest sticky TalkBookReply, if one has been posted, and that triggers a
        // refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initInjector(AppComponent appComponent) {
        DaggerChatBookCommentComponent.builder()
                .setBaseComponent(appComponent)
                .build().injectListActivity(this);
    }

    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        presenter.attachView(this);
        Intent intent = getIntent();
        // Plain extras are read first and the map below overrides them: extra bookId "A" with map
        // bookId "B" leaves bookId as "B". A missing key or null value keeps the earlier value.
        if (intent.getStringExtra("bookId") != null) {
            bookId = intent.getStringExtra("bookId");
        }

        if (intent.getStringExtra("chapterId") != null) {
            chapterId = intent.getStringExtra("chapterId");
        }

        if (intent.getStringExtra("chapterTitle") != null) {
            chapterTitle = intent.getStringExtra("chapterTitle");
        }

        Map<String, String> parameter = (Map<String, String>) intent.getSerializableExtra("parameter");
        if (parameter != null) {
            if (parameter.get("bookId") != null) {
                bookId = parameter.get("bookId");
            }

            if (parameter.get("chapterId") != null) {
                chapterId = parameter.get("chapterId");
            }
            if (parameter.get("chapterTitle") != null) {
                chapterTitle = parameter.get("chapterTitle");
            }
        }

        // Fixed query settings: sort type 0 and an empty talkId are sent, as strings, with every
        // comment request.
        sortType = 0;
        pageNum = 1;
        pageSize = 10;
        talkId = "";

        bookReview.setHint(getString(R.string.write_book_reply));
        initToolbar(toolbar, true, getString(R.string.write_talk_book_review));
        onRefresh();
    }

    @Override
    protected void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Converts 24dp to pixels for the spinner's end offset; at a density of 2.0 that is 48px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        TopicDividerDecoration topicDividerDecoration = new TopicDividerDecoration(this, StaggeredGridLayoutManager.VERTICAL, R.drawable.topic_divider);
        recyclerView.addItemDecoration(topicDividerDecoration);
        adapter = new ChatBookCommentListAdapter(null);
        headerView = getLayoutInflater().inflate(R.layout.item_chat_book_comment_list_header, null);
        // Header stays hidden until showComments receives a page with content.
        hideViews(headerView);
        adapter.addHeaderView(headerView);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // Writing a comment requires a logged-in user
        bookReview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // clearFocus keeps the field from holding focus, and so from reopening the login
                // screen, when the user returns without logging in.
                if (hasFocus && !UserLogin.hasLogin()) {
                    ActivityNavigator.getInstance().openMultipleLogin(ChatBookCommentListActivity.this, ClassNameUtils.getInstance().getClassName(ChatBookCommentListActivity.class), null);
                    bookReview.clearFocus();
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TalkBookComment review;
                switch (view.getId()) {
                    case R.id.bookComment_like:
                        if (UserLogin.hasLogin()) {
                            // The like request sends the comment's pid and the user id; the
                            // comment is kept so the success callback can update its count.
                            currentComment = (TalkBookComment) ChatBookCommentListActivity.this.adapter.getData().get(position);
                            presenter.thumbsUpComment(currentComment.pid, UserLogin.getUserLogin().getUserId());
                        } else {
                            ActivityNavigator.getInstance().openMultipleLogin(ChatBookCommentListActivity.this, ClassNameUtils.getInstance().getClassName(ChatBookCommentListActivity.class), null);
                        }
                        break;
                    case R.id.layout:
                        // Opens the reply thread for the tapped comment, passing the current book
                        // and chapter so replies stay in the same scope.
                        review = (TalkBookComment) ChatBookCommentListActivity.this.adapter.getData().get(position);
                        ActivityNavigator.getInstance().openChatBookCommentReplyTalk(ChatBookCommentListActivity.this, review, bookId, chapterId);
                        break;
                }
            }
        });

        // Looked up in the header inflated above, not in the activity layout; showProductDetail
        // writes into these.
        bookImage = (ImageView) headerView.findViewById(R.id.bookImage);
        bookName = (TextView) headerView.findViewById(R.id.bookName);
        chapterName = (TextView) headerView.findViewById(R.id.chapterName);
        author = (TextView) headerView.findViewById(R.id.author);
    }

    @Override
    public void showContent() {
        setRefreshing(false);
        // Stops the spinner, then warns with a dialog when Wi-Fi is not connected.
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showComments(List<TalkBookComment> list) {
        // An empty first page changes nothing, so the header stays hidden. Any later page is
        // handled even when empty, so the load-more footer can be ended.
        if (list.size() > 0 || !(pageNum == 1)) {
            showViews(headerView, recyclerView);

            // A page shorter than pageSize means there is nothing more to load
            if (pageNum == 1) {
                adapter.setNewData(list);
                // Fewer rows than pageSize on the first page means nothing more to load: 7 rows
                // gives 7 < 10, so load-more ends at once.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
                // Average rows per loaded page: 18 rows at pageNum 2 gives 9 < 10 and ends; 20
                // rows gives 10 and keeps loading.
                if (adapter.getData().size() / pageNum < pageSize) {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showComment(ChatBookComment bookComment) {

    }

    @Override
    public void showReplies(List<TalkBookReply> list) {

    }

    @Override
    public void onReplySuccess(BaseBean response) {
        // Only status 200 counts as success; any other status is ignored here. On success it posts
        // ReviewSuccessEvent.SUCCEED for other subscribers and reloads from page one.
        if (response.status == 200) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.comment_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(ChatBookCommentListActivity.this, bookReview);
            EventBus.getDefault().post(ReviewSuccessEvent.SUCCEED);
            onRefresh();
        }
    }

    @Override
    public void onCommentSuccess(BaseBean response) {
        // Answers the thumb-up request from the like button. The count is bumped locally instead
        // of reloading, and notifyDataSetChanged redraws every row.
        if (response.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            currentComment.setThumbUp(true);
            currentComment.setThumbUpNum(currentComment.thumbUpNum + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProductDetail(ProductDetail productDetail) {
        // Header is filled only for status 200. The chapter line is hidden when chapterTitle is
        // still its empty default.
        if (productDetail.status == 200) {
            Glide.with(getApplicationContext()).load(productDetail.bookImage).centerCrop().crossFade().into(bookImage);
            bookName.setText(productDetail.bookName);
            chapterName.setText(chapterTitle);
            if ("".equals(chapterTitle)) {
                hideViews(chapterName);
            } else {
                showViews(chapterName);
            }
            author.setText(String.format(getString(R.string.chat_book_by_author), productDetail.author));
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNum to 1 makes showComments replace the list instead of appending.
        pageNum = 1;
        pageSize = 10;
        setRefreshing(true);
        // An empty user id is sent when nobody is logged in.
        presenter.loadBookComments(bookId, chapterId, talkId, String.valueOf(sortType), String.valueOf(pageNum), String.valueOf(pageSize), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
        // Book details are requested only for a non-empty bookId, so the header stays unfilled
        // without one.
        if (bookId != null && !"".equals(bookId) && bookId.length() > 0)
            presenter.loadBookDetails(bookId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Closes the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                if (bookReview != null) {
                    KeyboardUtils.getInstance().hideKeyboard(ChatBookCommentListActivity.this, bookReview);
                }
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the layout's message queue, so calls made during setup take
        // effect after the view is attached.
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @OnClick(R.id.submit)
    public void onSubmit() {
        // Input that is empty or only whitespace is rejected with a dialog before any login check.
        if (TextUtils.isEmpty(bookReview.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
            return;
        }
        if (UserLogin.hasLogin()) {
            // The field is cleared as soon as the request is sent, before the result arrives. When
            // not logged in, the text is kept and the login screen opens.
            presenter.addBookComment(bookId, chapterId, "", bookReview.getText().toString().trim(), UserLogin.getUserLogin().getUserId(), replyParentId, replyTalkId);
            bookReview.setText("");
        } else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(ChatBookCommentListActivity.class), null);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showComments sees the new page number when the
        // response arrives.
        pageNum++;
        presenter.loadBookComments(bookId, chapterId, talkId, String.valueOf(sortType), String.valueOf(pageNum), String.valueOf(pageSize), UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "");
    }

    /**
     * Runs on the main thread; any TalkBookReply, sticky or posted while resumed, reloads the list
     * from page one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTalkBookReply(TalkBookReply review) {
        onRefresh();
    }
}
