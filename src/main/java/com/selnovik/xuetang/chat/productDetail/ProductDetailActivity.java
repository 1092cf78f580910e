/*
 * Reads the AuthorList row from the Intent and asks productPresenter for the story's details by
 * its bookId. Two presenters are attached in initData and detached in onDestroy: productPresenter
 * reports through showProductDetail and the three chapter callbacks, sharePresenter through
 * showBookShare. The detail object last shown is kept for the edit button, and every chapter
 * result triggers a fresh load.
 */
package com.selnovik.xuetang.chat.productDetail;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.BookShare;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookShareContract;
import com.selnovik.xuetang.chat.chatBookShare.ChatBookSharePresenter;
import com.selnovik.xuetang.chat.chatBookShare.DaggerChatBookShareComponent;
import com.selnovik.xuetang.chat.myCreation.AuthorList;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.ShareUtils;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import javax.inject.Inject;

/**
 * One of the author's chat stories, opened from "my creations" with its AuthorList row: cover,
 * name, author and summary, and the ways on to editing the details, managing the roles and
 * sharing the story to WeChat.
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.ProductDetailView,
        ChatBookShareContract.ChatBookShareView {

    @Inject
    ProductDetailPresenter productPresenter;
    @Inject
    ChatBookSharePresenter sharePresenter;

    private AuthorList authorList;
    private ProductDetail productDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Fills both @Inject presenters; they must be set before initData attaches and uses them.
        DaggerChatBookShareComponent.builder().baseComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initData() {
        // The Intent must carry a Serializable AuthorList under "authorList"; without it the
        // bookId read two lines down throws NullPointerException.
        authorList = (AuthorList) getIntent().getSerializableExtra("authorList");
        productPresenter.attachView(this);
        sharePresenter.attachView(this);
        productPresenter.loadProductDetail(authorList.bookId);
    }

    @Override
    protected void initView() {
        // authorList is read here, so initData has to have run before initView.
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, authorList.name);
        findViewById(R.id.btn_edit_info).setOnClickListener(v -> {
            // Taps before the first showProductDetail find productDetail null and do nothing, so
            // the edit screen never opens without details to pass.
            if (productDetail != null) {
                ActivityNavigator.getInstance().openChatBookDetailEdit(this, authorList.bookId, productDetail);
            }
        });
        findViewById(R.id.btn_role_manage).setOnClickListener(
                v -> ActivityNavigator.getInstance().openRoleManage(this, authorList.bookId));
        // A user who is not logged in is sent as an empty user id; the third argument is passed as
        // null.
        findViewById(R.id.btn_share).setOnClickListener(v -> sharePresenter.loadBookShare(
                UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "", authorList.bookId, null, "WECHAT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        productPresenter.detachView();
        sharePresenter.detachView();
    }

    @Override
    public void showProductDetail(ProductDetail detail) {
        // Stored so the edit button can pass the latest details; each reload started by showResult
        // replaces it.
        productDetail = detail;
        ((TextView) findViewById(R.id.txt_book_name)).setText(detail.bookName);
        ((TextView) findViewById(R.id.txt_author)).setText(detail.author);
        ((TextView) findViewById(R.id.txt_summary)).setText(detail.summary);
        Glide.with(this).load(detail.bookImage).into((ImageView) findViewById(R.id.img_cover));
    }

    @Override
    public void showBookShare(BookShare bookShare) {
        // Sends the reply's content and shareUrl to the "WECHAT" channel, the same channel the
        // share button asked for.
        ShareUtils.getInstance().share(this, "WECHAT", bookShare.content, bookShare.shareUrl);
    }

    @Override
    public void showChapterDelete(BookChapterDelete delete) {
        // Delete, commit and title-edit replies all take the same path through showResult.
        showResult(delete);
    }

    @Override
    public void showChapterCommit(BookChapterCommit commit) {
        showResult(commit);
    }

    @Override
    public void showChapterTitleEdit(BookChapterTitleEdit bookChapterTitleEdit) {
        showResult(bookChapterTitleEdit);
    }

    /** Shows the server's message and reloads the story. */
    private void showResult(BaseBean result) {
        new MessageDialog(this).setMessage(result.message).show();
        // The reload ends in showProductDetail, which redraws the screen and replaces
        // productDetail.
        productPresenter.loadProductDetail(authorList.bookId);
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }
}
