/*
 * Reads the book passed in the launching intent and puts FansNewFragment into the activity's
 * container. The book's name and id stay in fields on this activity. The fragment casts its host
 * to this class and reads bookId when it requests fans.
 */
package com.selnovik.xuetang.fansNew;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;

public class FansNewActivity extends BaseActivity {

    protected BookDetail bookDetail;
    protected String bookName;
    /**
     * Stays 0 when neither extra is present, because the fragment requests fans for whatever value
     * this holds.
     */
    protected int bookId;
    private BookShelf bookShelf;

    BaseFragment fragment = null;

    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
            bookName = bookDetail.getBookName();
            bookId = bookDetail.getBookId();
        }
        // When both extras are present, the shelf entry is read second, so its name and id win.
        // Integer.parseInt throws NumberFormatException if the shelf id is not a decimal integer.
        if (getIntent().getSerializableExtra("bookShelf") != null) {
            bookShelf = (BookShelf) getIntent().getSerializableExtra("bookShelf");
            bookName = bookShelf.getBookName();
            bookId = Integer.parseInt(bookShelf.getBookId());
        }
        initFragment();
    }

    protected void initFragment() {
        fragment = new FansNewFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.container, fragment);
        // commitAllowingStateLoss commits even after the activity has saved its state, accepting
        // that this transaction may be dropped if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_new;
    }
}
