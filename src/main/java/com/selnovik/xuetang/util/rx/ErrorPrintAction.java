/*
 * Error callback shared as one instance: it casts the incoming value to Throwable and prints its
 * stack trace to standard error.
 */
package com.selnovik.xuetang.util.rx;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {

    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
    }
}
