/*
 * Runs three abstract steps from the fragment lifecycle. onCreateView inflates getLayoutId and
 * binds the views, then onViewCreated calls initPresenter with the application component, initView
 * and loadData in that order. onDestroyView dismisses the loading dialog and unbinds the views,
 * while onDestroy releases the ObservableCache, so subscriptions outlive the view but not the
 * fragment. The visibility helpers reuse BaseActivity.setVisibility.
 */
package com.selnovik.xuetang.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnovik.xuetang.util.LoadingDialog;
import com.selnovik.xuetang.util.rx.ObservableCache;

import butterknife.ButterKnife;

/**
 * Base of the MVP tab and page fragments: inflates getLayoutId, binds the views, then calls
 * initPresenter (with the AppComponent), initView and loadData.
 */
public abstract class BaseFragment extends Fragment implements LoadingView {

    /** The hosting activity, set in onAttach. */
    protected Activity activity;
    /**
     * Holds the same object as activity; onAttach sets both.
     */
    protected Context context;
    /** This fragment's event subscriptions (CacheStore keys) and requests, ended in onDestroy. */
    protected final ObservableCache helper = new ObservableCache();
    /**
     * Created by the first showLoading that finds an activity, then reused.
     */
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract void initPresenter(AppComponent appComponent);

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is set up before initView and loadData, so both can call it.
        initPresenter(BaseApplication.getInstance().getAppComponent());
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.release();
    }

    @Override
    public void showLoading() {
        // While the fragment is detached no dialog can be built, and showLoading then does
        // nothing.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = LoadingDialog.createProgressDialog(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showViews(View... views) {
        BaseActivity.setVisibility(View.VISIBLE, views);
    }

    protected void visible(View... views) {
        BaseActivity.setVisibility(View.VISIBLE, views);
    }

    protected void hideViews(View... views) {
        BaseActivity.setVisibility(View.GONE, views);
    }

    protected void gone(View... views) {
        BaseActivity.setVisibility(View.GONE, views);
    }

    /** The hosting activity. */
    protected Context getAppContext() {
        return activity;
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
