/*
 * Shows a user's home page for the BookReply passed in the launching intent. The activity gets its
 * presenter injected through UserHomeComponentImpl, attaches itself as the presenter's view, and
 * asks it to load that user's data by id. The presenter calls back with showUserHome on success
 * and showContent on error. The view fields are filled by the matching view binder.
 */
package com.selnovik.xuetang.userHome;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookReview.BookReply;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import javax.inject.Inject;

public class UserHomeActivity extends BaseActivity implements UserHomeContract.View2 {

    @Inject
    UserHomePresenter presenter;

    @Bind(R.id.imageBack) ImageView imageBack;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.imageCover) ImageView imageCover;
    @Bind(R.id.author) TextView author;
    @Bind(R.id.vip) TextView vip;
    private BookReply bookReply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void initData() {
        // The intent must carry a serializable BookReply under the key "bookReply", because the
        // next lines read its user id without a check.
        if(getIntent().getSerializableExtra("bookReply") != null) {
            bookReply = (BookReply) getIntent().getSerializableExtra("bookReply");
        }
        initToolbar(toolbar, true, "ID" + bookReply.getUserId());
        // Attaching before loading gives the presenter a view to call back when the response
        // arrives.
        presenter.attachView(this);
        presenter.loadUserHome(bookReply.getUserId());
    }

    @Override
    protected void configViews() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        UserHomeComponentImpl.builder()
                .setBaseComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // This is reached from the presenter's error path. A dialog appears only when the device
        // reports no connection; otherwise nothing is shown.
        if(!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(UserHomeActivity.this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showUserHome(UserHome userHome) {
        // The same avatar URL is loaded twice: center-cropped into the back image, then
        // circle-transformed into the cover, each with a placeholder and full disk caching.
        Glide.with(this)
                .load(userHome.getAvatar())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageBack);
        Glide.with(this)
                .load(userHome.getAvatar())
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(this))
                .into(imageCover);
        author.setText(userHome.getNickname());
        vip.setText(userHome.getLevel());
    }
}
