/*
 * Wraps an IncomeDetailsActivity so that its setTabIndicator call can be passed to anything that
 * accepts a Runnable and run later.
 */
package com.selnovik.xuetang.income;

final class IncomeDetailsRefresher implements Runnable {
  private final IncomeDetailsActivity activity;

  private IncomeDetailsRefresher(IncomeDetailsActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(IncomeDetailsActivity activity) {
    return new IncomeDetailsRefresher(activity);
  }

  @Override
  public void run() {
    activity.setTabIndicator();
  }
}
