/*
 * Declares the view side of the recommendation screens. The presenter hands it recommended
 * sections, a page of the list, an image slot and banners, and the view also inherits the
 * framework's base view calls.
 */
package com.selnovik.xuetang.ui.recommend;

import android.widget.ImageView;

import com.iyoo.framework.base.BaseContract;
import com.selnovik.xuetang.bean.BannerBean;
import com.selnovik.xuetang.bean.RecommendBean;
import com.selnovik.xuetang.bean.RecommendHomeBean;

import java.util.ArrayList;

/**
 * The recommendation pages: their sections, tags, banners and images.
 */
public class RecommendContract {

    public interface RecommendView extends BaseContract.BaseView {

        void showRecommendBeans(ArrayList<RecommendBean> objects);

        /**
         * page is the page number the list was requested for, so the view can tell the first page
         * apart from later ones.
         */
        void showRecommendList(ArrayList<RecommendHomeBean> recommendBeans, int page);

        void showRecommendImage(ArrayList<RecommendHomeBean> beans, ImageView iv, int position);

        void showBanners(ArrayList<BannerBean> beans);
    }
}
