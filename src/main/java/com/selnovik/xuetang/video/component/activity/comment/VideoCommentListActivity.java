/*
 * Shows the paged comments of one video item, and lets the user report or thumb up a comment, post
 * a new comment, share the item and leave. initData reads the item from the "news" or
 * "newsRecommend" extra and calls onRefresh. The presenter answers through the CommentView
 * callbacks. onCommentList fills commentAdapter, which initView creates. The page counter is
 * shared: onRefresh and a sent comment reset it to 1, onLoadMoreRequested advances it, showError
 * steps it back, and onCommentList reads it to choose between replacing and appending.
 */
package com.selnovik.xuetang.video.component.activity.comment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.selnovik.xuetang.video.component.activity.model.VideoModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendModel;
import com.selnovik.xuetang.video.component.activity.videodetial.VideoCommentAdapter;
import com.selnovik.xuetang.video.component.databinding.ComponentVideoActivityCommentListBinding;
import com.selnovik.xuetang.video.component.router.ComponentRouter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.utils.DeviceIdUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.LoginHelper;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.toprefreshlayout.CustomLoadMoreView;
import com.umeng.socialize.UMShareAPI;

public class VideoCommentListActivity extends BaseAppActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        VideoCommentContract.CommentView {

    private static final String TAG = LogUtils.getInstance().getTag(VideoCommentListActivity.class);

    /**
     * These are copied from the incoming video model in initData. collectionState sets the
     * collection button's selected state, and createTime is passed along when sharing.
     */
    private String from;
    private String likeState;
    private String collectionState;
    private String likeNum;
    private String createTime;

    private String newsId;
    /**
     * This is the 1-based page of the latest comment request.
     */
    private int page = 1;
    /**
     * Besides being sent as the page size, onCommentList compares against it to decide that no
     * further pages exist.
     */
    private int pageSize = 10;
    /**
     * Sent unchanged as the comment type with every list request.
     */
    private String commentType = "2";
    /**
     * Holds the share channel last picked in the share dialog.
     */
    String shareType;

    private VideoRecommendModel recommendModel;
    private VideoModel newsModel;
    private VideoCommentAdapter commentAdapter;
    /**
     * Holds the comment whose thumb-up button was last tapped. onThumbUp updates this object in
     * place, so a second tap before the first response arrives changes which comment gets updated.
     */
    private CommentModel.Comment currentComment;

