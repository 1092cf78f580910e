/*
 * Hosts the ranking screen: a ViewPager with one TypeFragment tab per rank type, and a toolbar
 * menu to choose the period. Rank types come from AppSettingsStore when cached. Otherwise
 * RankingPresenter loads them and calls back showRankTypes, which builds the same pager. Choosing
 * day, week or month posts a DayTypeEvent through EventBus, and each subscribed TypeFragment
 * reloads. Reselecting a tab scrolls that tab's list back to the top.
 */
package com.selnovik.xuetang.ranking;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookRankingActivity extends BaseActivity implements RankingContract.RankingView {

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.main_content)
    CoordinatorLayout mCoordinatorLayout;
    @Inject
    RankingPresenter presenter;

    /**
     * Read from the intent and used only as the starting tab index for setCurrentItem, not as a
     * rank-type value.
     */
    private int rankType;
    /**
     * Period code: 1 day, 2 week, 3 month, matching the menu switch. The intent default is 1.
     */
    private int dayType;
    /**
     * Stays null until initData or showRankTypes builds it. The list index matches the tab
     * position, which onTabReselected relies on.
     */
    private ArrayList<TypeFragment> fragments = null;

    @Override
    protected int getLayoutId() {

        return R.layout.main_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar, true, getResources().getString(R.string.ranking));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {

        // Builds the ranking component from the app component and fills the @Inject presenter
        // field.
        DaggerRankingComponent.builder().module(appComponent).build().injectBookRankingActivity(this);
    }

    @Override
    protected void initData() {

        // Attaching first lets the presenter's later showRankTypes callback reach this activity.
        presenter.attachView(this);

        rankType = getIntent().getIntExtra("rankType", 0);
        dayType = getIntent().getIntExtra("dayType", 1);

        List<RankType> bookRankTypeList = AppSettingsStore.getInstance().getBookRankTypes();

        // A null or empty cache falls through to a presenter load. The result arrives in
        // showRankTypes.
        if (bookRankTypeList != null && bookRankTypeList.size() != 0) {
            fragments = new ArrayList<>();
            ArrayList<String> titleArr = new ArrayList<>();
            for (int i = 0; i < bookRankTypeList.size(); i++) {
                // Fragments and titles are filled from the same index, so page i and tab title i
                // describe the same rank type. Every fragment starts with the same dayType.
                fragments.add(TypeFragment.newInstance(bookRankTypeList.get(i).getType(), dayType));
                titleArr.add(bookRankTypeList.get(i).getName());
            }
            RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
            adapter.setData(fragments, titleArr);
            viewPager.setAdapter(adapter);
            // Setting the limit to the tab count keeps every page loaded, so switching tabs does
            // not rebuild the lists.
            viewPager.setOffscreenPageLimit(bookRankTypeList.size());
            // The expression always equals rankType. For example, rankType 2 opens the third tab.
            viewPager.setCurrentItem(rankType == 0 ? 0 : rankType);

        } else {
            presenter.loadRankingTypes();
        }
    }

    @Override
    protected void initViews() {

        // Scrollable mode lets many rank types fit as tabs that scroll sideways.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        //设置tab平均分配
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Works only once fragments is built. The tab position indexes the fragment for
                // that tab.
                TypeFragment fragment = fragments.get(tab.getPosition());
                RecyclerView recyclerView = fragment.getRecyclerView();
                scrollToTop(recyclerView);
            }
        });

    }

    /**
     * Same pager setup as the cached path in initData, used when the rank types come from the
     * presenter.
     */
    @Override
    public void showRankTypes(List<RankType> bookRankTypes) {

        fragments = new ArrayList<>();
        ArrayList<String> titleArr = new ArrayList<>();
        for (int i = 0; i < bookRankTypes.size(); i++) {
            fragments.add(TypeFragment.newInstance(bookRankTypes.get(i).getType(), dayType));
            titleArr.add(bookRankTypes.get(i).getName());
        }
        RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments, titleArr);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(bookRankTypes.size());
        viewPager.setCurrentItem(rankType == 0 ? 0 : rankType);
    }

    /**
     * The activity lists no books itself; each TypeFragment shows its own.
     */
    @Override
    public void showBooks(List<BookRanking> bookRankingList) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showContent() {

        // Reports a missing network in a dialog, and does nothing when the network is up.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }


    /**
     * Serves fragments that were already built. setData must run before the adapter is attached,
     * or getCount reads a null list.
     */
    public class RankingPagerAdapter extends FragmentPagerAdapter {

        private List<TypeFragment> fragments;
        private List<String> titles;

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<TypeFragment> fragments, List<String> titles) {
            this.fragments = fragments;
            this.titles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps the items from being duplicated when the menu is built again.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.toolbar_ranking, menu);

        // exclusive=true makes day, week and month a single choice.
        menu.setGroupCheckable(R.id.group_ranking_setting, true, true);

        LogUtils.getInstance().debug("排行榜", dayType + "");

        // Checks the item for the current dayType. Any value other than 1 to 3 leaves all three
        // unchecked.
        switch (dayType) {
            case 1:
                menu.findItem(R.id.ranking_day).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.ranking_week).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.ranking_month).setChecked(true);
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.ranking_day:

                // Tapping the checked item unchecks it and sends no event. Tapping an unchecked
                // item checks it and passes a DayTypeEvent to EventBus.getDefault().post, the type
                // that TypeFragment.onDayTypeEvent subscribes to.
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DayTypeEvent(1));
                }
                return true;
            // Same toggle as the day item, with period code 2.
            case R.id.ranking_week:

                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DayTypeEvent(2));
                }
                return true;
            // Same toggle as the day item, with period code 3.
            case R.id.ranking_month:

                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DayTypeEvent(3));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * 通过判断当前展示的最大position来立即或者滑回顶部
     */
    private void scrollToTop(RecyclerView rv) {

        // Assumes the StaggeredGridLayoutManager set by TypeFragment.
        // findLastVisibleItemPositions(null) returns one entry per span, and with one span
        // positions[0] is the last visible row.
        int[] positions = ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(null);
        //最后一个可见item的位置小于临界值时平滑滚动回顶部，否则直接瞬间滚动到顶部
        if (positions[0] < 15) {
            // Example: if the last visible row is 8, the list scrolls smoothly. If it is 40, the
            // list jumps straight to the top.
            rv.smoothScrollToPosition(0);
        } else {
            rv.scrollToPosition(0);
        }
    }
}
