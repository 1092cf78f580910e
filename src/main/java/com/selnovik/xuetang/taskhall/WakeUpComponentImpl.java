/*
 * Wires presenters for the apprentice wake-up screen and the task-hall screen from one
 * AppComponent. The builder needs the AppComponent before build(). The constructor's initialize
 * call then makes an API provider that asks the AppComponent on each get(), the presenter
 * providers built on it, and two members-injectors; each inject method fills one screen and
 * returns it.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenter;
import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenterFactory;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WakeUpComponentImpl implements TaskHallWakeUpComponent {
	/**
	 * Shared by both injectors, so the wake-up and task-hall screens draw on the same provider.
	 */
	private Provider<RouseApprenticePresenter> rouseApprenticePresenterProvider;
	private MembersInjector<WakeUpApprenticeActivity> wakeUpApprenticeMembersInjector;
	private Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider;
	private Provider<InviteApprenticePresenter> invitePresenterProvider;
	private Provider<NewbiePackagePresenter> newbiePresenterProvider;
	private MembersInjector<TaskHallActivity> taskHallMembersInjector;
	/**
	 * Declared last but assigned first in initialize, because every presenter provider takes it.
	 */
	private Provider<XuetangApi> apiProvider;
	private WakeUpComponentImpl(WakeUpBuilder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static WakeUpBuilder builder() {
		return new WakeUpBuilder();
	}

	/**
	 * Steps run in dependency order; moving the API provider or a presenter provider after its
	 * first use would pass null into a create call.
	 */
	private void initialize(final WakeUpBuilder builder) {
		this.apiProvider = new WakeUpApiProvider(builder.appComponent);
		this.rouseApprenticePresenterProvider = RouseApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.wakeUpApprenticeMembersInjector = WakeUpApprenticeActivityMembersInjector.create(rouseApprenticePresenterProvider);
		this.accountSecurityPresenterProvider = BindThirdPlatformPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.invitePresenterProvider = InviteApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.newbiePresenterProvider = NewbiePackagePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		// Argument order matches the same call in the other two components.
		this.taskHallMembersInjector = TaskHallActivityMembersInjector.create(rouseApprenticePresenterProvider, accountSecurityPresenterProvider, invitePresenterProvider, newbiePresenterProvider);
	}

	@Override
	public WakeUpApprenticeActivity injectWakeUpApprentice(WakeUpApprenticeActivity activity) {
		wakeUpApprenticeMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public TaskHallActivity injectTaskHall(TaskHallActivity activity) {
		taskHallMembersInjector.injectMembers(activity);
		return activity;
	}

	public static final class WakeUpBuilder {
		private AppComponent appComponent;

		private WakeUpBuilder() {
		}

		/**
		 * Throws IllegalStateException when no AppComponent was set; otherwise builds a new
		 * component.
		 */
		public TaskHallWakeUpComponent build() {
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new WakeUpComponentImpl(this);
		}

		public WakeUpBuilder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	private static class WakeUpApiProvider implements Provider<XuetangApi> {
		private final AppComponent appComponent;

		WakeUpApiProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public XuetangApi get() {
			// Fails with a NullPointerException and this message whenever the AppComponent hands
			// back a null service.
			return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
