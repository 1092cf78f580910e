/*
 * Runnable that calls runPendingTask on the held activity when run, so that call can be passed
 * wherever a Runnable is accepted.
 */
package com.selnovik.xuetang.bookDetail;

final class BookDetailLoader implements Runnable {
  private final BookDetailActivity activity;
  
  private BookDetailLoader(BookDetailActivity activity) {  
    this.activity = activity;
  }

  @Override 
  public void run() {
    activity.runPendingTask();
  }

  public static Runnable create(BookDetailActivity activity) {  
    return new BookDetailLoader(activity);
  }
}
