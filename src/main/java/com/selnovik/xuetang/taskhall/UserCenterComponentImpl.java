/*
 * Wires presenters for the user-center, phone-binding, account-security and task-hall screens from
 * one AppComponent and injects them into those screens. A builder must receive the AppComponent
 * before build(); the constructor then runs initialize, which makes one API provider, presenter
 * providers built on it, and members-injectors that take those presenters. Each inject method
 * applies its injector to the given instance and returns that instance. The task-hall wiring
 * repeats the one in TaskHallComponentImpl, so either component can fill a TaskHallActivity.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;
import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity_MembersInjector;
import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenter;
import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenterFactory;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivityMembersInjector;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberPresenter;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberPresenterFactory;
import com.selnovik.xuetang.userCenter.UserCenterActivity;
import com.selnovik.xuetang.userCenter.UserCenterActivity_MembersInjector;
import com.selnovik.xuetang.userCenter.UserCenterPresenter;
import com.selnovik.xuetang.userCenter.UserCenterPresenter_Factory;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterComponentImpl implements TaskHallAccountComponent {
	private Provider<XuetangApi> apiProvider;
	private Provider<UserCenterPresenter> userCenterPresenterProvider;
	/**
	 * Shared by all four injectors, so every screen this component serves receives a
	 * newbie-package presenter from the same provider.
	 */
	private Provider<NewbiePackagePresenter> newbiePresenterProvider;
	private MembersInjector<UserCenterActivity> userCenterMembersInjector;
	private Provider<BindPhoneNumberPresenter> bindPhoneNumberPresenterProvider;
	private Provider<WelfareCenterPresenter> welfareCenterPresenterProvider;
	private MembersInjector<BindPhoneNumberActivity> bindPhoneNumberMembersInjector;
	private Provider<RouseApprenticePresenter> rouseApprenticePresenterProvider;
	/**
	 * Used by both the task-hall injector and the account-security injector.
	 */
	private Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider;
	private Provider<InviteApprenticePresenter> invitePresenterProvider;
	private MembersInjector<TaskHallActivity> taskHallMembersInjector;
	private MembersInjector<AccountSecurityActivity> accountSecurityMembersInjector;
	private UserCenterComponentImpl(UserCenterBuilder builder) {
		// Runs only with assertions enabled; the builder already refuses to build without an
		// AppComponent.
		assert builder != null;
		initialize(builder);
	}

	public static UserCenterBuilder builder() {
		return new UserCenterBuilder();
	}

	/**
	 * Each create call reads providers assigned earlier in this method, so reordering can pass
	 * null into a factory. For example, the account-security injector needs both the
	 * account-security and newbie providers to be assigned first.
	 */
	private void initialize(final UserCenterBuilder builder) {
		this.apiProvider = new UserCenterApiProvider(builder.appComponent);
		this.userCenterPresenterProvider = UserCenterPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
		this.newbiePresenterProvider = NewbiePackagePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.userCenterMembersInjector = UserCenterActivity_MembersInjector.create(userCenterPresenterProvider, newbiePresenterProvider);
		this.bindPhoneNumberPresenterProvider = BindPhoneNumberPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.welfareCenterPresenterProvider = WelfareCenterPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		// Three providers in the order BindPhoneNumberActivityMembersInjector.create declares:
		// phone binding, welfare center, newbie package.
		this.bindPhoneNumberMembersInjector = BindPhoneNumberActivityMembersInjector.create(bindPhoneNumberPresenterProvider, welfareCenterPresenterProvider, newbiePresenterProvider);
		this.rouseApprenticePresenterProvider = RouseApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.accountSecurityPresenterProvider = BindThirdPlatformPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.invitePresenterProvider = InviteApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		// Same four provider kinds, in the same order, as the task-hall wiring in the sibling
		// components.
		this.taskHallMembersInjector = TaskHallActivityMembersInjector.create(rouseApprenticePresenterProvider, accountSecurityPresenterProvider, invitePresenterProvider, newbiePresenterProvider);
		this.accountSecurityMembersInjector = AccountSecurityActivity_MembersInjector.create(accountSecurityPresenterProvider, newbiePresenterProvider);
	}

	/**
	 * Returns the same activity it was given, after its fields are set.
	 */
	@Override
	public UserCenterActivity injectUserCenter(UserCenterActivity activity) {
		userCenterMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public BindPhoneNumberActivity injectBindPhoneNumber(BindPhoneNumberActivity activity) {
		bindPhoneNumberMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public TaskHallActivity injectTaskHall(TaskHallActivity activity) {
		taskHallMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public AccountSecurityActivity injectAccountSecurity(AccountSecurityActivity activity) {
		accountSecurityMembersInjector.injectMembers(activity);
		return activity;
	}

	public static final class UserCenterBuilder {
		private AppComponent appComponent;

		private UserCenterBuilder() {
		}

		/**
		 * Throws IllegalStateException if setAppComponent was not called first; otherwise returns
		 * a fresh component with its own providers each time.
		 */
		public TaskHallAccountComponent build() {
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new UserCenterComponentImpl(this);
		}

		public UserCenterBuilder setAppComponent(AppComponent appComponent) {
			// A null argument fails at once with a NullPointerException, so build() only sees null
			// when the setter was skipped.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	private static class UserCenterApiProvider implements Provider<XuetangApi> {
		private final AppComponent appComponent;

		UserCenterApiProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public XuetangApi get() {
			// Asks the AppComponent on every call and throws NullPointerException with this
			// message if it returns null.
			return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
