/*
 * RxJava callback that expects a Long item and passes it to onStartupDelayed on the captured
 * MainActivityNew; any other item type fails the cast with ClassCastException.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class MainActivityLongAction3 implements Action1 {
  private final MainActivityNew activity;

  private MainActivityLongAction3(MainActivityNew activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivityNew activity) {
    return new MainActivityLongAction3(activity);
  }

  @Override
  public void call(Object value) {
    activity.onStartupDelayed((java.lang.Long) value);
  }
}
