/*
 * Dagger component that injects BookCategoryListActivity, taking its bindings from an AppComponent
 * dependency.
 */
package com.selnovik.xuetang.bookCategory;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookCategoryListComponent {
  BookCategoryListActivity inject(BookCategoryListActivity activity);
}