    VideoCommentPresenter presenter;
    ComponentVideoActivityCommentListBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_video_activity_comment_list);
    }

    @Override
    protected void initData() {
        presenter = new VideoCommentPresenter(this);
        // The view is attached before any request, so the callbacks have a target.
        presenter.attachView(this);
        initToolbar(binding.toolbar, true, getString(R.string.news_all_comments));
        // If both extras are present, the values from "newsRecommend" win because that extra is
        // read second. If neither is present, newsId stays null and is sent that way.
        if (getIntent().getSerializableExtra("news") != null) {
            newsModel = (VideoModel) getIntent().getSerializableExtra("news");
            newsId = newsModel.newsId;
            likeState = newsModel.like;
            likeNum = newsModel.likeNum;
            collectionState = newsModel.collection;
            createTime = newsModel.createTime;
        }
        if (getIntent().getSerializableExtra("newsRecommend") != null) {
            recommendModel = (VideoRecommendModel) getIntent().getSerializableExtra("newsRecommend");
            newsId = recommendModel.newsId;
            likeState = recommendModel.like;
            likeNum = recommendModel.likeNum;
            collectionState = recommendModel.collection;
            createTime = recommendModel.createTime;
        }
        from = getIntent().getStringExtra("from");
        // Loads the first page straight away; the swipe gesture later reuses the same path.
        onRefresh();
    }

    @Override
    protected void initView() {
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // This is the pull distance in pixels needed to start a refresh.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(320);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data; onCommentList supplies the rows.
        commentAdapter = new VideoCommentAdapter(null);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end of the list calls onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.setAdapter(commentAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A single vertical column, which behaves as a plain list.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Both child actions need a logged-in user. Without one, the router is opened with code 14
        // and no request is sent.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.report) {
                String type = CommentModel.Comment.Type.VIDEO_COMMENT.getValue();
                if (UserLogin.hasLogin()) {
                    presenter.reportComment(UserLogin.getUserLogin().getUserId(),
                            commentAdapter.getData().get(position).pid, type);
                } else {
                    ComponentRouter.getInstance().open(this, 14, null);
                }
            } else if (id == R.id.bookPraiseNum) {
                // Stored before the login check so onThumbUp can update this exact row when the
                // response comes back.
                currentComment = commentAdapter.getData().get(position);
                if (UserLogin.hasLogin()) {
                    presenter.thumbUpComment(UserLogin.getUserLogin().getUserId(), currentComment.pid, currentComment.userId);
                } else {
                    ComponentRouter.getInstance().open(this, 14, null);
                }
            }
        });

        // Focus on the entry field swaps the bottom bar for the input layout and opens the
        // keyboard on commentEdit. When no one is logged in, focus is cleared instead, so a later
        // tap can gain focus and trigger this again.
        binding.commentEntry.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (UserLogin.hasLogin()) {
                    showViews(binding.commentInputLayout);
                    hideViews(new View[]{binding.bottomLayout});
                    binding.commentEdit.requestFocus();
                    KeyboardUtils.getInstance().showKeyboard(this, binding.commentEdit);
                } else {
                    binding.commentEntry.clearFocus();
                    ComponentRouter.getInstance().open(this, 14, null);
                }
            }
        });

        updateCollectionView();
    }

    /**
     * "1" shows the button unselected and "2" shows it selected. Any other value leaves the
     * current state as it is.
     */
    private void updateCollectionView() {
        if ("1".equals(collectionState)) {
            binding.collection.setSelected(false);
        } else if ("2".equals(collectionState)) {
            binding.collection.setSelected(true);
        }
    }

    @Override
    public void onSendComment(BaseBean bean) {
        if (200 == bean.status) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(this, binding.commentEdit);
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomLayout);
            // Reloads from page 1, so onCommentList replaces the list with the first page.
            page = 1;
            // The logged-in user's id is used directly here, since a comment can only be sent
            // after the login check in onNewsCommentBottomSend.
            presenter.getCommentList(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(page), String.valueOf(pageSize));
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void onThumbUp(BaseBean bean) {
        if (bean.status == 200) {
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            currentComment.setIsThumbUp(String.valueOf(true));
            // The local row is updated instead of reloading the list. thumbUpNum must be a decimal
            // string, for example "5" becomes "6"; Integer.parseInt throws on anything else.
            currentComment.setThumbUpNum(String.valueOf(Integer.parseInt(currentComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentList(CommentModel model) {
        showRefreshing(false);
        // An empty first page clears the list and shows the empty view. An empty later page falls
        // through to addData, which appends nothing.
        if (model.list.size() <= 0 && page == 1) {
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            commentAdapter.setEmptyView(View.inflate(this, R.layout.component_video_item_news_comment_empty, null));
        } else {
            if (page == 1) {
                commentAdapter.setNewData(model.list);
                // A first page shorter than pageSize means there is nothing more to load, for
                // example 7 rows < 10.
                if (commentAdapter.getData().size() < pageSize) {
                    commentAdapter.loadMoreEnd();
                }
            } else {
                commentAdapter.addData(model.list);
                commentAdapter.loadMoreComplete();
                // This uses the average rows per loaded page with integer division. For example,
                // 25 rows after page 3 gives 25 / 3 = 8 < 10, so loading ends; 30 rows gives 10,
                // so loading continues.
                if (commentAdapter.getData().size() / page < pageSize) {
                    commentAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onReport(BaseBean bean) {
        if (bean.status == 200) {
            new MessageDialog(this).setMessage(getString(R.string.news_report_success)).show();
        } else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void showError() {
        showRefreshing(false);
        // Only a failed load-more steps page back, so the retry asks for the same page again.
        if (commentAdapter.isLoading()) {
            page = page - 1;
            commentAdapter.loadMoreFail();
        }
        // Apart from stopping the spinner, an error only shows a message when the network is
        // unavailable.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void complete() {
        showRefreshing(false);
    }


    @Override
    public void onShare(ShareModel model) {

    }

    public void showRefreshing(final boolean show) {
        // Posting to the layout's queue runs the change on the UI thread after pending work, so it
        // also works when called during setup from initData.
        binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(show));
    }

    @Override
    public void onRefresh() {
        // Resets paging and asks for page 1. The request uses the user id when someone is logged
        // in and the device id otherwise.
        page = 1;
        pageSize = 10;
        showRefreshing(true);
        if (UserLogin.hasLogin()) {
            presenter.getCommentList(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(page), String.valueOf(pageSize));
        } else {
            presenter.getCommentList(DeviceIdUtils.getInstance().getDeviceId(), newsId, commentType, String.valueOf(page), String.valueOf(pageSize));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page; if it fails, showError undoes this increment.
        page = page + 1;
        if (UserLogin.hasLogin()) {
            presenter.getCommentList(UserLogin.getUserLogin().getUserId(), newsId, commentType, String.valueOf(page), String.valueOf(pageSize));
        } else {
            presenter.getCommentList(DeviceIdUtils.getInstance().getDeviceId(), newsId, commentType, String.valueOf(page), String.valueOf(pageSize));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Every exit path posts the "thumb_up" event: the home button here, the back key and
            // onNewsArticle.
            RxBus.getInstance().post("thumb_up", "");
        }
        return super.onOptionsItemSelected(item);
    }

    //评论
    public void onNewsCommentBottomSend(View view) {
        // Checks run in this order: empty after trimming, then too long, then LoginHelper's login
        // check. Only when all three pass is the comment sent.
        if (TextUtils.isEmpty(binding.commentEdit.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
        } else if (!hasValidCommentLength()) {
            new MessageDialog(this).setMessage(getString(R.string.news_comment_num_error)).show();
        } else {
            if (LoginHelper.checkLogin(this)) {
                presenter.sendComment(UserLogin.getUserLogin().getUserId(), newsId,
                        binding.commentEdit.getText().toString().trim());
            }
        }
    }

    public boolean hasValidCommentLength() {
        // The trimmed text must be shorter than 101 characters, so 100 is accepted and 101 is
        // rejected.
        return binding.commentEdit.getText().toString().trim().length() < 101;
    }

    public void onNewsArticle(View view) {
        finish();
        RxBus.getInstance().post("thumb_up", "");
    }

    ShareDialog shareHelper;

    public void onNewsCommentShareBottom(View view) {
        // A new dialog is built on each tap. The listener shares with the picked channel and
        // records it in shareType.
        shareHelper = new ShareDialog(this);
        shareHelper.setListener(content -> {
            if (UserLogin.hasLogin()) {
                presenter.shareNews(UserLogin.getUserLogin().getUserId(), newsId, content, createTime);
            } else {
                presenter.shareNews(DeviceIdUtils.getInstance().getDeviceId(), newsId, content, createTime);
            }
            shareType = content;
        });
        shareHelper.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the input layout open, back only closes it and consumes the event. Otherwise the
        // "thumb_up" event is posted and default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isVisible(binding.commentInputLayout)) {
            binding.commentInputLayout.clearFocus();
            hideViews(new View[]{binding.commentInputLayout});
            showViews(binding.bottomLayout);
            return true;
        } else {
            RxBus.getInstance().post("thumb_up", "");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share flows started from the dialog receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
