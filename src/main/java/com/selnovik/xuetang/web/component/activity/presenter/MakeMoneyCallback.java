package com.selnovik.xuetang.web.component.activity.presenter;

import com.selnovik.xuetang.taskhall.AcceptShareBeans;

/**
 * What MakeMoneyPresenter reports to the make-money page.
 */
public interface MakeMoneyCallback {

    interface ShareCallback {
        /** The texts and links to share with, one per platform. */
        void onShareModels(AcceptShareBeans models);
    }
}
