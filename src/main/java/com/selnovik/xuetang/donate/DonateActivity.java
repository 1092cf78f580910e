/*
 * Hosts two donation tabs, money and coin, for one book. It reads the book passed in by the
 * previous screen and gives both fragments the same argument bundle. A TabLayout is wired to a
 * ViewPager through DonatePagerAdapter so the selected tab and the visible page move together.
 * Injection runs through the component built in injectComponent and fills donatePresenter.
 */
package com.selnovik.xuetang.donate;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.bookShelf.BookShelf;
import com.selnovik.xuetang.manager.IndicatorManager;
import com.selnovik.xuetang.webView.PaymentPresenter;
import com.selnovik.xuetang.webView.WebViewComponentImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DonateActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private DonatePagerAdapter pagerAdapter;
    /**
     * tabTitles and fragments are parallel lists, so entry i of each belongs to tab i and the
     * order of the add calls below decides the tab order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the pager first opens on the money page; the tab listener updates it on each
     * selection.
     */
    private int currentTabIndex = 0;
    @Inject
    PaymentPresenter donatePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the WebViewComponentImpl component on top of the app-wide component and uses it
        // to fill the @Inject field of this activity.
        WebViewComponentImpl.builder().setBaseComponent(appComponent).build().injectDonateActivity(this);
    }

    @Override
    protected void initToolbar() {
        setupToolbar(toolbar, true, getResources().getString(R.string.toJoinIn));
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar, true, getResources().getString(R.string.toJoinIn));
        // 上一个页面传来的书籍数据
        Intent intent = getIntent();
        // An extra that was not put on the intent comes back as null, so either or both of these
        // may be null.
        BookShelf bookShelf = (BookShelf) intent.getSerializableExtra("bookShelf");
        BookDetail bookDetail = (BookDetail) intent.getSerializableExtra("bookDetail");
        Bundle bundle = new Bundle();
        // bookDetail wins when both extras are present. When neither is present the bundle stays
        // empty and the fragments get no book.
        if (bookDetail != null) {
            bundle.putSerializable("bookDetail", bookDetail);
        } else if (bookShelf != null) {
            bundle.putSerializable("bookShelf", bookShelf);
        }
        //金额打赏-fragment
        DonateMoneyFragment moneyFragment = new DonateMoneyFragment();
        // Both fragments are handed the very same Bundle object.
        moneyFragment.setArguments(bundle);
        fragments.add(moneyFragment);

        //金币-fragment
        DonateCoinFragment coinFragment = new DonateCoinFragment();
        coinFragment.setArguments(bundle);
        fragments.add(coinFragment);


        tabTitles.add(getString(R.string.donate_money));
        tabTitles.add(getString(R.string.donate_coin));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Posting defers the indicator setup to a later pass of the main thread's message queue,
        // after the setup code below has run.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // 设置指示器
                IndicatorManager.getInstance().setIndicator(mTabLayout, 50, 50);
            }
        });
        // These tabs are temporary, because setupWithViewPager further down rebuilds the tabs from
        // the adapter's page titles.
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }


        pagerAdapter = new DonatePagerAdapter(getSupportFragmentManager());


        // The adapter gets both parallel lists before it is attached, so the pager and the tabs
        // see two pages from the start.
        pagerAdapter.setItems(fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Keeps currentTabIndex equal to the position of the last selected tab.
                currentTabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // ViewPager raises any limit below 1 to 1, so with only two pages both fragments stay
        // alive side by side.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setCurrentItem(currentTabIndex);
    }

}
