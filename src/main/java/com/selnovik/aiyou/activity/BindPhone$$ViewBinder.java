/*
 * Connects a BindPhone instance to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching target field and stores it there. For the back
 * icon, the bind button and the get-code text, it also installs a DebouncingOnClickListener that
 * forwards the click to the matching method on the target. unbind sets the same eight fields back
 * to null, so bind must run before the activity reads any of them.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;

public class BindPhone$$ViewBinder<T extends BindPhone> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the failure message from
    // findRequiredView covers both uses if the id is absent. The local view is kept so the
    // listener goes on the same instance that was cast into the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onImgBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onImgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBack();
      }
    });
    // Views without a click handler are found and cast in one expression, with no local variable.
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'edtPhone'"), R.id.et_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onBindPhone'");
    target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhone();
      }
    });
    target.edtBindAuthCode = finder.castView(finder.findRequiredView(source, R.id.edt_bind_auth_code, "field 'edtBindAuthCode'"), R.id.edt_bind_auth_code, "field 'edtBindAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_get_bind_auth_code, "field 'getBindAuthCode' and method 'onClick'");
    target.getBindAuthCode = finder.castView(view, R.id.tv_get_bind_auth_code, "field 'getBindAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.messageLine = finder.castView(finder.findRequiredView(source, R.id.tv_message_line, "field 'messageLine'"), R.id.tv_message_line, "field 'messageLine'");
    target.edtBindPwd = finder.castView(finder.findRequiredView(source, R.id.edt_bind_pwd, "field 'edtBindPwd'"), R.id.edt_bind_pwd, "field 'edtBindPwd'");
    target.activity_bind_phone = finder.castView(finder.findRequiredView(source, R.id.activity_bind_phone, "field 'activity_bind_phone'"), R.id.activity_bind_phone, "field 'activity_bind_phone'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners installed in bind stay attached to the
    // views.
    target.ivBack = null;
    target.edtPhone = null;
    target.tv_bind = null;
    target.edtBindAuthCode = null;
    target.getBindAuthCode = null;
    target.messageLine = null;
    target.edtBindPwd = null;
    target.activity_bind_phone = null;
  }
}
