/*
 * Hosts the fans screen. It reads the book from the launching intent, puts the book's name in the
 * toolbar, and shows a pager holding one DonateFragment. bookId and bookName are kept on the
 * activity so that fragments can read them. FansFragment casts its host to this class to get
 * bookId.
 */
package com.selnovik.xuetang.fans;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;

import java.util.ArrayList;
import java.util.List;

/**
 * { 粉丝页面 }
 *
 */

public class FansActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    protected String bookName;
    protected int bookId;

    private FansPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    private BookShelf bookShelf;
    protected BookDetail bookDetail;
    private int targetItem=0;

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutId();
        ButterKnife.bind(this);
    }

    @Override
    protected void loadIntentData() {

        // targetItem defaults to page 0 when the intent carries no such extra.
        targetItem = getIntent().getIntExtra("targetItem", 0);
        if (getIntent().getSerializableExtra("bookDetail") != null) {
            bookDetail = (BookDetail) getIntent().getSerializableExtra("bookDetail");
            bookName = bookDetail.getBookName();
            bookId = bookDetail.getBookId();
        }

        // This check runs after the bookDetail one, so if both extras are present the shelf entry
        // wins: its name and id overwrite the values just taken from bookDetail. Its id is stored
        // as a string, so it is parsed here, and a non-numeric value throws NumberFormatException.
        if (getIntent().getSerializableExtra("bookShelf")!=null){
            bookShelf= (BookShelf) getIntent().getSerializableExtra("bookShelf");
            bookName=bookShelf.getBookName();
            bookId= Integer.parseInt(bookShelf.getBookId());
        }

        // With neither extra present, the title is null and bookId stays 0.
        setupToolbar(toolbar, true, bookName);

    }

    @Override
    protected void initViews() {

        fragments.add(new DonateFragment());

        pagerAdapter = new FansPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(targetItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }
}
