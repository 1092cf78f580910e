package com.selnovik.xuetang.login;

import rx.b.b;

final class MultipleLoginErrorAction implements b {
	/**
	 * The action has no state, so one shared instance serves every caller.
	 */
	private static final MultipleLoginErrorAction INSTANCE = new MultipleLoginErrorAction();

	private MultipleLoginErrorAction() {
	}

	public static b create() {
		return INSTANCE;
	}

	@Override
	public void call(Object o) {
		// Any value that is not a Throwable throws ClassCastException.
		MultipleLoginActivity.logIntervalError((Throwable) o);
	}
}
