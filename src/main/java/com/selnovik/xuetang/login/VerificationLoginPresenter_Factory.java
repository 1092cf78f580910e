/*
 * Creates a VerificationLoginPresenter on every get by calling the constructor with the XuetangApi
 * from its provider and then applying the stored MembersInjector. ActivityLoginComponentImpl
 * builds it with a noOp injector and shares it between both activity injectors, so each injected
 * activity still receives its own presenter.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.XuetangApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VerificationLoginPresenter_Factory
		implements Factory<VerificationLoginPresenter> {
	/**
	 * Holds a MembersInjector, not a provider, despite the name; it runs after construction.
	 */
	private final MembersInjector<VerificationLoginPresenter> presenterProvider;
	private final Provider<XuetangApi> apiServiceProvider;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	public VerificationLoginPresenter_Factory(
			final MembersInjector<VerificationLoginPresenter> presenterProvider,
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
	public VerificationLoginPresenter get() {
		// There is no caching: two calls yield two presenters and two lookups of the API service.
		final VerificationLoginPresenter verificationLoginPresenter =
				new VerificationLoginPresenter(apiServiceProvider.get());

		return MembersInjectors.injectMembers(presenterProvider, verificationLoginPresenter);
	}

	public static Factory<VerificationLoginPresenter> create(
			final MembersInjector<VerificationLoginPresenter> presenterProvider,
			final Provider<XuetangApi> apiServiceProvider) {
		return new VerificationLoginPresenter_Factory(presenterProvider, apiServiceProvider);
	}
}
