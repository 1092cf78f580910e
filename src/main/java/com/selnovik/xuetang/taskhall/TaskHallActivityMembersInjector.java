/*
 * Fills four presenter fields of a TaskHallActivity, each from its own provider, when
 * injectMembers is called. The providers are held from construction and asked again on every
 * injection; the presenter factories in this package build a new presenter on each get.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.accountSecurity.BindThirdPlatformPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskHallActivityMembersInjector
    implements MembersInjector<TaskHallActivity> {
  private final Provider<RouseApprenticePresenter> rousePresenterProvider;
  private final Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider;
  private final Provider<InviteApprenticePresenter> invitePresenterProvider;
  private final Provider<NewbiePackagePresenter> newbiePresenterProvider;

  public TaskHallActivityMembersInjector(
      Provider<RouseApprenticePresenter> rousePresenterProvider,
      Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider,
      Provider<InviteApprenticePresenter> invitePresenterProvider,
      Provider<NewbiePackagePresenter> newbiePresenterProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails during
    // injection.
    assert rousePresenterProvider != null;
    this.rousePresenterProvider = rousePresenterProvider;
    assert accountSecurityPresenterProvider != null;
    this.accountSecurityPresenterProvider = accountSecurityPresenterProvider;
    assert invitePresenterProvider != null;
    this.invitePresenterProvider = invitePresenterProvider;
    assert newbiePresenterProvider != null;
    this.newbiePresenterProvider = newbiePresenterProvider;
  }

  /**
   * Static shortcut to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TaskHallActivity> create(
      Provider<RouseApprenticePresenter> rousePresenterProvider,
      Provider<BindThirdPlatformPresenter> accountSecurityPresenterProvider,
      Provider<InviteApprenticePresenter> invitePresenterProvider,
      Provider<NewbiePackagePresenter> newbiePresenterProvider) {
    return new TaskHallActivityMembersInjector(
        rousePresenterProvider,
        accountSecurityPresenterProvider,
        invitePresenterProvider,
        newbiePresenterProvider);
  }

  @Override
  public void injectMembers(TaskHallActivity instance) {
    // Rejects a null target before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from the provider names: RouseApprenticePresenter goes into
    // awardPresenter, BindThirdPlatformPresenter into bindPresenter, InviteApprenticePresenter
    // into sharePresenter and NewbiePackagePresenter into taskFinishPresenter.
    instance.awardPresenter = rousePresenterProvider.get();
    instance.bindPresenter = accountSecurityPresenterProvider.get();
    instance.sharePresenter = invitePresenterProvider.get();
    instance.taskFinishPresenter = newbiePresenterProvider.get();
  }
}
