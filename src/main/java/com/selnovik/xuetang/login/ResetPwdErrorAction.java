/*
 * A stateless shared Action1 that casts each item to Throwable and passes it to the static
 * ResetPwdActivity.logError.
 */
package com.selnovik.xuetang.login;

import rx.functions.Action1;

final class ResetPwdErrorAction implements Action1 {
	private static final ResetPwdErrorAction INSTANCE = new ResetPwdErrorAction();

	private ResetPwdErrorAction() {
	}

	public static Action1 create() {
		return INSTANCE;
	}

	@Override
	public void call(Object o) {
		ResetPwdActivity.logError((Throwable) o);
	}
}
