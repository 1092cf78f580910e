/*
 * Runs a fixed sequence of empty hooks from onCreate and undoes the shared state in onDestroy. The
 * layout comes from getLayoutId, or from layoutId when that returns 0, and then ButterKnife binds
 * the views before the hook groups run. onDestroy dismisses the loading dialog, ends both
 * subscription holders, destroys the ImmersionBar and unbinds the views. Alongside the hooks the
 * class offers toolbar setup with a finishing back button, a loading dialog created on demand,
 * visibility helpers that skip nulls, bar hiding for full-screen screens and keyboard hiding.
 */
package com.selnovik.xuetang.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.selnovik.xuetang.util.LoadingDialog;
import com.selnovik.xuetang.util.rx.ObservableCache;
import com.tortalor.baselayer.rxbus.RxManager;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens. onCreate sets the layout, binds the views, then runs the screen's hooks
 * in this order: status bar, injection (with the AppComponent), toolbar, data (intent extras,
 * presenters, first requests) and views. Each hook has several names in the screens; each screen
 * overrides one of each kind, and the others stay empty.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingView {

    /**
     * Set by initImmersionBar and then again by initStatusBar, so the later assignment is the one
     * kept. It stays null if a screen overrides both, which is why onDestroy checks it.
     */
    protected ImmersionBar immersionBar;
    /** This screen's event subscriptions (CacheStore keys) and requests, ended in onDestroy. */
    protected final ObservableCache rxBus = new ObservableCache();
    /** RxBus registrations and subscriptions of the component screens (main.MainActivity), ended in onDestroy. */
    protected final RxManager rxManager = new RxManager();
    /**
     * Created on the first showLoading and reused after that.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When both getters return 0, no content view is set here, and initContentView or
        // initLayout must provide one.
        int layout = getLayoutId();
        if (layout == 0) {
            layout = layoutId();
        }
        if (layout != 0) {
            setContentView(layout);
        }
        // Both content hooks run before ButterKnife.bind, so views they install get bound too.
        initContentView();
        initLayout();
        // Binding looks the views up in the content set above, so it has to come after
        // setContentView and the content hooks.
        ButterKnife.bind(this);
        initImmersionBar();
        initStatusBar();

        // Every injection hook receives the same application-wide component. These hooks run
        // before the toolbar, data and view hooks, so anything they inject is ready for those.
        AppComponent component = BaseApplication.getInstance().getAppComponent();
        injectComponent(component);
        injectComponents(component);
        injectDependencies(component);
        setupComponent(component);
        setupActivityComponent(component);
        initInjector(component);
        initPresenter(component);
        inject(component);
        onMessageEvent(component);

        initToolbar();
        setupToolbar();

        // Intent extras are read before the presenter hooks and loadData, so the first request can
        // use them.
        readIntentExtras();
        loadIntentData();
        initPresenter();
        initPresenters();
        initInjector();
        attachView();
        attachViews();
        attachPresenters();
        initData();
        loadData();

        // View hooks run last, after presenters and data hooks, so they can use both.
        initView();
        initViews();
        initTabs();
        initPopups();
        configViews();
        bindListeners();
        initListener();
        showAppInfo();
        refreshSwitches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it is not left on the closing window.
        hideLoading();
        // Ends this screen's subscriptions so no late answer calls back into a destroyed activity.
        rxBus.release();
        rxManager.clear();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Returns a layout resource id, with 0 meaning none. The value 0 is what makes onCreate fall
     * back to layoutId.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    /** For screens that set their own content view, e.g. through data binding. */
    protected void initContentView() {
    }

    protected void initLayout() {
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
    }

    protected void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    // Injection hooks.
    protected void injectComponent(AppComponent appComponent) {
    }

    protected void injectComponents(AppComponent appComponent) {
    }

    protected void injectDependencies(AppComponent appComponent) {
    }

    protected void setupComponent(AppComponent appComponent) {
    }

    protected void setupActivityComponent(AppComponent appComponent) {
    }

    protected void initInjector(AppComponent appComponent) {
    }

    protected void initPresenter(AppComponent appComponent) {
    }

    protected void inject(AppComponent appComponent) {
    }

    protected void onMessageEvent(AppComponent appComponent) {
    }

    // Toolbar hooks.
    protected void initToolbar() {
    }

    protected void setupToolbar() {
    }

    // Data hooks.
    protected void readIntentExtras() {
    }

    protected void loadIntentData() {
    }

    protected void initPresenter() {
    }

    protected void initPresenters() {
    }

    protected void initInjector() {
    }

    protected void attachView() {
    }

    protected void attachViews() {
    }

    protected void attachPresenters() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    // View hooks.
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTabs() {
    }

    protected void initPopups() {
    }

    protected void configViews() {
    }

    protected void bindListeners() {
    }

    protected void initListener() {
    }

    protected void showAppInfo() {
    }

    protected void refreshSwitches() {
    }

    /**
     * Makes the toolbar this screen's action bar with the given title; with showBack its home
     * button reaches onOptionsItemSelected as android.R.id.home.
     */
    protected void setupToolbar(Toolbar toolbar, boolean showBack, String title) {
        // The title is set before setSupportActionBar, so the action bar takes it over instead of
        // the activity label.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    protected void setupToolbar(Toolbar toolbar, boolean showBack, int titleId) {
        // Resolves the string resource and delegates, and the initToolbar overloads do the same.
        // All four end in the String version.
        setupToolbar(toolbar, showBack, getString(titleId));
    }

    protected void initToolbar(Toolbar toolbar, boolean showBack, String title) {
        setupToolbar(toolbar, showBack, title);
    }

    protected void initToolbar(Toolbar toolbar, boolean showBack, int titleId) {
        setupToolbar(toolbar, showBack, getString(titleId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showBack closes this screen. It does not navigate to a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Made on the first call only, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createProgressDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The isShowing check makes hideLoading a no-op when nothing is shown, which onDestroy
        // relies on.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    protected void showView(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    protected void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    protected void hideViews(View... views) {
        setVisibility(View.GONE, views);
    }

    protected void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    protected void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    protected void visibleViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    protected void hideView(View... views) {
        setVisibility(View.GONE, views);
    }

    protected void goneViews(View... views) {
        setVisibility(View.GONE, views);
    }

    protected void invisibleViews(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected boolean isViewVisible(View view) {
        return isVisible(view);
    }

    /** Takes each view out of its parent, e.g. a web view before it is destroyed. */
    protected void removeViews(View... views) {
        // Null views and views whose parent is not a ViewGroup are skipped.
        for (View view : views) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** Set by a full-screen screen (the reader); then hideSystemUi hides the status and navigation bars. */
    protected boolean fullScreen;

    /** Hides the status and navigation bars (immersive: a swipe shows them for a moment). */
    protected void hideSystemUi() {
        // Does nothing unless the screen set fullScreen, so other screens keep their bars.
        if (!fullScreen) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The LAYOUT_ flags lay the content out as if the bars were absent. Because showSystemUi
        // keeps them, the page does not move when the bars come back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Shows the status and navigation bars again over the same layout. */
    protected void showSystemUi() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the flags that hide the bars are dropped. The layout flags stay the same as in
        // hideSystemUi.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token, and the keyboard is left as it is.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shared by every show and hide helper here and in BaseFragment. Null entries are skipped, and
     * an empty array changes nothing.
     */
    static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
