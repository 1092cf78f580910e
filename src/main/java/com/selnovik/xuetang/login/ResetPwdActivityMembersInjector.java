/*
 * Gives a ResetPwdActivity its presenter. create wraps a Provider of VerificationLoginPresenter,
 * and each injectMembers call assigns presenterProvider.get() to the activity's presenter field.
 */
package com.selnovik.xuetang.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetPwdActivityMembersInjector
    implements MembersInjector<ResetPwdActivity> {
  private final Provider<VerificationLoginPresenter> presenterProvider;

  public ResetPwdActivityMembersInjector(
      Provider<VerificationLoginPresenter> presenterProvider) {
    // The assert only runs when the JVM has assertions enabled. Without them a null provider is
    // accepted here and the NullPointerException comes at get() in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(
      Provider<VerificationLoginPresenter> presenterProvider) {
    return new ResetPwdActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
