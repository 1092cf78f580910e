package com.selnovik.xuetang.start;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.BookDetail;
import com.selnovik.xuetang.main.Ads;

import java.util.List;

public interface StartContract {

    /**
     * Adds book detail, index image, H5 check and splash ad callbacks to the View2 base contract.
     */
    interface StartView extends BaseContract.View2 {

        void showBookDetail(BookDetail bookDetail);

        void showIndexImage(IndexImageFind imageFind);

        void onH5LocalParse(H5LocalParse bean);

        void onSplashAds(List<Ads> list);
    }
}
