/*
 * A single shared, stateless Action1 that casts each received item to Throwable and hands it to
 * the static MultipleLoginActivity.logIntervalError.
 */
package com.selnovik.xuetang.login;

import rx.functions.Action1;

final class MultipleLoginErrorAction implements Action1 {
	private static final MultipleLoginErrorAction INSTANCE = new MultipleLoginErrorAction();

	private MultipleLoginErrorAction() {
	}

	public static Action1 create() {
		return INSTANCE;
	}

	@Override
	public void call(Object o) {
		MultipleLoginActivity.logIntervalError((Throwable) o);
	}
}
