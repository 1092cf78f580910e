/*
 * Dagger component declaration that depends on AppComponent and has two methods that inject and
 * return a ReadActivity or a BookDirectoryActivity.
 */
package com.selnovik.xuetang.read;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface ReadComponent {
    ReadActivity injectReadActivity(ReadActivity readActivity);
    BookDirectoryActivity injectBookDirectoryActivity(BookDirectoryActivity directoryActivity);
}
