/*
 * Lets the user write a new review of a book and submit it through the same presenter contract as
 * the reply page. initData takes the book id and name from the bookDetail or bookShelf extra and
 * creates the presenter. initView opens the keyboard and keeps a remaining-characters counter out
 * of 200. The menu's submit item checks input, login and connection before calling submitComment.
 * A 200 status closes the screen, and other statuses show the server's message.
 */
package com.selnovik.xuetang.book.component.activity.review;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookCommentModel;
import com.selnovik.xuetang.book.component.activity.model.BookDetailModel;
import com.selnovik.xuetang.book.component.activity.model.BookReplyModel;
import com.selnovik.xuetang.book.component.activity.model.BookShelfModel;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.book.component.databinding.ActivityBookReviewWriteBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.ConnectionUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;
import java.util.Map;

/**
 * 写评论
 */
public class BookReviewWriteActivity extends BaseAppActivity implements BookReviewContract.View {

    ActivityBookReviewWriteBinding binding;

    BookReviewPresenter presenter;

    private BookDetailModel bookDetail;//跳转传递过来的参数
    private BookShelfModel bookShelf;
    private String bookName;


    /**
     * Stays 0 when neither book extra is present.
     */
    private int bookId;
    /**
     * pid, sourceType and sourceId are never reassigned here, so submits send them as empty
     * strings, passed in the order sourceType, pid, sourceId.
     */
    private String pid = "";
    private String sourceType = "";
    private String sourceId = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_review_write);
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetailModel) getIntent().getSerializableExtra("bookDetail");
            bookId = bookDetail.getBookId();
            bookName = bookDetail.getBookName();
        }
        // Checked second, so a bookShelf extra overrides bookDetail; parseInt throws if its id is
        // not numeric.
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelfModel) getIntent().getSerializableExtra("bookShelf");
            bookId = Integer.parseInt(bookShelf.getBookId());
            bookName = bookShelf.getBookName();
        }

        initToolbar(binding.toolbar, true, bookName);
        // Created after the extras are read, since nothing here uses it before submit.
        presenter = new BookReviewPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // Opens the keyboard 100 ms after setup rather than immediately.
        new Handler().postDelayed(() -> {
            if (null != binding.contentEdit) {
                KeyboardUtils.getInstance().showKeyboard(BookReviewWriteActivity.this, binding.contentEdit);
            }
        }, 100);

        binding.contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain; if the field accepts more than 200, the count
                // goes negative, e.g. 205 characters give "-5/200".
                int count = 200 - s.length();
                binding.countView.setText(String.valueOf(count + "/200"));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_review, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (null != binding.contentEdit) {
                KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, binding.contentEdit);
            }
            finish();
            return true;
        } else if (id == R.id.action_submit) {
            // Text that is empty after trimming shows a dialog and keeps the screen open.
            if (TextUtils.isEmpty(binding.contentEdit.getText().toString().trim())) {
                (new MessageDialog(this)).setMessage(R.string.submit_can_not_null).show();
                return true;
            }
            if (UserLogin.hasLogin()) {
                // Without a connection no request is sent, but the keyboard is still hidden and
                // the screen stays open.
                if (ConnectionUtils.isConnected(this)) {
                    presenter.submitComment(UserLogin.getUserLogin().getUserId(), String.valueOf(bookId), sourceType, pid, sourceId, binding.contentEdit.getText().toString().trim(), "");
                }
                if (null != binding.contentEdit) {
                    KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, binding.contentEdit);
                }
            } else {
                if (null != binding.contentEdit) {
                    KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, binding.contentEdit);
                }
                // A logged-out user is sent to BookRouter route 6 after the keyboard is hidden.
                BookRouter.getInstance().open((Context) BookReviewWriteActivity.this, 6, (Map) null);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only re-shows the keyboard; the new intent's extras are not read here.
        super.onNewIntent(intent);
        /** 自动弹出键盘 */
        if (null != binding.contentEdit) {
            KeyboardUtils.getInstance().showKeyboard(BookReviewWriteActivity.this, binding.contentEdit);
        }
    }

    @Override
    public void onRequestFailed() {
        // A dialog appears only when no network is available; other failures are silent.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            (new MessageDialog(this)).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onSubmitResult(BaseBean baseBean) {
        // Status 200 closes the screen; any other status shows the server's message and keeps the
        // text for another try.
        if (baseBean.status == 200) {
            BookReviewWriteActivity.this.finish();
            EventTracker.onEvent("book_review_wriite", "");
        }else {
            (new MessageDialog(this)).setMessage(baseBean.message).show();
        }
    }

    @Override
    public void onActionResult(BaseBean baseBean) {
    }

    /**
     * This screen has no spinner, list or header, so these contract callbacks are left empty.
     */
    @Override
    public void onRequestFinished() {
    }

    @Override
    public void showReplies(List<BookReplyModel> list) {
    }

    @Override
    public void showComments(BookCommentModel bookCommentModel) {
    }
    @Override
    public void showComment(BookCommentModel.Comment comment) {
    }
}
