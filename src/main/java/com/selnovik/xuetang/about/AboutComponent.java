/*
 * Dagger component that injects AboutActivity, taking its dependencies from AppComponent.
 */
package com.selnovik.xuetang.about;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AboutComponent {

    AboutActivity inject(AboutActivity activity);
}
