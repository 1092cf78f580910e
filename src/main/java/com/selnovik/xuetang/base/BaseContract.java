package com.selnovik.xuetang.base;

/**
 * Shared view contract of the MVP screens. Presenters call showEmpty when a request completes and
 * showContent when it fails.
 */
public interface BaseContract {

    interface View2 extends LoadingView {

        void showContent();

        void showEmpty();
    }

    /** The same contract under the names some screens use. */
    interface View extends View2 {
    }

    interface BaseView extends View2 {
    }
}
