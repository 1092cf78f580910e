/*
 * Dagger component that depends on AppComponent and injects a ReadRecommendActivity, returning the
 * same activity.
 */
package com.selnovik.xuetang.recommend;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ReadRecommendComponent {

    ReadRecommendActivity inject(ReadRecommendActivity activity);
}
