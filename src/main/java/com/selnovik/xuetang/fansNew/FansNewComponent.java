/*
 * Dagger component that uses AppComponent's bindings to inject a FansNewFragment's presenter.
 */
package com.selnovik.xuetang.fansNew;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface FansNewComponent {
    FansNewFragment inject(FansNewFragment fragment);
}
