/*
 * Implements ActivityLoginComponent by wiring providers in code. The Builder takes an
 * AppComponent, and initialize chains an API-service provider into a VerificationLoginPresenter
 * factory. Both activity injectors draw from that factory. Nothing is scoped, so each injection
 * builds a new presenter, and each presenter asks AppComponent for the API service again.
 */
package com.selnovik.xuetang.login;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityLoginComponentImpl implements ActivityLoginComponent {
	private MembersInjector<MultipleLoginActivity> multipleLoginInjector;
	private MembersInjector<ResetPwdActivity> resetPwdInjector;
	private Provider<VerificationLoginPresenter> presenterProvider;
	private Provider<XuetangApi> apiServiceProvider;
	private static final boolean assertionsDisabled;

	static {
		assertionsDisabled = true;
	}

	private ActivityLoginComponentImpl(final Builder builder) {
		if (!assertionsDisabled && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Order matters because each step reads the field set by the step before it; moving a line up
	 * would hand a null provider to the next factory.
	 */
	private void initialize(final Builder builder) {
		apiServiceProvider = new ApiServiceProvider(builder.appComponent);
		// The noOp members injector leaves the presenter as constructed, so only its constructor
		// argument is injected.
		presenterProvider = VerificationLoginPresenter_Factory.create(
				MembersInjectors.<VerificationLoginPresenter>noOp(),
				apiServiceProvider);

		multipleLoginInjector = MultipleLoginActivity_MembersInjector.create(presenterProvider);

		// ResetPwdActivity uses the same presenter factory as MultipleLoginActivity, but each call
		// to get yields a separate instance.
		resetPwdInjector = ResetPwdActivityMembersInjector.create(presenterProvider);

	}

	@Override
	public MultipleLoginActivity injectMultipleLoginActivity(final MultipleLoginActivity activity) {
		multipleLoginInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public ResetPwdActivity injectResetPwdActivity(final ResetPwdActivity activity) {
		resetPwdInjector.injectMembers(activity);
		return activity;
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public ActivityLoginComponent build() {
			// build fails with IllegalStateException naming AppComponent if appComponent was never
			// called. Passing null to appComponent already fails there with a
			// NullPointerException.
			if (appComponent == null) {
				throw new IllegalStateException(com.selnovik.xuetang.base.AppComponent.class.getCanonicalName() + " must be set");
			}
			return new ActivityLoginComponentImpl(this);
		}

		public Builder appComponent(final AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	private static class ApiServiceProvider implements Provider<XuetangApi> {
		private final AppComponent appComponent;

		ApiServiceProvider(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public XuetangApi get() {
			return provideApiService();
		}

		/**
		 * This is fetched on every get and not cached. A null from AppComponent.getApiService
		 * becomes a NullPointerException carrying the message below, rather than a null presenter
		 * argument.
		 */
		public XuetangApi provideApiService() {
			return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
		}
	}

}
