/*
 * Hosts two tabs in a view pager: a recently read book list and a talk list. The toolbar's delete
 * action clears whichever list is selected. Dagger injects the presenter, and initToolbar attaches
 * it. The tab listener keeps currentTab in step with the pager, and onOptionsItemSelected uses
 * currentTab to pick both the confirm dialog and the presenter call. The presenter reports back
 * through showClean or showResult. Each shows a message and, on status 200, posts
 * RecentlyReadEvent or RecentlyTalkEvent on EventBus.
 */
package com.selnovik.xuetang.recentlyRead;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.bookShelf.RecentlyReadBookShelf;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.manager.IndicatorManager;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.tortalor.baselayer.widget.message.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RecentlyReadActivity extends BaseActivity implements RecentlyContract.View2 {

    @Inject
    RecentlyReadPresenter presenter;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private RecentlyPagerAdapter pagerAdapter;
    /**
     * Parallel lists: index i of titles labels index i of fragments, so index 0 is the book
     * fragment and index 1 the talk fragment.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Position of the selected tab, 0 for books and 1 for talk. The delete action branches on it,
     * and any other value makes that action show nothing.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the recently-read component on top of the app component and injects presenter.
        // This must run before initToolbar, which dereferences presenter.
        DaggerRecentlyReadComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectActivity(RecentlyReadActivity.this);
    }

    @Override
    protected void initToolbar() {
        // Attaching here lets the presenter call back into this activity's show methods.
        presenter.attachView(RecentlyReadActivity.this);
        setupToolbar(toolbar, true, getResources().getString(R.string.recently_read));
    }

    @Override
    protected void initTabs() {
        fragments.add(new RecentlyReadBookFragment());
        fragments.add(new RecentlyTalkFragment());

        titles.add(getString(R.string.recently_read_book));
        titles.add(getString(R.string.recently_read_chat));
        // Posted to the tab layout's queue, so the indicator is set on the main thread after
        // initTabs returns, once the tabs added below exist.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorManager.getInstance().setIndicator(mTabLayout, 50, 50);
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(titles.get(i));
            mTabLayout.addTab(tab);
        }
        pagerAdapter = new RecentlyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager links tab taps and page swipes in both directions, so either one
        // moves the other.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Records the chosen position so the delete action knows which list to clear. For example,
        // tapping the second tab sets currentTab to 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.setOffscreenPageLimit(0);
        // currentTab is still 0 on first setup, so the pager opens on the book list.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    public void showContent() {
        // Only warns when the network is unavailable. With a connection this shows nothing.
        if (!NetworkUtils.getInstance().isNetworkAvailable(RecentlyReadActivity.this)) {
            new MessageDialog(RecentlyReadActivity.this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRecentlyReadList(List<RecentlyReadBookShelf> list) {

    }

    @Override
    public void showReadLogs(List<RecentlyReadBookShelf> logs) {

    }

    @Override
    public void showClean(RecentlyReadClean cleanStatus) {
        // Status 200 counts as success: it shows clear_success and posts RecentlyReadEvent, which
        // RecentlyReadBookFragment handles by reloading from page 1. Any other status shows the
        // bean's own message text.
        if (cleanStatus.status == 200) {
            new MessageDialog(RecentlyReadActivity.this)
                    .setMessage(R.string.clear_success)
                    .show();
            EventBus.getDefault().post(new RecentlyReadEvent());
        } else {
            new MessageDialog(RecentlyReadActivity.this)
                    .setMessage(cleanStatus.message)
                    .show();
        }
    }

    @Override
    public void showResult(BaseBean clean) {
        // Same pattern as showClean, but for the talk tab's clear: status 200 posts
        // RecentlyTalkEvent, and any other status shows the bean's message.
        if (clean.status == 200) {
            new MessageDialog(RecentlyReadActivity.this)
                    .setMessage(R.string.clear_success)
                    .show();
            EventBus.getDefault().post(new RecentlyTalkEvent());
        } else {
            new MessageDialog(RecentlyReadActivity.this)
                    .setMessage(clean.message)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_delete is handled here, and it returns true after showing a dialog. Every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Tab 0 clears the book log. The confirm button calls cleanReadLog with the user
                // id parsed to an int, so getUserId must hold a decimal integer or parseInt throws
                // NumberFormatException.
                if (currentTab == 0) {
                    new AlertDialogBuilder(RecentlyReadActivity.this)
                            .setTitle(R.string.clear_recently_read)
                            .setMessage(R.string.clear_hint)
                            .setGravity(19)
                            .setNegativeButton(R.string.quxiao, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.cleanReadLog(Integer.parseInt(UserLogin.getUserLogin().getUserId()));
                                }
                            })
                            .show();
                } else if (currentTab == 1) {
                    // Tab 1 clears the talk log. Its confirm button passes the user id to
                    // cleanBookReadLog as the raw string, with an empty string as the second
                    // argument.
                    new AlertDialogBuilder(RecentlyReadActivity.this)
                            .setTitle(R.string.clear_recently_talk)
                            .setMessage(R.string.clear_hint_talk)
                            .setGravity(19)
                            .setNegativeButton(R.string.quxiao, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.cleanBookReadLog(UserLogin.getUserLogin().getUserId(), "");
                                }
                            })
                            .show();
                }
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_delete items to the toolbar. Returning true makes Android display the
        // menu.
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }
}
