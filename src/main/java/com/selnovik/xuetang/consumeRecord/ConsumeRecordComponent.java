/*
 * Dagger component, built on AppComponent, that injects the presenter into both consumption-record
 * activities.
 */
package com.selnovik.xuetang.consumeRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface ConsumeRecordComponent {
    ConsumeRecordActivity inject(ConsumeRecordActivity activity);

    ConsumeRecordDetailActivity inject(ConsumeRecordDetailActivity activity);
}
