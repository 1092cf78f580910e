/*
 * Shows a book's cover, author, counts and chapter list, opens a chapter in a web view, and shares
 * the book. setupComponent injects three presenters, and initView attaches this screen to all
 * three before starting the detail request. The directory presenter answers through
 * showBookDetail, which renders the data or shows the server's message. A share tap settles a user
 * id from the logged-in user, an existing visitor login, or a new visitor login whose success
 * resumes the flow; picking a platform requests share data, which showBookShare passes to the
 * dialog.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookShareContract;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.DaggerChatBookShareComponent;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.visitorLogin.DaggerVisitorLoginComponent;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.visitorLogin.VisitorLoginContract;
import com.selnovik.xuetang.visitorLogin.VisitorLoginPresenter;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.share.ShareDialog;
import com.tortalor.baselayer.share.WebShare;
import com.tortalor.baselayer.utils.DeviceUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.StringUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChatBookDirectoryActivity extends BaseActivity implements
        ChatBookDirectoryContract.ChatBookDirectoryView,ChatBookShareContract.ChatBookShareView, VisitorLoginContract.View2{

    @Inject
    ChatBookDirectoryPresenter chatBookDirectoryPresenter;
    @Inject
    ChatBookSharePresenter chatBookSharePresenter;
    @Inject
    VisitorLoginPresenter visitorLoginPresenter;

    /**
     * Read from the "bookId" intent extra in initView and used by the detail request, chapter
     * clicks and share requests; it is null when the extra is absent.
     */
    private String bookId;
    @Bind(R.id.bookCover)ImageView bookCover;
    @Bind(R.id.bookName)TextView bookName;
    @Bind(R.id.authorPortrait)ImageView authorPortrait;
    @Bind(R.id.author)TextView author;
    @Bind(R.id.chatBookReviewNum)TextView chatBookReviewNum;
    @Bind(R.id.chatBookPraiseNum)TextView chatBookPraiseNum;
    @Bind(R.id.chatBookRewardNum)TextView chatBookRewardNum;
    @Bind(R.id.chatBookDirectoryNum)TextView chatBookDirectoryNum;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;

    ChatBookDirectoryAdapter adapter;
    ShareDialog shareDialog;
    /**
     * userId is set by clickShare or onLoginSuccess just before the share dialog opens. comment
     * keeps the platform last picked in that dialog and is passed to shareTo when the share data
     * arrives.
     */
    String userId,comment;

    /**
     * Each presenter is detached when the screen is destroyed, and the null checks skip any field
     * that injection left unset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatBookDirectoryPresenter != null) {
            chatBookDirectoryPresenter.detachView();
        }
        if (chatBookSharePresenter != null) {
            chatBookSharePresenter.detachView();
        }
        if (visitorLoginPresenter != null) {
            visitorLoginPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_book_directory;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // This injector already fills all three presenter fields; the two later components are
        // then injected into the same activity.
        ChatBookDirectoryComponentImpl.builder().setBaseComponent(appComponent).build().injectActivity(this);

        DaggerChatBookShareComponent
                .builder()
                .baseComponent(appComponent)
                .build()
                .inject(this);

        DaggerVisitorLoginComponent
                .builder()
                .baseComponent(appComponent)
                .build()
                .injectChatBookDirectoryActivity(this);
    }

    @Override
    protected void initView() {
        bookId = getIntent().getStringExtra("bookId");

        // Attaching comes before setupRecyclerView because that call starts the detail request,
        // whose callbacks go to the attached view.
        chatBookDirectoryPresenter.attachView(this);
        chatBookSharePresenter.attachView(this);
        visitorLoginPresenter.attachView(this);
        setupRecyclerView();
    }
    protected void setupRecyclerView() {
        // Starts with no rows, since BaseQuickAdapter treats null data as an empty list;
        // renderBookDetail appends the chapters later.
        adapter = new ChatBookDirectoryAdapter(null);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span in a vertical staggered grid lays the rows out as a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which holds the ChatBookDirectoryItemBean
                // rows taken from chapterList, so this is the tapped chapter's id.
                String chapterId = ((ChatBookDirectoryItemBean) adapter.getData().get(position)).id;

                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("bookId", bookId);
                paramsMap.put("chapterId", chapterId);
                // The story-book URL goes to the navigator with both ids, so the web view receives
                // the book and the tapped chapter.
                ActivityNavigator.getInstance().openWebViewNoTitle(ChatBookDirectoryActivity.this, null,
                        WebUrls.getStoryBookUrl(), bookId, paramsMap, true);
            }
        });

        // Detail is requested only for a non-empty bookId. The user id is sent for a logged-in
        // user, otherwise null.
        if(!StringUtils2.getInstance().isEmpty(bookId)){
            //加载书籍详情
            chatBookDirectoryPresenter.loadBookDetail(
                    (UserLogin.hasLogin()) ? UserLogin.getUserLogin().getUserId() : null,
                    bookId);
        }
    }

    /**
     * The presenter calls this on a request error. The screen keeps whatever it shows; a dialog
     * appears only when no network is available.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * Called by the presenter when the request stream completes, which happens after every
     * successful detail; doing nothing keeps the rendered detail on screen.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to deliver its share
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBookDetail(ChatBookDirectoryBean bookDetail) {
        // Status 200 counts as success; any other status shows the server's message instead and
        // renders nothing.
        if(200 == bookDetail.status){
            renderBookDetail(bookDetail);
        }else{
            new MessageDialog(this)
                    .setMessage(bookDetail.message)
                    .show();
        }

    }

    @Override
    public void showBookShare(BookShare bookShare) {
        // shareDialog is set by now: loadBookShare is called only from the listener installed in
        // showCommentDialog, after that dialog was assigned.
        if (200 == bookShare.status) {
            
            WebShare webShare = new WebShare(this);
            webShare.setThumbUrl(bookShare.getRoleCover());
            webShare.setTitle(bookShare.getContent());
            webShare.setDescription(bookShare.getDesc());
            webShare.setUrl(bookShare.getShareUrl());
            webShare.share();
            shareDialog.setContent(webShare);
            // comment holds the platform chosen in the dialog, so the share goes to the platform
            // that triggered this request.
            shareDialog.shareTo(comment);
        } else {
            new MessageDialog(this)
                    .setMessage(bookShare.message)
                    .show();
        }
    }

    @Override
    public void onLoginSuccess(VisitorLogin visitorLogin) {
        // On success the visitor login is saved and its user id read back, then the share dialog
        // opens as clickShare would have; any other status leaves the screen unchanged.
        if (visitorLogin.status == 200) {
            visitorLogin.saveVisitorLogin(visitorLogin);
            userId = VisitorLogin.getVisitorLogin().getUserId();
            showCommentDialog();
        }
    }

    /**
     * addData appends, so each response rendered adds its chapters to the list. The directory
     * count uses chapterList.size: for example, 12 chapters fill the chat_directory_num format
     * with "12".
     */
    private void renderBookDetail(ChatBookDirectoryBean chatBookDetailBean){
        Glide.with(this.getApplicationContext()).load(chatBookDetailBean.bookCover)
                .placeholder(R.drawable.placeholder_chat_book_cover)
                .error(R.drawable.placeholder_chat_book_cover)
                .into(bookCover);
        bookName.setText(chatBookDetailBean.bookName);
        Glide.with(this.getApplicationContext()).load(chatBookDetailBean.allonymCover)
                .placeholder(R.drawable.img_default_head_pic)
                .error(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(this))
                .into(authorPortrait);
        author.setText(chatBookDetailBean.allonym);
        // The counts are strings in the bean, so setText shows them as text and does not treat
        // them as resource ids.
        chatBookReviewNum.setText(chatBookDetailBean.commentNumbers);
        chatBookPraiseNum.setText(chatBookDetailBean.thumbupNumbers);
        chatBookRewardNum.setText(chatBookDetailBean.donateNumbers);
        chatBookDirectoryNum.setText(String.format(getString(R.string.chat_directory_num),
                String.valueOf(chatBookDetailBean.chapterList.size())));
        adapter.addData(chatBookDetailBean.chapterList);
    }

    @OnClick(R.id.share)public void clickShare(){
        // A logged-in user's id takes precedence over a visitor id. With neither, a visitor login
        // starts, and onLoginSuccess opens the dialog if it succeeds.
        if(UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
            showCommentDialog();
        }else{
            if(VisitorLogin.hasLogin()){
                userId = VisitorLogin.getVisitorLogin().getUserId();
                showCommentDialog();
            }else{ // 未登录-先以游客身份登录
                visitorLoginPresenter.login(DeviceUtils.getInstance().getDeviceInfo(BaseApplication.getContext()));
            }
        }
    }
    @OnClick(R.id.back)public void clickBack(){
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passes 0 as the enter animation and activity_top_close as this screen's exit; this runs
        // on every finish, including clickBack.
        overridePendingTransition(0, R.anim.activity_top_close);
    }

    private void showCommentDialog(){
        // A new dialog is made on each call and replaces the one held in shareDialog.
        shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.PlatformSelectListener() {
            @Override
            public void onPlatformSelected(String platform) {
                // The third argument is an empty string here; userId and bookId are whatever the
                // fields hold when the platform is picked.
                chatBookSharePresenter.loadBookShare(userId, bookId,"",platform);
                comment = platform;
            }
        });
        shareDialog.show();
    }
}
