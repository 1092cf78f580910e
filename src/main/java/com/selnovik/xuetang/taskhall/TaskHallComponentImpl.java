/*
 * Wires presenters for the task-hall screen and several related screens from one AppComponent,
 * then fills their injectable fields when asked. A caller goes through builder(), setAppComponent
 * and build(). The constructor then runs initialize once, which creates one API provider,
 * presenter providers that all take it, and members-injectors that take those presenters. Each
 * inject method runs the matching injector on the instance it receives and hands that same
 * instance back. Providers live as long as the component, so every build() yields a separate set.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenter;
import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenterFactory;
import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.income.IncomeDetailsActivity;
import com.selnovik.xuetang.income.IncomeDetailsMembersInjector;
import com.selnovik.xuetang.income.IncomePresenter;
import com.selnovik.xuetang.income.IncomePresenterFactory;
import com.selnovik.xuetang.main.MainPresenter;
import com.selnovik.xuetang.main.MainPresenterFactory;
import com.selnovik.xuetang.main.MyFragment;
import com.selnovik.xuetang.main.MyFragmentMembersInjector;
import com.selnovik.xuetang.userCenter.MasterActivity;
import com.selnovik.xuetang.userCenter.MasterActivity_MembersInjector;
import com.selnovik.xuetang.userCenter.UserCenterPresenter;
import com.selnovik.xuetang.userCenter.UserCenterPresenter_Factory;
import com.selnovik.xuetang.userWallet.UserWalletPresenter;
import com.selnovik.xuetang.userWallet.UserWalletPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskHallComponentImpl implements TaskHallComponent {
	private Provider<XuetangApi> apiProvider;
	/**
	 * Reused by five injectors below (invite, task hall, income details, master, my fragment), so
	 * a change to how it is built reaches all of those screens.
	 */
	private Provider<InviteApprenticePresenter> inviteApprenticePresenterProvider;
	private MembersInjector<InviteApprenticeActivity> inviteApprenticeMembersInjector;
	private Provider<RouseApprenticePresenter> rouseApprenticePresenterProvider;
	private Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider;
	private Provider<NewbiePackagePresenter> newbiePresenterProvider;
	private MembersInjector<TaskHallActivity> taskHallMembersInjector;
	private Provider<IncomePresenter> incomePresenterProvider;
	private MembersInjector<IncomeDetailsActivity> incomeDetailsMembersInjector;
	private Provider<UserCenterPresenter> userCenterPresenterProvider;
	private MembersInjector<MasterActivity> masterMembersInjector;
	private Provider<MainPresenter> mainPresenterProvider;
	private Provider<UserWalletPresenter> userWalletPresenterProvider;
	private MembersInjector<MyFragment> myFragmentMembersInjector;
	private TaskHallComponentImpl(TaskHallBuilder builder) {
		// Checked only when the VM runs with assertions on; build() has already rejected a missing
		// AppComponent.
		assert builder != null;
		initialize(builder);
	}

	public static TaskHallBuilder builder() {
		return new TaskHallBuilder();
	}

	/**
	 * Order matters because each field is passed to later create calls, and moving a line above
	 * the one that sets what it reads would hand null to a factory. For example, the task-hall
	 * injector needs the four presenter providers to be set before it.
	 */
	private void initialize(final TaskHallBuilder builder) {
		this.apiProvider = new TaskHallApiProvider(builder.appComponent);
		// MembersInjectors.noOp() means the presenter gets no extra fields injected after it is
		// built; only the API provider reaches it.
		this.inviteApprenticePresenterProvider = InviteApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.inviteApprenticeMembersInjector = InviteApprenticeActivityMembersInjector.create(inviteApprenticePresenterProvider);
		this.rouseApprenticePresenterProvider = RouseApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.accountSecurityPresenterProvider = BindThirdPlatformPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.newbiePresenterProvider = NewbiePackagePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		// The four providers go in the order TaskHallActivityMembersInjector.create declares; the
		// two sibling components pass the same kinds in the same order.
		this.taskHallMembersInjector = TaskHallActivityMembersInjector.create(rouseApprenticePresenterProvider, accountSecurityPresenterProvider, inviteApprenticePresenterProvider, newbiePresenterProvider);
		this.incomePresenterProvider = IncomePresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.incomeDetailsMembersInjector = IncomeDetailsMembersInjector.create(incomePresenterProvider, inviteApprenticePresenterProvider);
		this.userCenterPresenterProvider = UserCenterPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
		this.masterMembersInjector = MasterActivity_MembersInjector.create(userCenterPresenterProvider, inviteApprenticePresenterProvider);
		this.mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.userWalletPresenterProvider = UserWalletPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
		this.myFragmentMembersInjector = MyFragmentMembersInjector.create(mainPresenterProvider, userWalletPresenterProvider, inviteApprenticePresenterProvider);
	}

	@Override
	public InviteApprenticeActivity injectInviteApprentice(InviteApprenticeActivity activity) {
		inviteApprenticeMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public TaskHallActivity injectTaskHall(TaskHallActivity activity) {
		taskHallMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public IncomeDetailsActivity injectIncomeDetails(IncomeDetailsActivity activity) {
		incomeDetailsMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public MasterActivity injectMaster(MasterActivity activity) {
		masterMembersInjector.injectMembers(activity);
		return activity;
	}

	@Override
	public WeChatGroupSendingActivity injectWeChatGroupSending(WeChatGroupSendingActivity activity) {
		// No injector is kept for this activity; the no-op injector leaves it unchanged, and the
		// call just returns it.
		MembersInjectors.noOp().injectMembers(activity);
		return activity;
	}

	@Override
	public MyFragment injectMyFragment(MyFragment fragment) {
		myFragmentMembersInjector.injectMembers(fragment);
		return fragment;
	}

	public static final class TaskHallBuilder {
		private AppComponent appComponent;

		private TaskHallBuilder() {
		}

		/**
		 * Throws IllegalStateException when setAppComponent was never called, so every component
		 * built has an AppComponent; each call makes a new component with new providers.
		 */
		public TaskHallComponent build() {
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new TaskHallComponentImpl(this);
		}

		public TaskHallBuilder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	private static class TaskHallApiProvider implements Provider<XuetangApi> {
		private final AppComponent appComponent;

		TaskHallApiProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public XuetangApi get() {
			// The AppComponent is asked on every get(). A null service fails here with a
			// NullPointerException carrying this message, rather than later inside a presenter.
			return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
