/*
 * Lists the four screen types that can receive a presenter from this component, which depends on
 * AppComponent for the API service; each method hands back the object it was given.
 */
package com.selnovik.xuetang.recentlyRead;

import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bookShelf.RecentlyReadFragment;

import dagger.Component;

@Component(dependencies =  AppComponent.class)
public interface RecentlyReadComponent {

    RecentlyReadActivity injectActivity(RecentlyReadActivity recentlyReadActivity);

    RecentlyReadBookFragment injectBookFragment(RecentlyReadBookFragment recentlyReadBookFragment);


    RecentlyTalkFragment injectTalkFragment(RecentlyTalkFragment recentlyTalkFragment);

    RecentlyReadFragment injectReadFragment(RecentlyReadFragment recentlyReadFragment);
}
