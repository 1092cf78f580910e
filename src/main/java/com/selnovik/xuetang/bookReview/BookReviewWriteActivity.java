/*
 * Lets the user write a review for one book and post it through the presenter. initData takes the
 * book id and name from intent extras and attaches the view. initView opens the keyboard and keeps
 * a remaining-characters counter in step with the text. The submit menu action checks the text and
 * login before posting, and onUserCommentSelected closes the screen on success or shows the
 * server's message otherwise.
 */
package com.selnovik.xuetang.bookReview;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bookDetail.BookComment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.KeyboardUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

public class BookReviewWriteActivity extends BaseActivity implements BookReviewContract.View2 {
    @Inject
    BookReviewPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bookReview)
    EditText bookReview;
    @Bind(R.id.textNum)
    TextView textNum;

    /**
     * The book the review is posted for; it stays 0 if neither bookDetail nor bookShelf was
     * passed.
     */
    private int bookId;
    private BookDetail bookDetail;
    private BookShelf bookShelf;
    /**
     * pid, replyId and replyToName are never changed in this class and are sent as empty strings.
     */
    private String pid = "";
    private String replyId = "";
    private String replyToName = "";
    private String bookName;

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
     * bookShelf is read after bookDetail, so its id and name win when both are passed; its id must
     * parse as an int.
     */
    @Override
    protected void initData() {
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

        // Runs even when no extra supplied a name, in which case bookName is null.
        setupToolbar(toolbar, true, bookName);
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // Opens the keyboard 100 ms after initView; the null check skips the call if the binder
        // has already cleared bookReview.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bookReview != null)
                    KeyboardUtils.getInstance().showKeyboard(BookReviewWriteActivity.this, bookReview);
            }
        }, 100);
        bookReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 200: typing 150 shows "50/200", and typing 230
                // shows "-30/200".
                int length = 200 - s.length();
                textNum.setText(length + "/200");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_review_write;
    }

    /**
     * Inflates the menu that holds the submit action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_review, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (bookReview != null)
                    KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, bookReview);
                finish();
                return true;
            case R.id.action_submit:
                // Blank text only warns; a logged-in user posts the trimmed text, and a guest has
                // the keyboard hidden and is sent to the login screen.
                if (TextUtils.isEmpty(bookReview.getText().toString().trim())) {
                    new MessageDialog(this).setMessage(R.string.submit_can_not_null).show();
                } else {
                    if (UserLogin.hasLogin()) {
                        presenter.postUserComment(UserLogin.getUserLogin().getUserId(),
                                String.valueOf(bookId), replyId, pid, replyToName, bookReview.getText().toString().trim(), "");
                        // The screen stays open until onUserCommentSelected reports the result.
                        if (bookReview != null)
                            KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, bookReview);
                    } else {
                        if (bookReview != null)
                            KeyboardUtils.getInstance().hideKeyboard(BookReviewWriteActivity.this, bookReview);
                        ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(BookReviewWriteActivity.class), null);
                    }
                }
                // Every submit branch returns true, so the menu event is consumed here.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When an existing instance receives a new intent, only the keyboard is reopened; the new
     * intent's extras are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bookReview != null)
            KeyboardUtils.getInstance().showKeyboard(BookReviewWriteActivity.this, bookReview);
    }

    /**
     * Only warns when there is no network connection; this screen has no spinner to stop.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * This screen shows no list, so this callback and the other list-related View2 callbacks do
     * nothing.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void onReviewsLoaded(BookComment bookComment) {

    }

    @Override
    public void onThumbUpResult(BaseBean baseBean) {

    }

    /**
     * On status 200 the screen closes and a sticky event is posted, so a subscriber that registers
     * later still receives it.
     */
    @Override
    public void onUserCommentSelected(UserComment userComment) {
        if (userComment.status == 200) {
            finish();
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(BookReview.BOOK_REVIEW_WRIITE);
        } else {
            // Any other status shows the server's message and leaves the text in place for another
            // try.
            new MessageDialog(this).setMessage(userComment.message).show();
        }
    }

    @Override
    public void showReplies(List<BookReply> replies) {

    }

    @Override
    public void onCommentSelected(BookComment.Comment comment) {

    }
}
