package com.selnovik.xuetang.login;

import rx.b.b;

final class ResetPwdErrorAction implements b {
	/**
	 * The action has no state, so one shared instance is enough.
	 */
	private static final ResetPwdErrorAction INSTANCE = new ResetPwdErrorAction();

	private ResetPwdErrorAction() {
	}

	public static b create() {
		return INSTANCE;
	}

	@Override
	public void call(Object o) {
		// Any value that is not a Throwable throws ClassCastException.
		ResetPwdActivity.logError((Throwable) o);
	}
}
