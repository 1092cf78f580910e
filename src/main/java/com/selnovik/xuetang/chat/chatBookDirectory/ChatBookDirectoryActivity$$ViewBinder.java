/*
 * Binds the views of ChatBookDirectoryActivity's layout to its fields and connects the share and
 * back buttons to its click methods. bind looks up each id in source through the finder and casts
 * the view to the field's type. unbind clears only the nine view fields and leaves the click
 * listeners on the views.
 */
package com.selnovik.xuetang.chat.chatBookDirectory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChatBookDirectoryActivity$$ViewBinder<T extends ChatBookDirectoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so a missing view is reported at bind time.
    view = finder.findRequiredView(source, R.id.bookCover, "field 'bookCover'");
    // castView casts to the declared field type, and a view of another type makes it throw with
    // the same description.
    target.bookCover = finder.castView(view, R.id.bookCover, "field 'bookCover'");
    view = finder.findRequiredView(source, R.id.bookName, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.bookName, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.authorPortrait, "field 'authorPortrait'");
    target.authorPortrait = finder.castView(view, R.id.authorPortrait, "field 'authorPortrait'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.chatBookReviewNum, "field 'chatBookReviewNum'");
    target.chatBookReviewNum = finder.castView(view, R.id.chatBookReviewNum, "field 'chatBookReviewNum'");
    view = finder.findRequiredView(source, R.id.chatBookPraiseNum, "field 'chatBookPraiseNum'");
    target.chatBookPraiseNum = finder.castView(view, R.id.chatBookPraiseNum, "field 'chatBookPraiseNum'");
    view = finder.findRequiredView(source, R.id.chatBookRewardNum, "field 'chatBookRewardNum'");
    target.chatBookRewardNum = finder.castView(view, R.id.chatBookRewardNum, "field 'chatBookRewardNum'");
    view = finder.findRequiredView(source, R.id.chatBookDirectoryNum, "field 'chatBookDirectoryNum'");
    target.chatBookDirectoryNum = finder.castView(view, R.id.chatBookDirectoryNum, "field 'chatBookDirectoryNum'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The quoted text names the handler method, so a missing share view is reported against
    // clickShare.
    view = finder.findRequiredView(source, R.id.share, "method 'clickShare'");
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first, so one quick double tap starts the share flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.bookCover = null;
    target.bookName = null;
    target.authorPortrait = null;
    target.author = null;
    target.chatBookReviewNum = null;
    target.chatBookPraiseNum = null;
    target.chatBookRewardNum = null;
    target.chatBookDirectoryNum = null;
    target.recyclerView = null;
  }
}
