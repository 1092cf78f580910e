/*
 * Declares injection entry points for four news screens that depend on AppComponent. Each method
 * takes an activity, fills its injected members and returns that same instance, so a call can be
 * chained.
 */
package com.selnovik.xuetang.news;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface NewsComponent {

    NewsDetailActivity injectNewsDetail(NewsDetailActivity activity);

    NewsCommentListActivity injectNewsCommentList(NewsCommentListActivity activity);

    NewsCollectionListActivity injectNewsCollectionList(NewsCollectionListActivity activity);

    NewsVideoActivity injectNewsVideo(NewsVideoActivity activity);
}
