/*
 * Declares the Dagger component that injects BookSpecialDetailActivity, taking its dependencies
 * from AppComponent.
 */
package com.selnovik.xuetang.bookSpecial;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookSpecialDetailComponent {
    BookSpecialDetailActivity inject(BookSpecialDetailActivity activity);
}
