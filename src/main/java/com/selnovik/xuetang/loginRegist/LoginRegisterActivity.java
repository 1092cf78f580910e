/*
 * A two-page screen where the user either logs in or registers with a phone number. initViews puts
 * PhoneLoginFragment and PhoneRegisterFragment into a ViewPager whose pages follow the tabs.
 * readIntentExtras stores an optional target class name and parameter map. PhoneLoginFragment
 * reads these fields after a successful login to decide which activity to open next. The back
 * arrow and the back key both finish the screen and record a "back" analytics event. Third-party
 * authorization results are forwarded to UMShareAPI.
 */
package com.selnovik.xuetang.loginRegist;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseFragment;
import com.selnovik.xuetang.base.TabPagerAdapter;
import com.selnovik.xuetang.manager.IndicatorManager;
import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginRegisterActivity extends BaseActivity {

    private static final String TAG = LogUtils.getInstance().getTag(LoginRegisterActivity.class);

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Nothing in this class reassigns this value, so the pager always opens on page 0.
     */
    private int currentPosition = 0;//0:手机登录，1:注册

    /**
     * The fields are package-visible so PhoneLoginFragment can read them after casting its
     * context. A null or empty class name means no activity follows the login.
     */
    String targetClassName;
    Map<String, Object> parameters;


    /**
     * Sets up the status bar colours on a temporary ImmersionBar and destroys it straight away,
     * then returns the layout to inflate.
     */
    @Override protected int getLayoutId() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar()
                .statusBarColor(R.color.white)  //修改状态栏背景色
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.3f)  //状态栏字体为深色，后面的小数为状态栏透明度
                .init();
        immersionBar.destroy();
        return R.layout.activity_login_register;
    }

    /**
     * Builds on the inherited immersionBar and reserves the top_view element as the status bar
     * area.
     */
    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void readIntentExtras() {
        targetClassName = getIntent().getStringExtra("className");
        // This unchecked cast trusts the sender to put a Map under "parameter". If the extra is
        // absent, parameters stays null and the next activity receives a null extra.
        parameters = (Map<String, Object>) getIntent().getSerializableExtra("parameter");
    }

    /**
     * Left empty: nothing is injected into the activity itself. Each fragment builds its own
     * component.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override protected void initViews() {
        setupToolbar(toolbar, true, "");
        // Fragments and titles are added in the same order, so index 0 pairs phone login with its
        // title and index 1 pairs register with its title.
        fragments.add(new PhoneLoginFragment());
        fragments.add(new PhoneRegisterFragment());

        titles.add(getString(R.string.app_phone_login));
        titles.add(getString(R.string.app_phone_register));

        //tab设置指示线宽度
        tabLayout.post(new Runnable() {
            @Override public void run() {
                IndicatorManager.getInstance().setIndicator(tabLayout, 50, 50);
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // The adapter gets both lists. setupWithViewPager then ties the tab strip to the adapter's
        // pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps the pager in step with taps on the tabs. Unselect and reselect need no action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setCurrentItem(currentPosition);//给用户展示该布局
    }

    /**
     * The home arrow finishes the screen, then the call still falls through to super.
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                MobclickAgent.onEvent(this, "back");
                break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returning true consumes the back key, so the default handling does not run a second time
     * after finish.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            MobclickAgent.onEvent(this, "back");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swipe-back is turned off for this screen, so leaving goes only through the back key or the
     * home arrow.
     */
    @Override protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方登录的授权结果需要转交给 UMShareAPI
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
