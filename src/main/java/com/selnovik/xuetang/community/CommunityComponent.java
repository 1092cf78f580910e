/*
 * Dagger component that takes its bindings from AppComponent and injects the two fragments and the
 * channel-editing activity of this package.
 */
package com.selnovik.xuetang.community;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface CommunityComponent {
    InformationFragment inject(InformationFragment informationFragment);

    CommunityFragment inject(CommunityFragment communityFragment);

    EditChannelActivity inject(EditChannelActivity editChannelActivity);
}
