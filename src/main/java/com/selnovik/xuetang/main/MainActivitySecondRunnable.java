/*
 * Runnable tied to one MainActivityNew; running it only calls that activity's showDailyReadToast.
 */
package com.selnovik.xuetang.main;

final class MainActivitySecondRunnable implements Runnable {
  private final MainActivityNew activity;

  private MainActivitySecondRunnable(MainActivityNew activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivityNew activity) {
    return new MainActivitySecondRunnable(activity);
  }

  @Override
  public void run() {
    activity.showDailyReadToast();
  }
}
