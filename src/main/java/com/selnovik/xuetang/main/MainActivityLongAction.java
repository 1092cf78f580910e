/*
 * RxJava callback that expects a Long item and passes it to resetCommunityClick on the captured
 * MainActivityNew; any other item type fails the cast with ClassCastException.
 */
package com.selnovik.xuetang.main;

import rx.functions.Action1;

final class MainActivityLongAction implements Action1 {
  private final MainActivityNew activity;

  private MainActivityLongAction(MainActivityNew activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivityNew activity) {
    return new MainActivityLongAction(activity);
  }

  @Override
  public void call(Object value) {
    activity.resetCommunityClick((java.lang.Long) value);
  }
}
