package com.selnovik.xuetang.book.component.activity.read.readtime;

import com.tortalor.baselayer.base.BaseBean;

/**
 * What ReadTimePresenter reports.
 */
public interface ReadTimeView {

    interface ReadTimeListener {
        /** The answer to a saved reading time. */
        void onStatusResult(BaseBean bean);
    }
}
