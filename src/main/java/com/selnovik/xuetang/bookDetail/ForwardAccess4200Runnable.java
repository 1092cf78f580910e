/*
 * Wraps a call to BookDetailActivity.access$4200 in a Runnable, with the activity and flag fixed
 * when create is called.
 */
package com.selnovik.xuetang.bookDetail;

final class ForwardAccess4200Runnable implements Runnable {
  private final BookDetailActivity activity;

  /**
   * Fixed at creation, so every run passes this same value.
   */
  private final boolean flag;

  private ForwardAccess4200Runnable(BookDetailActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  public static Runnable create(BookDetailActivity activity, boolean flag) {
    return new ForwardAccess4200Runnable(activity, flag);
  }

  @Override
  public void run() {
    BookDetailActivity.access$4200(activity, flag);
  }
}
