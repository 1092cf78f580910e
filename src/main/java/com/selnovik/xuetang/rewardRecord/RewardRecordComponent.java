/*
 * Declares a graph that takes its dependencies from AppComponent and injects RewardRecordActivity,
 * returning that same activity.
 */
package com.selnovik.xuetang.rewardRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

/**
 * <p>奖励记录的Component</p>
 */

@Component(dependencies = AppComponent.class)
public interface RewardRecordComponent {

    RewardRecordActivity inject(RewardRecordActivity activity);
}
