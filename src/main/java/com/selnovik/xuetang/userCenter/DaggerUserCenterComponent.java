/*
 * Wires the user-center screens to their presenters. Builder takes an AppComponent; the
 * constructor calls initialize once, and initialize chains providers so that XuetangApi flows from
 * AppComponent.getApiService into each presenter factory and then into one members injector per
 * screen. Each inject method runs the matching injector on the instance it is given and returns
 * that same instance. The UserCenterPresenter provider builds a new presenter on every get, so
 * each injected screen receives its own presenter rather than a shared one. build must follow
 * setBaseComponent, or it throws IllegalStateException.
 */
package com.selnovik.xuetang.userCenter;

import com.selnovik.xuetang.api.XuetangApi;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.taskhall.InviteApprenticePresenterFactory;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenterFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerUserCenterComponent implements UserCenterComponent {
  /**
   * Set to true in the static block, so the builder null check in the constructor never runs.
   * build has already rejected a missing base component before the constructor is reached.
   */
  private static final boolean assertionsOff;
  private Provider<XuetangApi> apiProvider;
  /**
   * Handed to all six injectors. It does not cache, so each injection asks
   * UserCenterPresenter_Factory for a fresh instance.
   */
  private Provider<UserCenterPresenter> presenterProvider;
  private MembersInjector<UserCenterActivity> userCenterActivityInjector;
  /**
   * Only the UserCenterActivity injector receives this provider, just as only the MasterActivity
   * injector receives taskHallProvider.
   */
  private Provider<NewbiePackagePresenter> taskHallServiceProvider;
  private MembersInjector<RenameActivity> renameActivityInjector;
  private Provider<InviteApprenticePresenter> taskHallProvider;
  private MembersInjector<MasterActivity> masterActivityInjector;
  private MembersInjector<com.selnovik.xuetang.userCenter.DiscipleFragment> discipleFragmentInjector;
  private MembersInjector<com.selnovik.xuetang.userCenter.OffspringFragment> offspringFragmentInjector;
  private MembersInjector<com.selnovik.xuetang.userCenter.MyMasterActivity> myMasterActivityInjector;

  static {
    assertionsOff = true;
  }

  private DaggerUserCenterComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads from the base component at get time, so getApiService is called again each time a
    // presenter is created.
    this.apiProvider = new ApiServiceProvider(builder.baseComponent);

    this.presenterProvider =
        UserCenterPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);

    this.taskHallServiceProvider =
        NewbiePackagePresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.userCenterActivityInjector =
        UserCenterActivity_MembersInjector.create(presenterProvider, taskHallServiceProvider);

    this.renameActivityInjector =
        RenameActivity_MembersInjector.create(presenterProvider);

    this.taskHallProvider =
        InviteApprenticePresenterFactory.create(MembersInjectors.noOp(), apiProvider);

    this.masterActivityInjector =
        MasterActivity_MembersInjector.create(presenterProvider, taskHallProvider);

    this.discipleFragmentInjector =
        DiscipleFragment_MembersInjector.create(presenterProvider);

    this.offspringFragmentInjector =
        OffspringFragment_MembersInjector.create(presenterProvider);

    this.myMasterActivityInjector =
        MyMasterActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public UserCenterActivity injectUserCenterActivity(UserCenterActivity activity) {
    userCenterActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public RenameActivity injectRenameActivity(RenameActivity activity) {
    renameActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MasterActivity injectMasterActivity(MasterActivity activity) {
    masterActivityInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public com.selnovik.xuetang.userCenter.DiscipleFragment injectDiscipleFragment(com.selnovik.xuetang.userCenter.DiscipleFragment fragment) {
    discipleFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public com.selnovik.xuetang.userCenter.OffspringFragment injectOffspringFragment(com.selnovik.xuetang.userCenter.OffspringFragment fragment) {
    offspringFragmentInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public com.selnovik.xuetang.userCenter.MyMasterActivity injectMyMasterActivity(MyMasterActivity activity) {
    myMasterActivityInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent baseComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming AppComponent when setBaseComponent was never called.
     */
    public UserCenterComponent build() {
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserCenterComponent(this);
    }

    public Builder setBaseComponent(AppComponent baseComponent) {
      // Rejects null at once, so the check in build only catches the case where the setter was
      // never called.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<XuetangApi> {
    private final AppComponent baseComponent;

    ApiServiceProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public XuetangApi get() {
      // Throws NullPointerException with this message if the base component returns null. A
      // missing API therefore surfaces when a presenter is created, not when a request is made.
      return Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
