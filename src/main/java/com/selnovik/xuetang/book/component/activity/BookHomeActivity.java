/*
 * Runs a book home screen that shows one of three tab fragments (shelf, featured, account) in a
 * single frame layout. It switches tabs by hiding every fragment and then adding or showing the
 * chosen one. `selectedTab` comes from the "tab_book_home" intent extra and picks the first tab
 * shown in `initFragment`; `onNewIntent` reads it again and repeats the step. The shelf and
 * account tabs need a logged-in user, and otherwise route through `BookRouter` with that tab
 * index. Each switch also resets the selected state of the tab icons and labels and logs an
 * analytics event.
 */
package com.selnovik.xuetang.book.component.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.databinding.BookHomeBinding;
import com.selnovik.xuetang.book.component.data.BookRouter;
import com.selnovik.xuetang.bookShelf.BookShelfFragment;
import com.selnovik.xuetang.bookStore.FeaturedFragment;
import com.selnovik.xuetang.main.MyFragment;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BookHomeActivity extends BaseAppActivity {
    private static final String TAG = "BookHomeActivity";
    private BookHomeBinding binding;
    private BookShelfFragment shelfFragment;
    private FeaturedFragment featuredFragment;
    private MyFragment accountFragment;
    /**
     * Tab index: 0 shelf, 1 featured, 2 account. With no intent extra the featured tab opens
     * first.
     */
    private int selectedTab = 1;

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (shelfFragment == null && fragment instanceof BookShelfFragment) {
            shelfFragment = (BookShelfFragment) fragment;
        }
        if (featuredFragment == null && fragment instanceof FeaturedFragment) {
            featuredFragment = (FeaturedFragment) fragment;
        }
        if (accountFragment == null && fragment instanceof MyFragment) {
            accountFragment = (MyFragment) fragment;
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_book_home);
    }

    @Override
    protected void initData() {
        // Falls back to the current value, which is 1 on a fresh start.
        selectedTab = getIntent().getIntExtra("tab_book_home", selectedTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fallback is the tab already showing, so an intent without the extra just shows that
        // tab again.
        selectedTab = intent.getIntExtra("tab_book_home", selectedTab);
        initFragment();
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, "");
        initFragment();
        setTabListeners();
    }

    private void setTabListeners() {
        binding.actionButton.setOnClickListener(v -> BookRouter.getInstance().navigate((Context) this, 0));
        binding.layoutShelf.setOnClickListener(v -> {

            // Not logged in: routes with code 3 and passes shelf index 0 under the same
            // "tab_book_home" key that `initData` and `onNewIntent` read. It returns without
            // changing the tab or `selectedTab`.
            if (!UserLogin.hasLogin()) {
                Map<String, Object> params = new HashMap<>(2);
                params.put("tab_book_home", 0);
                BookRouter.getInstance().navigate(this, 3, params);
                return;
            }

            // `hideAllFragments` commits its own transaction before this one, so the hides are
            // queued ahead of the add or show below.
            hideAllFragments();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created and added only on the first visit. Later visits show the
            // same instance, which keeps its state.
            if (shelfFragment == null) {
                shelfFragment = new BookShelfFragment();
                transaction.add(R.id.frameLayout, shelfFragment);
            } else {
                transaction.show(shelfFragment);
            }
            // Allowing state loss lets a tab switch go through even after the activity has saved
            // its state, at the cost of that change not being restored.
            transaction.commitAllowingStateLoss();

            binding.imgShelf.setSelected(true);
            binding.txtShelf.setSelected(true);

            // Recorded so a later intent without the extra keeps this tab.
            selectedTab = 0;

            MobclickAgent.onEvent(this, "shuchengshujia");

        });

        binding.layoutFeatured.setOnClickListener(v -> {
            hideAllFragments();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (featuredFragment == null) {
                featuredFragment = new FeaturedFragment();
                transaction.add(R.id.frameLayout, featuredFragment);
            } else {
                transaction.show(featuredFragment);
            }
            transaction.commitAllowingStateLoss();

            binding.imgFeatured.setSelected(true);
            binding.txtFeatured.setSelected(true);

            selectedTab = 1;

            MobclickAgent.onEvent(this, "shuchengshouye");

        });

        binding.layoutAccount.setOnClickListener(v -> {
            // Same login gate as the shelf tab, but it passes index 2 so the account tab is the
            // one requested.
            if (!UserLogin.hasLogin()) {

                Map<String, Object> params = new HashMap<>(16);
                params.put("tab_book_home", 2);
                BookRouter.getInstance().navigate(this, 3, params);
                return;
            }

            hideAllFragments();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (accountFragment == null) {
                accountFragment = new MyFragment();
                transaction.add(R.id.frameLayout, accountFragment);
            } else {
                transaction.show(accountFragment);
            }
            transaction.commitAllowingStateLoss();

            binding.imgAccount.setSelected(true);
            binding.txtAccount.setSelected(true);

            selectedTab = 2;

            MobclickAgent.onEvent(this, "shuchengzhanghu");

        });

    }

    /**
     * Builds the initial or requested tab from `selectedTab`. The hide transaction inside
     * `hideAllFragments` is committed before this one, so existing fragments are hidden before the
     * chosen one is added or shown.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideAllFragments();

        LogUtils.getInstance().debug(TAG, "initFragment:position = " + selectedTab);

        // Example: an intent with "tab_book_home" = 2 reaches case 2, which creates `MyFragment`
        // if needed and selects the account icon and label.
        switch (selectedTab) {
            case 0:
                if (shelfFragment == null) {
                    shelfFragment = new BookShelfFragment();
                    transaction.add(R.id.frameLayout, shelfFragment);
                } else {
                    transaction.show(shelfFragment);
                }
                binding.txtShelf.setSelected(true);
                binding.imgShelf.setSelected(true);

                MobclickAgent.onEvent(this, "shuchengshujia");

                break;
            case 1:
                if (featuredFragment == null) {
                    featuredFragment = new FeaturedFragment();
                    transaction.add(R.id.frameLayout, featuredFragment);
                } else {
                    transaction.show(featuredFragment);
                }
                binding.txtFeatured.setSelected(true);
                binding.imgFeatured.setSelected(true);

                MobclickAgent.onEvent(this, "shuchengshouye");

                break;
            case 2:
                if (accountFragment == null) {
                    accountFragment = new MyFragment();
                    transaction.add(R.id.frameLayout, accountFragment);
                } else {
                    transaction.show(accountFragment);
                }
                binding.imgAccount.setSelected(true);
                binding.txtAccount.setSelected(true);

                MobclickAgent.onEvent(this, "shuchengzhanghu");

                break;
            // Any other index adds nothing and leaves every fragment hidden and every tab
            // unselected.
            default:
                break;
        }

        transaction.commitAllowingStateLoss();

    }

    /**
     * Hides only fragments that already exist; null ones have not been created yet. It deselects
     * all six tab views so each caller only has to select its own pair. `binding` must already be
     * set.
     */
    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shelfFragment != null) {
            transaction.hide(shelfFragment);
        }
        if (featuredFragment != null) {
            transaction.hide(featuredFragment);
        }
        if (accountFragment != null) {
            transaction.hide(accountFragment);
        }
        transaction.commitAllowingStateLoss();

        binding.txtShelf.setSelected(false);
        binding.imgShelf.setSelected(false);

        binding.txtFeatured.setSelected(false);
        binding.imgFeatured.setSelected(false);

        binding.imgAccount.setSelected(false);
        binding.txtAccount.setSelected(false);
    }

}
