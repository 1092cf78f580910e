/*
 * Routes an Rx error callback to InviteApprenticePresenter.onLoadError, casting the raw argument
 * to Throwable.
 */
package com.selnovik.xuetang.taskhall;

import rx.functions.Action1;

final class ShareBeansErrorAction implements Action1 {
  private final InviteApprenticePresenter presenter;

  private ShareBeansErrorAction(InviteApprenticePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(InviteApprenticePresenter presenter) {
    return new ShareBeansErrorAction(presenter);
  }

  @Override 
  public void call(Object p0) {
    // Action1 is used raw, so the error arrives as Object and is cast back here.
    presenter.onLoadError((Throwable) p0);
  }
}
