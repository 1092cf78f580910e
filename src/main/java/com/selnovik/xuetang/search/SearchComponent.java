/*
 * Dagger component declaration that depends on AppComponent and offers field injection for both
 * search activities, each inject returning its argument.
 */
package com.selnovik.xuetang.search;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SearchComponent {
    SearchActivity inject(SearchActivity activity);
    SearchListActivity inject(SearchListActivity activity);
}
