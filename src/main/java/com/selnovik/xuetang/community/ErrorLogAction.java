/*
 * A shared, stateless Rx error action that casts each value to Throwable and passes it to the
 * static EditChannelActivity.logError.
 */
package com.selnovik.xuetang.community;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        EditChannelActivity.logError((Throwable) throwable);
    }
}
