/*
 * Connects the role-management screen's views to the activity's fields and sends its taps to the
 * activity's handler methods. bind looks up each view by id in the source and casts it into the
 * matching field. For each clickable view it adds a listener that calls the activity method named
 * in the description string. unbind clears the same fields. The activity's view fields stay null
 * until bind has run.
 */
package com.selnovik.xuetang.chat.roleManage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class RoleManageActivity$$ViewBinder<T extends RoleManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field and method in that error. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.img_left_head, "field 'img_left_head' and method 'clickLeftHead'");
    target.img_left_head = finder.castView(view, R.id.img_left_head, "field 'img_left_head'");
    // DebouncingOnClickListener ignores a tap that follows too closely on an earlier handled one,
    // so a quick double tap runs clickLeftHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeftHead();
      }
    });
    target.txt_left_upload_hint = finder.castView(finder.findRequiredView(source, R.id.txt_left_upload_hint, "field 'txt_left_upload_hint'"), R.id.txt_left_upload_hint, "field 'txt_left_upload_hint'");
    target.edit_left_role_nickname = finder.castView(finder.findRequiredView(source, R.id.edit_left_role_nickname, "field 'edit_left_role_nickname'"), R.id.edit_left_role_nickname, "field 'edit_left_role_nickname'");
    view = finder.findRequiredView(source, R.id.img_right_head, "field 'img_right_head' and method 'onClick'");
    target.img_right_head = finder.castView(view, R.id.img_right_head, "field 'img_right_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler gets the tapped view as an argument; the others take none.
        target.onClick(v);
      }
    });
    target.txt_right_upload_hint = finder.castView(finder.findRequiredView(source, R.id.txt_right_upload_hint, "field 'txt_right_upload_hint'"), R.id.txt_right_upload_hint, "field 'txt_right_upload_hint'");
    target.et_right_role_nickname = finder.castView(finder.findRequiredView(source, R.id.et_right_role_nickname, "field 'et_right_role_nickname'"), R.id.et_right_role_nickname, "field 'et_right_role_nickname'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // The id here is snake case while the field is camel case, so each call names both.
    view = finder.findRequiredView(source, R.id.txt_right_next, "field 'txtRightNext' and method 'clickNext'");
    target.txtRightNext = finder.castView(view, R.id.txt_right_next, "field 'txtRightNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.imageBackground, "field 'imageBackground' and method 'imageBackground'");
    target.imageBackground = finder.castView(view, R.id.imageBackground, "field 'imageBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageBackground();
      }
    });
    view = finder.findRequiredView(source, R.id.deleteBackGround, "field 'deleteBackGround' and method 'onDeleteBackGround'");
    target.deleteBackGround = finder.castView(view, R.id.deleteBackGround, "field 'deleteBackGround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteBackGround();
      }
    });
    // layoutNewRole and img_base_back get listeners but are never stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layoutNewRole, "method 'clickNewRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNewRole();
      }
    });
    view = finder.findRequiredView(source, R.id.img_base_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  /**
   * Nulls the ten view fields that bind set, so the activity stops holding its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.img_left_head = null;
    target.txt_left_upload_hint = null;
    target.edit_left_role_nickname = null;
    target.img_right_head = null;
    target.txt_right_upload_hint = null;
    target.et_right_role_nickname = null;
    target.recyclerView = null;
    target.txtRightNext = null;
    target.imageBackground = null;
    target.deleteBackGround = null;
  }
}
