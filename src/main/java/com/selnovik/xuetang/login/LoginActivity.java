/*
 * Hosts the two login methods, password and verification code, as tabs over a ViewPager, opening
 * on the verification-code tab. initViews reads the caller's target class name, phone number and
 * parameter map from the intent; the hosted fragments read these package-visible fields through
 * their activity when they log in and continue to the target screen. initData builds the fragment
 * and title lists in matching order, hands them to the adapter and links the tabs to the pager.
 */
package com.selnovik.xuetang.login;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.base.TabPagerAdapter;
import com.selnovik.xuetang.manager.IndicatorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index into fragments: 0 is password login, 1 is verification-code login, so the screen
     * starts on the code tab.
     */
    private int initialTab = 1;

    /**
     * Name of the activity to open after a successful login; null or empty means nothing further
     * is opened.
     */
    String className;
    String phone;//手机号
    Map<String, Object> parameter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar, true, getResources().getString(R.string.phone_login));
        className = getIntent().getStringExtra("className");//接入类名
        phone = getIntent().getStringExtra("phone");//手机号
        // Unchecked cast of the extra; it stays null when the caller passed no map.
        parameter = (Map<String, Object>)getIntent().getSerializableExtra("parameter");//参数
    }

    @Override
    protected void initData() {
        fragments.add(new PasswordLoginFragment());
        fragments.add(new VerificationCodeLoginFragment());
        tabTitles.add(getResources().getString(R.string.password_login));
        tabTitles.add(getResources().getString(R.string.verification_code_login));
        // Posted so the indicator is adjusted on a later pass of the message queue, after the tabs
        // have been added and laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorManager.getInstance().setIndicator(tabLayout, 50, 50);
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these tabs and recreates them from the adapter, so the
        // adapter's titles decide what is shown.
        for (int i = 0; i < tabTitles.size(); i++) {
            //设置其显示文字：如果 TabLayout 不需要显示 Text，可以不设置
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // fragments and tabTitles must keep the same size and order, since page i pairs the i-th
        // fragment with the i-th title.
        pagerAdapter.setData(fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //将tab和viewpager绑定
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
            }
        });

        // Done after the adapter is attached so the pager has pages to select.
        viewPager.setCurrentItem(initialTab);
    }
}
