/*
 * Shows the paged comment list for one news article or video, and lets the user like, write and
 * share comments or bookmark the item. initData reads the item from the intent extras and the
 * "from" extra, then starts the first load through the injected presenter. The "from" extra
 * selects between news and video endpoints everywhere. Results return through the presenter's view
 * callbacks, which update the adapter, the paging state and the bottom bars. pageNum is shared
 * between refresh, load-more and the failure callback. selectedComment, shareDialog and
 * shareContent carry state from a click to the response that follows it.
 */
package com.selnovik.xuetang.news;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.community.News;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CustomLoadMoreView;
import com.selnovik.xuetang.view.DrawableCenterTextView;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the swipe-refresh listener, the adapter's load-more listener and the presenter's view at
 * once. Most view callbacks are either no-ops here or reused for specific results.
 */
public class NewsCommentListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        NewsContract.NewsContractView{

    private static final String logTag = LogUtils.getInstance().getTag(NewsCommentListActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Read-only looking entry field in the normal bottom bar. Focusing it swaps in the writing bar
     * for logged-in users.
     */
    @Bind(R.id.write_news_comment)
    EditText writeNewsComment;//评论点击编辑控件
    @Bind(R.id.news_comment_collection)
    DrawableCenterTextView mNewsCommentCollection;//收藏
    @Bind(R.id.news_comment_share_bottom)
    DrawableCenterTextView mNewsCommentShareBottom;//分享
    @Bind(R.id.news_article)
    DrawableCenterTextView mNewsArticle;//评论跳转至文章界面
    @Bind(R.id.bottom_toolbar)
    RelativeLayout bottomToolbar;
    /**
     * Text typed in the writing bar. It is trimmed before being checked and sent.
     */
    @Bind(R.id.write_news_comment_content)
    EditText writeNewsCommentContent;//撰写评论内容
    @Bind(R.id.news_comment_bottom_send)
    TextView newsCommentBottomSend;
    @Bind(R.id.bottom_toolbar_write_comment)
    RelativeLayout bottomToolbarWriteComment;

    /**
     * Set by setupComponent, which must run before initData uses it to attach this view.
     */
    @Inject
    NewsPresenter presenter;

    /**
     * 1-based page index sent with every comment request. It is reset to 1 on refresh and after a
     * successful post, incremented on load-more and decremented when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private NewsCommentAdapter commentAdapter;
    private News news;
    private NewsRecommend newsRecommend;
    /**
     * Comment whose like button was tapped last. The like-success callbacks update it, so it must
     * be set before the like request is sent.
     */
    private NewsComment.Comment selectedComment;
    private String like, likeNum;
    private String newsId;
    /**
     * "1" means not bookmarked and "2" means bookmarked. Any other value leaves the bookmark icon
     * as it is.
     */
    private String collectionState;
    /**
     * Simple class name of the opening screen. It chooses news or video requests, and matching
     * neither sends no load or post request.
     */
    private String from;

    /**
     * Sent unchanged as the comment-type argument of every load request.
     */
    private String commentType = "2";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter stop delivering results to a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_comment_list;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        NewsComponentImpl.builder().setAppComponent(appComponent).build().injectNewsCommentList(this);
    }

    /**
     * Attaches the view before any request is made so the results have a target.
     */
    @Override
    protected void initData() {

        presenter.attachView(this);

        setupToolbar(mToolbar, true, getString(R.string.news_all_comments));

        // The intent may carry a News or a NewsRecommend. When both are present, the NewsRecommend
        // values read next overwrite these.
        if (null != getIntent().getSerializableExtra("news")){
            news = (News) getIntent().getSerializableExtra("news");
            newsId = news.newsId;
            like = news.like;
            likeNum = news.likeNum;
            collectionState = news.collection;
        }

        if (null != getIntent().getSerializableExtra("newsRecommend")){
            newsRecommend = (NewsRecommend) getIntent().getSerializableExtra("newsRecommend");
            newsId = newsRecommend.newsId;
            like = newsRecommend.like;
            likeNum = newsRecommend.likeNum;
            collectionState = newsRecommend.collection;
        }


        from = getIntent().getStringExtra("from");

        // Starts the first page load. initView has already built the adapter by the time the
        // results arrive.
        onRefresh();
    }

