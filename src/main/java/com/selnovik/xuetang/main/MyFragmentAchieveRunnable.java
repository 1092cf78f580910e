/*
 * Runnable that, each time it runs, asks MyFragment to show the dialog for the AchieveTask fixed
 * at creation, built only through the static create factory.
 */
package com.selnovik.xuetang.main;

final class MyFragmentAchieveRunnable implements Runnable {
  private final MyFragment fragment;

  private final AchieveTask task;

  private MyFragmentAchieveRunnable(MyFragment fragment, AchieveTask task) {
    this.fragment = fragment;
    this.task = task;
  }

  public static Runnable create(MyFragment fragment, AchieveTask task) {
    return new MyFragmentAchieveRunnable(fragment, task);
  }

  @Override public void run() {
    fragment.showAchieveTaskDialog(task);
  }
}
