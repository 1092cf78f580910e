/*
 * Dagger component built on AppComponent that fills a BookShelfFragment's injected fields and
 * returns that same fragment.
 */
package com.selnovik.xuetang.bookShelf;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface BookShelfComponent {
    /**
     * @param presenterTwo 需要被注入的对象
     * @return 注入后的对象
     */
    BookShelfFragment inject(BookShelfFragment presenterTwo);
}
