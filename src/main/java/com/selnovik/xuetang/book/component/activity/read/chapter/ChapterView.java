package com.selnovik.xuetang.book.component.activity.read.chapter;

import com.tortalor.baselayer.base.BaseBean;

/**
 * What ChapterPresenter reports.
 */
public interface ChapterView {

    interface ChapterListener {
        /** The answer to a recorded click. */
        void onStatusResult(BaseBean bean);
    }
}
