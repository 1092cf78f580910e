/*
 * Defines the view side of the news screens as one nested interface. It lists the callbacks
 * through which comments, share data, news and recommendation lists and reading progress reach a
 * screen. It also lists request-state callbacks such as loading, empty, network error and failure,
 * each receiving the BaseBean result.
 */
package com.selnovik.xuetang.news;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.community.News;
import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

public interface NewsContract {

    interface NewsContractView extends BaseContract.View2 {

        void showComment(NewsComment comment);

        void showShare(NewsShare share);

        void showNewsList(List<News> list);

        void showReadProgress(ReadNews progress);

        void showResult(BaseBean result);

        void updateShare(NewsShare share);

        void updateComment(NewsComment comment);

        void shareNews(NewsShare share);

        void showRecommendList(List<NewsRecommend> list);

        void appendRecommendList(List<NewsRecommend> list);

        /**
         * Every state callback from here down takes the same BaseBean result type, so a screen can
         * inspect the response that caused the state.
         */
        void showLoading(BaseBean result);

        void hideLoading(BaseBean result);

        void showEmpty(BaseBean result);

        void showNetworkError(BaseBean result);

        void showError(BaseBean result);

        void showFailure(BaseBean result);

        void showLikeResult(BaseBean result);
    }
}
