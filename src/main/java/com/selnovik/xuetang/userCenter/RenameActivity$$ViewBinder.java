/*
 * Wires RenameActivity's toolbar, edit field and save button to their ids. Clicks on the save
 * button go to clickRenameSave through a debouncing listener, which drops rapid repeat clicks.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class RenameActivity$$ViewBinder<T extends RenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edt_rename = finder.castView((View) finder.findRequiredView(source, R.id.edt_rename, "field 'edt_rename'"), R.id.edt_rename, "field 'edt_rename'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.rename_save, "field 'rename_save' and method 'clickRenameSave'");
    target.rename_save = finder.castView(view, R.id.rename_save, "field 'rename_save'");
    // The listener calls target.clickRenameSave each time it fires. unbind below clears the field
    // but leaves this listener on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickRenameSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.edt_rename = null;
    target.rename_save = null;
  }
}
