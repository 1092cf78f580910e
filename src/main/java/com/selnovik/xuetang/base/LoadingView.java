package com.selnovik.xuetang.base;

/**
 * A screen that can show and hide a loading indicator. BaseActivity and BaseFragment implement it
 * with a progress dialog.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();
}
