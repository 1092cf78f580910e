package com.iyoo.framework.base;

/**
 * The view and presenter sides every screen contract extends.
 */
public interface BaseContract {

    interface BaseView {
        void showError();

        void hideError();

        void showLoading();

        void hideLoading();
    }

    /**
     * Marks a screen's presenter; RxPresenter gives it setView and detachView.
     */
    interface BasePresenter<T> {
    }
}
