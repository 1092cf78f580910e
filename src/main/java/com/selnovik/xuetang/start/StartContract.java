package com.selnovik.xuetang.start;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookDetail;

public interface StartContract {

    /**
     * Adds book detail and index image callbacks to the View2 base contract.
     */
    interface StartView extends BaseContract.View2 {

        void showBookDetail(BookDetail bookDetail);

        void showIndexImage(IndexImageFind imageFind);
    }
}
