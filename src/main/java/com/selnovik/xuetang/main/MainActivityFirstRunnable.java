/*
 * Runnable tied to one MainActivityNew; running it only calls that activity's resetCountdown.
 */
package com.selnovik.xuetang.main;

final class MainActivityFirstRunnable implements Runnable {
  private final MainActivityNew activity;

  private MainActivityFirstRunnable(MainActivityNew activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivityNew activity) {
    return new MainActivityFirstRunnable(activity);
  }

  @Override
  public void run() {
    activity.resetCountdown();
  }
}
