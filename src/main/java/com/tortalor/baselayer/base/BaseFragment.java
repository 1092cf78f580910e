/*
 * Gives component fragments a view-building hook, setup hooks run once the view exists, and a
 * one-time lazy load that needs both a created view and user visibility. Either onViewCreated or
 * setUserVisibleHint may come first, so both try the lazy load. The viewCreated and lazyLoaded
 * flags they share guarantee that it runs only once.
 */
package com.tortalor.baselayer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortalor.baselayer.rxbus.RxManager;
import com.tortalor.baselayer.utils.ContextHolder;

/**
 * Base of the component fragments. The view comes from createContentView; then initPresenter,
 * initData and initView run in this order. onLazyLoad runs once, the first time the fragment is
 * both created and visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected RxManager rxManager = new RxManager();
    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach so hooks can use them; activity may be a host that is not an
        // AppCompatActivity.
        this.context = context;
        this.activity = getActivity();
        ContextHolder.getInstance().init(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are not used; the subclass builds the whole view itself.
        return createContentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initData();
        initView();
        // Set only after the three hooks, so onLazyLoad always sees the fragment fully
        // initialised.
        viewCreated = true;
        tryLazyLoad();
    }

    protected abstract View createContentView();

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void onLazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; the load then waits for onViewCreated to retry.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Example: hint true before the view exists, skipped; onViewCreated then runs the load; a
        // later hint of false then true is blocked by lazyLoaded.
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Makes the toolbar the host activity's action bar.
     */
    protected void initToolbar(Toolbar toolbar, boolean showBack, String title) {
        toolbar.setTitle(title == null ? "" : title);
        // With a host that is not AppCompat only the title is set; no action bar is installed.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    /**
     * Takes the web view out of its parent before it is destroyed.
     */
    protected void destroyWebView(View webView) {
        // Only detaches the view; destroying it is left to the caller.
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
    }

    @Override
    public void onDestroy() {
        rxManager.clear();
        super.onDestroy();
    }
}
