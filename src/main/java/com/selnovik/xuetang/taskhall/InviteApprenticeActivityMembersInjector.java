/*
 * Sets the presenter field of an InviteApprenticeActivity from a provider, asking the provider
 * again on every injection.
 */
package com.selnovik.xuetang.taskhall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteApprenticeActivityMembersInjector
    implements MembersInjector<InviteApprenticeActivity> {
  private final Provider<InviteApprenticePresenter> presenterProvider;

  public InviteApprenticeActivityMembersInjector(
      Provider<InviteApprenticePresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteApprenticeActivity> create(
      Provider<InviteApprenticePresenter> presenterProvider) {
    return new InviteApprenticeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteApprenticeActivity instance) {
    // Rejects a null target before the provider is asked, so no presenter is obtained for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment from this class means the presenter field cannot be private in the
    // activity.
    instance.presenter = presenterProvider.get();
  }
}
