/*
 * Builds a new PasswordLoginPresenter on each get. It passes the XuetangApi from its provider to
 * the constructor and then runs the stored MembersInjector over the result.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PasswordLoginPresenter_Factory implements Factory<PasswordLoginPresenter> {
	private static final boolean assertionsDisabled;
	/**
	 * Holds the MembersInjector applied to each presenter after construction, whatever its name
	 * suggests.
	 */
	private final MembersInjector<PasswordLoginPresenter> presenterProvider;
	private final Provider<XuetangApi> apiServiceProvider;

	static {
		assertionsDisabled = true;
	}

	public PasswordLoginPresenter_Factory(
			final MembersInjector<PasswordLoginPresenter> presenterProvider,
			final Provider<XuetangApi> apiServiceProvider) {
		if (!assertionsDisabled && presenterProvider == null) {
			throw new AssertionError();
		}
		this.presenterProvider = presenterProvider;
		if (!assertionsDisabled && apiServiceProvider == null) {
			throw new AssertionError();
		}
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public PasswordLoginPresenter get() {
		// MembersInjectors.injectMembers returns the instance it injected, so the caller gets the
		// constructed presenter; nothing is cached between calls.
		return MembersInjectors.injectMembers(presenterProvider, new PasswordLoginPresenter(apiServiceProvider.get()));
	}

	public static Factory<PasswordLoginPresenter> create(
			final MembersInjector<PasswordLoginPresenter> presenterProvider,
			final Provider<XuetangApi> apiServiceProvider) {
		return new PasswordLoginPresenter_Factory(presenterProvider, apiServiceProvider);
	}
}
