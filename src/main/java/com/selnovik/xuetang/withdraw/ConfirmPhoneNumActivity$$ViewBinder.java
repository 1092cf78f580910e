/*
 * Binds the views of ConfirmPhoneNumActivity by id and routes taps on the confirm view to its
 * onConfirmClick handler. bind fills the activity's fields, and unbind clears them again.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ConfirmPhoneNumActivity$$ViewBinder<T extends ConfirmPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so the activity's fields
    // are never left null after bind succeeds.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not open several
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view, which the activity owns.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEtPhoneNum = null;
  }
}
