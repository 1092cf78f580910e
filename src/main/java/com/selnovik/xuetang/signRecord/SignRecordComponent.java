/*
 * Declares an injector that fills an activity's fields from objects exposed by AppComponent.
 */
package com.selnovik.xuetang.signRecord;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface SignRecordComponent {
    SignRecordActivity inject(SignRecordActivity activity);

}
