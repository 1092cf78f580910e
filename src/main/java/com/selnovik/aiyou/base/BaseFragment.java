/*
 * Gives tab pages a fixed creation order: initView builds the view, then initListeners and
 * initData run. It watches connectivity from onStart to onStop through a broadcast receiver. Each
 * broadcast, and each onPageVisible call while attached, runs checkNetwork, which maps the active
 * network to "wifi", "mobile" or "disconnect" for onNetworkStateChanged. Requests added with
 * addSubscription end in onDestroy, and the reply checks forward to BaseActivity.isSuccess.
 */
package com.selnovik.aiyou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the tab pages: builds the view with initView, then runs initListeners and initData.
 * While the page is shown it follows the connection and reports it to onNetworkStateChanged
 * ("wifi", "mobile" or "disconnect").
 */
public abstract class BaseFragment extends Fragment {

    private CompositeSubscription subscriptions;
    /**
     * Kept in a field so the same instance registered in onStart can be unregistered in onStop.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetwork();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        initListeners();
        // getView() still returns null while these run, so they must work from the view initView
        // returned.
        initData();
        return view;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once and the page gets a report on each start.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must stay paired with onStart, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            // Ends every request still running when the fragment is destroyed.
            subscriptions.unsubscribe();
        }
    }

    public void onNetworkStateChanged(String state) {
    }

    /** Reports the current connection to onNetworkStateChanged. */
    protected void checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and an active but unconnected one both report "disconnect".
        if (info == null || !info.isConnected()) {
            onNetworkStateChanged("disconnect");
        } else {
            // Any connected type other than Wi-Fi, Ethernet for example, reports "mobile".
            onNetworkStateChanged(info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile");
        }
    }

    /** Called each time the page comes into view; the page shows the current connection. */
    protected void onPageVisible() {
        // Skips the check before attach or after detach, when getActivity() would be null.
        if (getActivity() != null && isAdded()) {
            checkNetwork();
        }
    }

    /**
     * Unlike onPageVisible, this does not check attachment, so the fragment must be attached.
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tag and cache-key prefix of this page's requests. */
    protected String getPageTag() {
        // For an anonymous subclass, getSimpleName returns an empty string.
        return getClass().getSimpleName();
    }

    protected boolean isResponseValid(String reply) {
        return BaseActivity.isSuccess(reply);
    }

    protected boolean isResponseSuccess(String reply) {
        return BaseActivity.isSuccess(reply);
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
