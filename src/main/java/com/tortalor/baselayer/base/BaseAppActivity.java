/*
 * Gives component screens a fixed start-up sequence of overridable hooks, bulk visibility and
 * teardown helpers for views, a loading dialog built on first use, and status and navigation bar
 * control. onCreate hands this activity to ContextHolder before any hook runs. onDestroy closes
 * the dialog, clears the event registrations and releases the immersion bar before the framework
 * teardown. The immersion bar is skipped entirely for full-screen screens.
 */
package com.tortalor.baselayer.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.rxbus.RxManager;
import com.tortalor.baselayer.utils.ContextHolder;

/**
 * Base of the component screens. onCreate sets the content (initContentView, which binds the
 * layout), then calls initImmersionBar, initIntentData, initPresenter, initData and initView in
 * this order. Event registrations made through rxManager end in onDestroy.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Created with the instance, so hooks called from onCreate can already register events on it.
     */
    protected RxManager rxManager = new RxManager();
    /**
     * Stays null when isFullScreen is set, which is why onDestroy checks it before destroying.
     */
    protected ImmersionBar immersionBar;
    /**
     * Set by a screen that hides the status bar; the immersion bar then leaves the window alone.
     */
    protected boolean isFullScreen;
    /**
     * Built by the first showLoading and then reused for the rest of the activity's life.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before every hook, so all of them run after the holder has been given this
        // activity.
        ContextHolder.getInstance().init(this);
        initContentView();
        initImmersionBar();
        initIntentData();
        initPresenter();
        initData();
        initView();
    }

    protected void initContentView() {
    }

    protected void initImmersionBar() {
        // The flag must already be true here, for example from a field initializer or
        // initContentView; setting it in a later hook has no effect on this step.
        if (isFullScreen) return;
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    protected void initIntentData() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    /**
     * Makes the toolbar the action bar; with showBack its home button closes the screen.
     */
    protected void initToolbar(Toolbar toolbar, boolean showBack, String title) {
        // A null title is shown as an empty one rather than passed on.
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow appears only with showBack; tapping it arrives in onOptionsItemSelected
            // as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    protected void initTitleBar(Toolbar toolbar, boolean showBack, String title) {
        initToolbar(toolbar, showBack, title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back key, including any onBackPressed override in
        // a subclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showViews(View... views) {
        // Null entries are skipped, so callers can pass views that a layout may not contain.
        for (View view : views) if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void showView(View... views) {
        showViews(views);
    }

    public void hideViews(View... views) {
        // GONE frees the view's layout space; setInvisible below hides the view but keeps its
        // space.
        for (View view : views) if (view != null) view.setVisibility(View.GONE);
    }

    public void setInvisible(View... views) {
        for (View view : views) if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the views out of their parents; a WebView is destroyed as well.
     */
    public void destroyViews(View... views) {
        for (View view : views) {
            if (view == null) continue;
            // The view is detached first, so a WebView is no longer in the hierarchy when it is
            // destroyed.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            if (view instanceof WebView) ((WebView) view).destroy();
        }
    }

    /**
     * A modal spinner; dismissLoading closes it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            // Not cancelable, so the back key does not close it; only dismissLoading does.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        // No dialog is shown on a finishing activity, and repeated calls while it is up show it
        // only once.
        if (!isFinishing() && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to use, so nothing is hidden.
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them in.
     */
    public void hideSystemUI() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE (not the sticky variant) keeps the bars hidden until the user swipes; the
        // LAYOUT flags let content draw behind where the bars were.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void showSystemUI() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the hiding flags are dropped; the LAYOUT flags stay, so content keeps its
        // full-screen layout and does not jump when the bars return.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so the dialog does not outlive the activity window.
        dismissLoading();
        rxManager.clear();
        if (immersionBar != null) immersionBar.destroy();
        super.onDestroy();
    }
}
