package com.iyoo.framework;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.iyoo.framework.utils.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.tortalor.baselayer.rxbus.RxBus;
import com.tortalor.baselayer.rxbus.RxManager;

/**
 * Base of the framework's screens. onCreate sets the layout of getLayoutId, calls initContentView
 * and initView (where a screen may set its own layout), sets up the status bar, then calls
 * initEvent, initData and initListener, in this order. rxManager's registrations end in onDestroy.
 */
public abstract class BaseUI extends AppCompatActivity {

    protected RxManager rxManager = new RxManager();
    protected RxBus eventBus = RxBus.getInstance();
    /**
     * True while the screen is not in front.
     */
    protected boolean paused;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMKV.initialize(this);
        ActivityUtils.add(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initContentView();
        initView();
        initImmersionBar();
        initEvent();
        initData();
        initListener();
    }

    /**
     * The layout set as content before initContentView; 0 when the screen sets its own.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initContentView() {
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    /**
     * Whether the status bar is set up for this screen.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Whether the view of getImmersionViewId is padded below the status bar.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected int getToolbarId() {
        return 0;
    }

    protected int getImmersionViewId() {
        return getToolbarId();
    }

    /**
     * Whether back may close this screen.
     */
    protected boolean canGoBack() {
        return true;
    }

    private void initImmersionBar() {
        if (!isImmersionBarEnabled()) return;
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        View titleBar = getImmersionViewId() != 0 ? findViewById(getImmersionViewId()) : null;
        if (isToolbarEnabled() && titleBar != null) immersionBar.titleBar(titleBar);
        immersionBar.init();
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Makes the toolbar the action bar; with showBack its home button goes back.
     */
    protected void setupToolbar(Toolbar toolbar, boolean showBack, String title) {
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(showBack);
    }

    protected void setupToolbar(Toolbar toolbar, boolean showBack, int titleRes) {
        setupToolbar(toolbar, showBack, getString(titleRes));
    }

    public void showViews(View... views) {
        for (View view : views) if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hideViews(View... views) {
        for (View view : views) if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * Turns on pull-to-refresh for the layout.
     */
    protected void setupRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    public boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the status bar.
     */
    protected void enableFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void disableFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (canGoBack()) super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        rxManager.clear();
        if (immersionBar != null) immersionBar.destroy();
        ActivityUtils.remove(this);
        super.onDestroy();
    }
}
