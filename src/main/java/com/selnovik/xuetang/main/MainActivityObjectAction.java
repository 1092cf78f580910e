/*
 * RxJava callback that passes each item, uncast, to onOnlyIdReady on the MainActivityNew captured
 * at creation.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class MainActivityObjectAction implements Action1 {
  private final MainActivityNew activity;

  private MainActivityObjectAction(MainActivityNew activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivityNew activity) {
    return new MainActivityObjectAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.onOnlyIdReady(value);
  }
}
