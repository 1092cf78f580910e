/*
 * Click listener that forwards every click, with the clicked view, to the activity's
 * onPrimaryViewClick; it keeps the activity reference for its whole lifetime.
 */
package com.selnovik.xuetang.bookDetail;

import android.view.View;

final class BookDetailPrimaryClick implements View.OnClickListener {
  private final BookDetailActivity activity;

  private BookDetailPrimaryClick(BookDetailActivity activity) {  
    this.activity = activity;
  }

  @Override 
  public void onClick(View view) {
    activity.onPrimaryViewClick(view);
  }

  public static View.OnClickListener create(BookDetailActivity activity) {  
    return new BookDetailPrimaryClick(activity);
  }
}
