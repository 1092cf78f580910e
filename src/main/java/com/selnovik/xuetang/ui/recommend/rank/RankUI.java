/*
 * Opens the ranking screen as an activity with a toolbar, a search button and a tab pager that
 * holds a single RankFragment. The fragment's category id comes from the sex value saved in
 * CacheStore. initView binds the layout, and initListener and initData both use that binding, so
 * it must run first. The screen also listens for a "TIME_OVER" event and shows the login dialog
 * while it is not paused.
 */
package com.selnovik.xuetang.ui.recommend.rank;

import android.databinding.DataBindingUtil;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.adapter.TitledFragmentPagerAdapterAlt;
import com.selnovik.xuetang.binding.RankBinding2;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.BaseUI;

import java.util.ArrayList;
import java.util.List;

public class RankUI extends BaseUI{
    private RankBinding2 binding;
    private TitledFragmentPagerAdapterAlt tabAdapter;
    private int currentTab = 0;
    private List<String> titles = new ArrayList<>();
    private List<BaseFT> fragments = new ArrayList<>();

    @Override
    protected void initListener() {
        // The search icon opens the search screen and records a search-click log event.
        binding.toolbar.searchIcon.setOnClickListener(v -> {
            Navigator.getInstance().openSearch(getActivity(), "");
            LogControlManager.getInstance().insertOrUpdateAppSearchClick();
        });
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar.toolbar, true, R.string.top_rank);
        onPageTurnEnd();

        // The dialog is shown only when the activity is not paused and still available.
        rxManager.on("TIME_OVER", o -> {
            if (!paused) {
                if (getActivity() != null){
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
    }

    private void onPageTurnEnd() {
        int sex = CacheStore.getInstance().getSex();
        // The cached sex value, turned into a string, becomes the category id passed down to every
        // ranking child, under the tab titled with the male string.
        fragments.add(RankFragment.newInstance(String.valueOf(sex)));
        titles.add(getString(R.string.male));

        tabAdapter = new TitledFragmentPagerAdapterAlt(getSupportFragmentManager());
        tabAdapter.setData(fragments, titles);
        binding.vpRank.setAdapter(tabAdapter);
        // currentTab stays 0 here, so the pager opens on its only tab.
        binding.vpRank.setCurrentItem(currentTab);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
