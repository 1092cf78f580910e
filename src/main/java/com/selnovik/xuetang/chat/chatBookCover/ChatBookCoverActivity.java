/*
 * Screen that shows one book's cover, title, author, popularity and summary, and opens the reader
 * from there. initData reads the bookId extra, attaches the activity to the injected presenter and
 * asks it to load the cover, passing a user id when someone is logged in. The presenter answers
 * through showBookCover. The read button is hidden in initViews and shown only after a load with
 * status 200. onDestroy detaches the presenter.
 */
package com.selnovik.xuetang.chat.chatBookCover;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.TimeFormatter;
import com.selnovik.xuetang.webView.WebUrls;

import java.util.HashMap;

import javax.inject.Inject;

public class ChatBookCoverActivity extends BaseActivity implements ChatBookCoverContract.View2 {
    @Bind(R.id.bookCover)
    ImageView imgBookCover;
    @Bind(R.id.imageBack)
    ImageView imageBack;
    @Bind(R.id.tvBookName)
    TextView tvBookName;
    @Bind(R.id.tvAuthor)
    TextView tvAuthor;
    @Bind(R.id.tvClickNum)
    TextView tvClickNum;
    @Bind(R.id.tvDes)
    TextView tvDes;
    @Bind(R.id.startRead)
    LinearLayout startRead;
    @Inject
    ChatBookCoverPresenter presenter;
    /**
     * Set only in showBookCover; startRead reads its name and id, so it has to be non-null before
     * the read button becomes visible.
     */
    ChatBookCover chatBook;
    private String bookId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        // Android requires requestWindowFeature before the content view is set, so these calls
        // rely on getLayoutId being read before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_chat_book_cover;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        DaggerChatBookCoverComponent.builder()
                .setBaseComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        bookId = getIntent().getStringExtra("bookId");
        presenter.attachView(this);
        // Stays null for a guest, and the request is then sent with a null userId.
        String userId = null;
        if (UserLogin.hasLogin()) {
            UserLogin userLogin = UserLogin.getUserLogin();
            userId = userLogin.getUserId();
        }

        presenter.loadBookCover(userId, bookId);
    }

    @Override
    protected void initViews() {
        // The read button stays hidden until the book cover has loaded
        hideViews(new View[]{startRead});
    }

    @OnClick(R.id.imageBack)
    public void imageBack() {
        finish();
    }

    @OnClick(R.id.startRead)
    public void startRead() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        // The web page gets the book's name as its title and the book's id, plus the bookId from
        // the intent; the cover screen then closes.
        ActivityNavigator.getInstance().openWebViewNoTitle(this, chatBook.name, WebUrls.getStoryBookUrl(), chatBook.id, params, true);
        finish();
    }

    @Override
    public void showBookCover(ChatBookCover bookCover) {
        // A response with any status other than 200 leaves the screen unchanged and the read
        // button hidden.
        if (bookCover.status == 200) {
            try {
                // Stored before the button is shown, so a tap on the button cannot reach startRead
                // with a null chatBook.
                chatBook = bookCover;
                showView(startRead);
                Glide.with(this).load(bookCover.cover).asBitmap().centerCrop().placeholder(R.drawable.img_bg_book_cover).error(R.drawable.img_bg_book_cover)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgBookCover);
                tvBookName.setText(bookCover.name);
                tvAuthor.setText(bookCover.allonym);
                tvClickNum.setText(TimeFormatter.formatPopularity(bookCover.clickNum));
                tvDes.setText(bookCover.summary);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }
}
