/*
 * RxJava error callback that casts the object it receives to Throwable and hands it to the static
 * MainActivityNew.logShuMengError; it has no state, so one instance is shared.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class MainActivityErrorAction implements Action1 {
  private static final MainActivityErrorAction INSTANCE = new MainActivityErrorAction();

  private MainActivityErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    MainActivityNew.logShuMengError((java.lang.Throwable) error);
  }
}
