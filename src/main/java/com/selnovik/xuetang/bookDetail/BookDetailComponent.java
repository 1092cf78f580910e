/*
 * Dagger component drawing dependencies from AppComponent to inject a BookDetailActivity's fields.
 */
package com.selnovik.xuetang.bookDetail;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookDetailComponent {
    BookDetailActivity inject(BookDetailActivity activity);
}
