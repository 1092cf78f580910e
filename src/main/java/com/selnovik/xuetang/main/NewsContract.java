/*
 * View contract for screens given a list of News items, extending BaseContract.View2.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.community.News;

import java.util.List;

public interface NewsContract {

    interface NewsView extends BaseContract.View2 {
        void showNews(List<News> newsList);
    }

}
