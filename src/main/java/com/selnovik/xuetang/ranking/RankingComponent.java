/*
 * Dagger component that takes its bindings from AppComponent and injects the ranking screen's
 * activity and type fragment.
 */
package com.selnovik.xuetang.ranking;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface RankingComponent {
    BookRankingActivity injectBookRankingActivity(BookRankingActivity activity);
    TypeFragment injectTypeFragment(TypeFragment fragment);
}
