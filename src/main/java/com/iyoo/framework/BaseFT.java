/*
 * Keeps the attaching context and its host activity for subclasses, builds the view from
 * createView rather than the inflater, and runs initView then loadData each time a view is
 * created. If the view is rebuilt, such as after a back-stack return, both run again. rxManager
 * lives as long as the whole fragment, not its view.
 */
package com.iyoo.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortalor.baselayer.rxbus.RxManager;

/**
 * Base of the framework's tab pages: createView makes the page's view, then initView and loadData
 * run once it is in place. rxManager's registrations end in onDestroy.
 */
public abstract class BaseFT extends Fragment {

    protected Activity activity;
    protected Context context;
    protected RxManager rxManager = new RxManager();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Read after super.onAttach, so the host activity is already attached.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflater, container and saved state are ignored; createView must return a view with no
        // parent, because the framework adds it to the container.
        return createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before loadData, so loading code can use the views it set up.
        initView();
        loadData();
    }

    public abstract View createView();

    protected abstract void initView();

    protected abstract void loadData();

    public void showViews(View... views) {
        // Null entries are skipped, so callers can pass views that a layout may lack.
        for (View view : views) if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hideViews(View... views) {
        for (View view : views) if (view != null) view.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        rxManager.clear();
        super.onDestroy();
    }
}
