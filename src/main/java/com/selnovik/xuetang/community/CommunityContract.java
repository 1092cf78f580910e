/*
 * Defines the community screen's view: the base view plus callbacks through which a presenter
 * passes in channels, news, news details, top and banner ads, a read index, a result, and further
 * pages of news.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.main.Ads;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface CommunityContract {
    interface View2 extends BaseContract.View2 {

        void showChannels(List<NewsChannelList> items);

        void showNews(List<News> items);

        void showNewsDetails(List<NewsDetail> item);

        void showTopAds(List<Ads> items);

        void showBannerAds(List<Ads> items);

        void showReadNewsIndex(ReadNewsIndex item);

        void showResult(BaseBean baseBean);

        void showMoreNews(List<News> items);
    }
}
