/*
 * Rx Action1 callback that casts each emitted value to Long and hands it, with the AchieveTask
 * captured at creation, to MyFragment.showAchieveTaskOnUi.
 */
package com.selnovik.xuetang.main;

final class MyFragmentAchieveConsumer implements rx.functions.Action1 {
  private final MyFragment fragment;

  private final AchieveTask task;

  private MyFragmentAchieveConsumer(MyFragment fragment, AchieveTask task) {
    this.fragment = fragment;
    this.task = task;
  }

  public static rx.functions.Action1 create(MyFragment fragment, AchieveTask task) {
    return new MyFragmentAchieveConsumer(fragment, task);
  }

  @Override public void call(Object o) {
    // A value that is not a Long throws ClassCastException here.
    fragment.showAchieveTaskOnUi(task, (Long) o);
  }
}
