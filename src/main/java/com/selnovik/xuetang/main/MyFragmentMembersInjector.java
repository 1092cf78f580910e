/*
 * Fills three injected fields of MyFragment: each injectMembers call asks the MainPresenter,
 * UserWalletPresenter and InviteApprenticePresenter providers in turn and assigns their results.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.taskhall.InviteApprenticePresenter;
import com.selnovik.xuetang.userWallet.UserWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragmentMembersInjector implements MembersInjector<MyFragment> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<UserWalletPresenter> walletPresenterProvider;

  private final Provider<InviteApprenticePresenter> taskHallPresenterProvider;

  public MyFragmentMembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UserWalletPresenter> walletPresenterProvider,
      Provider<InviteApprenticePresenter> taskHallPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails on the first injection.
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert walletPresenterProvider != null;
    this.walletPresenterProvider = walletPresenterProvider;
    assert taskHallPresenterProvider != null;
    this.taskHallPresenterProvider = taskHallPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UserWalletPresenter> walletPresenterProvider,
      Provider<InviteApprenticePresenter> taskHallPresenterProvider) {
    return new MyFragmentMembersInjector(
        mainPresenterProvider, walletPresenterProvider, taskHallPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // A null fragment is rejected before any provider is asked, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The MainPresenter goes into the field named adsPresenter, and the InviteApprenticePresenter
    // goes into taskHallPresenter; the provider field names follow the same pairing.
    instance.adsPresenter = mainPresenterProvider.get();
    instance.walletPresenter = walletPresenterProvider.get();
    instance.taskHallPresenter = taskHallPresenterProvider.get();
  }
}