    @Override
    protected void initView() {

        mRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_purple),
                ContextCompat.getColor(this, android.R.color.holo_blue_bright),
                ContextCompat.getColor(this, android.R.color.holo_orange_light),
                ContextCompat.getColor(this, android.R.color.holo_red_light));
        // The user must pull 320 pixels before a refresh starts.
        mRefreshLayout.setDistanceToTriggerSync(320);
        mRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        // Starts with no data. The first successful load fills the list through setNewData.
        commentAdapter = new NewsCommentAdapter(null);
        //进度条
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A staggered grid with one span lays the comments out as a single vertical column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    //举报
                    case R.id.report:
                        // Reporting sends no request. It only shows a confirmation dialog.
                        new MessageDialog(NewsCommentListActivity.this)
                                .setMessage(getString(R.string.news_report_success))
                                .show();
                        break;
                    //点赞
                    case R.id.bookPraiseNum:
                        // Stored first so the like-success callback can update this same comment
                        // once the server answers.
                        selectedComment = commentAdapter.getData().get(position);
                        if (UserLogin.hasLogin()){
                            // A video origin likes through the video endpoint. Every other origin,
                            // including a missing one, uses the news endpoint.
                            if (NewsDetailActivity.class.getSimpleName().equals(from)){
                                presenter.thumbsUpNewsComment(UserLogin.getUserLogin().getUserId(), selectedComment.pid);
                            }else if (NewsVideoActivity.class.getSimpleName().equals(from)){
                                presenter.thumbsUpVideoComment(UserLogin.getUserLogin().getUserId(), selectedComment.pid);
                            }else {
                                //点赞评论
                                presenter.thumbsUpNewsComment(UserLogin.getUserLogin().getUserId(), selectedComment.pid);
                            }
                        }else {
                            // Guests are sent to login instead of liking.
                            ActivityNavigator.getInstance().openMultipleLogin(
                                    NewsCommentListActivity.this, ClassNameUtils.getInstance().getClassName(NewsCommentListActivity.class), null);
                        }
                        break;
                }
            }
        });

        writeNewsComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){//获得焦点时，切换布局
                    if (UserLogin.hasLogin()){
                        showView(bottomToolbarWriteComment);
                        hideViews(bottomToolbar);
                        writeNewsCommentContent.requestFocus();
                        KeyboardUtils.getInstance().showKeyboard(NewsCommentListActivity.this, writeNewsCommentContent);
                    }else {
                        // Clearing focus for guests keeps the field from regaining the bar swap
                        // when login returns.
                        writeNewsComment.clearFocus();
                        ActivityNavigator.getInstance().openMultipleLogin(
                                NewsCommentListActivity.this, ClassNameUtils.getInstance().getClassName(NewsCommentListActivity.class), null);
                    }
                }
            }
        });

        updateCollectionIcon();

    }

    /**
     * Sets the bookmark icon from collectionState. Here, "2" selects it and "1" deselects it.
     */
    private void updateCollectionIcon(){
        if ("1".equals(collectionState)){
            mNewsCommentCollection.setSelected(false);
        }else if ("2".equals(collectionState)){
            mNewsCommentCollection.setSelected(true);
        }
    }


    @Override
    public void updateComment(NewsComment comment) {
        showRefresh(false);
        if (comment.list.size() <= 0 && pageNum == 1){
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            commentAdapter.setEmptyView(LayoutInflater.from(NewsCommentListActivity.this).inflate(R.layout.item_news_comment_empty, null));
        }else {
            if (pageNum == 1){
                commentAdapter.setNewData(comment.list);
                // A first page shorter than pageSize means nothing more exists, so the load-more
                // footer is ended at once.
                if (commentAdapter.getData().size() < pageSize){
                    commentAdapter.loadMoreEnd();
                }
            }else {
                commentAdapter.addData(comment.list);
                commentAdapter.loadMoreComplete();
                if (commentAdapter.getData().size() / pageNum < pageSize){
                    commentAdapter.loadMoreEnd();
                }
            }
        }
    }


    @Override
    public void showEmpty(BaseBean bean) {
        // Status 200 here follows a posted news comment. Restore the bottom bar and request the
        // first page again. A user id exists because the writing bar only opens for logged-in
        // users.
        if (200 == bean.status){
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(this, writeNewsCommentContent);
            hideViews(bottomToolbarWriteComment);
            showView(bottomToolbar);
            //更新评论

            pageNum = 1;
            presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(),
                    newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
        }else {
            // A failed post keeps the writing bar open and shows the server's message.
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }



    /**
     * The share, progress, recommend and news-list callbacks below do nothing on this screen.
     */
    @Override
    public void showShare(NewsShare newsShare) {

    }

    @Override
    public void showReadProgress(ReadNews news) {

    }

    @Override
    public void showRecommendList(List<NewsRecommend> recommendList) {

    }

    @Override
    public void showNewsList(List<News> newsList) {

    }

    @Override
    public void shareNews(NewsShare newsShare) {

    }

    /**
     * Like success: marks selectedComment as liked and adds one to its count before redrawing.
     * Integer.parseInt throws if thumbUpNum is not a decimal integer.
     */
    @Override
    public void showNetworkError(BaseBean bean) {
        if ( bean.status == 200){
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            selectedComment.setIsThumbUp(String.valueOf(true));
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    ShareDialog shareDialog;
    String shareContent;

    /**
     * 更新分享内容
     */
    @Override
    public void updateShare(NewsShare newsShare) {

        // Relies on shareDialog and shareContent, which onNewsCommentShareBottom sets when the
        // user picks a platform.
        if (200 == newsShare.status){
            WebShare webShare=new WebShare(this);
            webShare.setThumbUrl(newsShare.image);
            webShare.setTitle(newsShare.content);
            webShare.setDescription(newsShare.desc);
            webShare.setUrl(newsShare.shareUrl);
            webShare.share();
            shareDialog.setContent(webShare);
            shareDialog.shareTo(shareContent);
        }else {
            new MessageDialog(this).setMessage(newsShare.message).show();
        }
    }

    @Override
    public void hideLoading(BaseBean bean) {
        if ( 200 == bean.status){
            //收藏 - 取消收藏 状态切换
            if ("1".equals(collectionState)){
                mNewsCommentCollection.setSelected(true);
                collectionState = "2";
            }else if ("2".equals(collectionState)){
                mNewsCommentCollection.setSelected(false);
                collectionState = "1";
            }

            // Writes the new state back into the loaded model, preferring news when it exists.
            if (null != news){
                news.setCollection(collectionState);
            }else if (null != newsRecommend){
                newsRecommend.setCollection(collectionState);
            }
        }else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void showLikeResult(BaseBean baseBean) {

    }

    @Override
    public void showError(BaseBean bean) {
        // Video counterpart of showEmpty(BaseBean). On 200, restore the bottom bar and reload
        // video comments from page 1.
        if (200 == bean.status){
            new MessageDialog(this).setMessage(getResources().getString(R.string.book_review_reply_success)).show();
            KeyboardUtils.getInstance().hideKeyboard(this, writeNewsCommentContent);
            hideViews(bottomToolbarWriteComment);
            showView(bottomToolbar);
            //更新评论

            pageNum = 1;
            presenter.loadVideoComments(UserLogin.getUserLogin().getUserId(),
                    newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
        }else {
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    @Override
    public void showFailure(BaseBean bean) {
        // Same like handling as showNetworkError, reached through a different presenter callback.
        if (bean.status == 200){
            new MessageDialog(this).setMessage(R.string.thumb_sup).show();
            selectedComment.setIsThumbUp(String.valueOf(true));
            selectedComment.setThumbUpNum(String.valueOf(Integer.parseInt(selectedComment.thumbUpNum) + 1));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showComment(NewsComment comment) {
        showRefresh(false);
        if (comment.list.size() <= 0 && pageNum == 1){
            commentAdapter.getData().clear();
            commentAdapter.notifyDataSetChanged();
            commentAdapter.setEmptyView(LayoutInflater.from(NewsCommentListActivity.this).inflate(R.layout.item_news_comment_empty, null));
        }else {
            if (pageNum == 1){
                commentAdapter.setNewData(comment.list);
                if (commentAdapter.getData().size() < pageSize){
                    commentAdapter.loadMoreEnd();
                }
            }else {
                commentAdapter.addData(comment.list);
                commentAdapter.loadMoreComplete();
                if (commentAdapter.getData().size() / pageNum < pageSize){
                    commentAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showContent() {
        showRefresh(false);
        if (commentAdapter.isLoading()){
            pageNum--;
            commentAdapter.loadMoreFail();
        }
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)){
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
        showRefresh(false);
    }

    @Override
    public void showResult(BaseBean baseBean) {

    }

    @Override
    public void showLoading(BaseBean baseBean) {

    }

    /**
     * Posting to the layout's queue lets this run before the layout is attached, as when onRefresh
     * is called from initData.
     */
    public void showRefresh(final boolean refresh) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void appendRecommendList(List<NewsRecommend> recommendList) {

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        pageSize = 10;
        showRefresh(true);//开启动画
        //加载评论列表
        if (NewsDetailActivity.class.getSimpleName().equals(from)){
            if (UserLogin.hasLogin()){
                presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }else {
                //游客
                presenter.loadNewsComments(VisitorLogin.getVisitorLogin().getUserId(),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        } else if (NewsVideoActivity.class.getSimpleName().equals(from)){//视频评论列表
            // A guest sends the visitor id, or device info when no visitor is
            // logged in.
            if (UserLogin.hasLogin()){
                presenter.loadVideoComments(
                        UserLogin.getUserLogin().getUserId(),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }else {
                // For video, a guest without visitor login is identified by device info instead.
                presenter.loadVideoComments(
                        VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo(this),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        if (NewsDetailActivity.class.getSimpleName().equals(from)){
            if (UserLogin.hasLogin()){
                presenter.loadNewsComments(UserLogin.getUserLogin().getUserId(),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }else {
                presenter.loadNewsComments(
                        VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo(this),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }else if (NewsVideoActivity.class.getSimpleName().equals(from)){
            if (UserLogin.hasLogin()){
                presenter.loadVideoComments(UserLogin.getUserLogin().getUserId(),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }else {
                presenter.loadVideoComments(
                        VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : DeviceUtils.getInstance().getDeviceInfo(this),
                        newsId, commentType, String.valueOf(pageNum), String.valueOf(pageSize));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The home button posts the same event as the article button and most key presses,
            // then still passes the item to the superclass.
            EventBus.getDefault().post(CommentEvent.THUMB_UP);
        }


        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.news_comment_bottom_send)
    public void onNewsCommentBottomSend() {
        //提交评论
        if (TextUtils.isEmpty(writeNewsCommentContent.getText().toString().trim())){
            new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
            return;
        }

        if (!isCommentLengthValid()){
            new MessageDialog(this).setMessage(getString(R.string.news_comment_num_error)).show();
            return;
        }

        if (NewsDetailActivity.class.getSimpleName().equals(from)){
            //添加资讯频道评论
            presenter.postNewsComment(UserLogin.getUserLogin().getUserId(), newsId, writeNewsCommentContent.getText().toString().trim());
        }else if (NewsVideoActivity.class.getSimpleName().equals(from)){
            //添加视频评论
            presenter.postVideoComment(UserLogin.getUserLogin().getUserId(), newsId, writeNewsCommentContent.getText().toString().trim());
        }
    }

    /**
     * Trimmed length must be 5 to 50 characters. For example, "hello" passes, while 4 or 51
     * characters fail.
     */
    public boolean isCommentLengthValid(){
        return writeNewsCommentContent.getText().toString().trim().length() > 4
                && writeNewsCommentContent.getText().toString().trim().length() < 51;
    }

    @OnClick(R.id.news_article)
    public void onNewsArticle() {
        //返回资讯
        finish();
        EventBus.getDefault().post(CommentEvent.THUMB_UP);
    }

    @OnClick(R.id.news_comment_share_bottom)
    public void onNewsCommentShareBottom() {
        //分享
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.PlatformSelectListener() {
            @Override
            public void onPlatformSelected(String content) {
                if (UserLogin.hasLogin()){
                    presenter.shareNews(UserLogin.getUserLogin().getUserId(), newsId, content);
                }else{
                    presenter.shareNews(VisitorLogin.getVisitorLogin().getUserId(), newsId, content);
                }
                // Stores the chosen platform content so updateShare can pass it to shareTo.
                shareContent = content;
            }
        });
        shareDialog.show();
    }

    /**
     * 返回键 切换布局
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这里重写返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && isViewVisible(bottomToolbarWriteComment)){
            bottomToolbarWriteComment.clearFocus();
            hideViews(bottomToolbarWriteComment);
            showView(bottomToolbar);
            return true;
        }

        EventBus.getDefault().post(CommentEvent.THUMB_UP);

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享登录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library, which needs them to finish platform login and
        // share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
