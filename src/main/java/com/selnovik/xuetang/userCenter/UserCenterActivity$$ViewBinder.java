/*
 * Wires the user-center layout to a UserCenterActivity. bind looks up each required view in source
 * through the Finder, casts it into the matching activity field, and attaches click listeners that
 * call the activity's handler methods. unbind clears those fields again. bind must run after the
 * layout exists, because every lookup is required and a missing view or wrong type stops binding
 * with the description string in the error.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent, then castView fails if
   * the view is not the field's type. The quoted text names the field or method for that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.img_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.txt_nickname, "field 'mTxtNickname'");
    target.mTxtNickname = finder.castView(view, R.id.txt_nickname, "field 'mTxtNickname'");
    view = finder.findRequiredView(source, R.id.txt_gender, "field 'mTxtGender'");
    target.mTxtGender = finder.castView(view, R.id.txt_gender, "field 'mTxtGender'");
    view = finder.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday'");
    target.mTxtBirthday = finder.castView(view, R.id.txt_birthday, "field 'mTxtBirthday'");
    // layout_phone is both a field and a click target. The same view reference gets the listener
    // before view is reassigned to the next lookup, so this order must be kept.
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'clickPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread posts its
    // reset. A fast double tap therefore calls clickPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
    target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
    view = finder.findRequiredView(source, R.id.layout_account_security, "field 'mLayoutAccountSecurity'");
    target.mLayoutAccountSecurity = finder.castView(view, R.id.layout_account_security, "field 'mLayoutAccountSecurity'");
    view = finder.findRequiredView(source, R.id.layout_account_bind, "field 'mLayoutAccountBind'");
    target.mLayoutAccountBind = finder.castView(view, R.id.layout_account_bind, "field 'mLayoutAccountBind'");
    // The WeChat, QQ and Sina rows repeat the phone pattern: a field plus a click handler. Their
    // switches (tb_*) are bound only as fields, so tapping a switch itself calls nothing here.
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'clickWechat'");
    target.mLayoutWechat = finder.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.tb_wechat, "field 'mTbWechat'");
    target.mTbWechat = finder.castView(view, R.id.tb_wechat, "field 'mTbWechat'");
    view = finder.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq' and method 'clickQQ'");
    target.mLayoutQq = finder.castView(view, R.id.layout_qq, "field 'mLayoutQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.tb_qq, "field 'mTbQq'");
    target.mTbQq = finder.castView(view, R.id.tb_qq, "field 'mTbQq'");
    view = finder.findRequiredView(source, R.id.layout_sina, "field 'mLayoutSina' and method 'clickSina'");
    target.mLayoutSina = finder.castView(view, R.id.layout_sina, "field 'mLayoutSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSina();
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sina, "field 'mTbSina'");
    target.mTbSina = finder.castView(view, R.id.tb_sina, "field 'mTbSina'");
    // The nickname, gender, birthday and change-password rows are bound only for clicks. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_nickname, "method 'clickNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gender, "method 'clickGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGender();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "method 'clickBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_password, "method 'clickChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePassword();
      }
    });
    // Tapping layout_comment_back opens the avatar source popup through uploadAvatar.
    view = finder.findRequiredView(source, R.id.layout_comment_back, "method 'uploadAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAvatar();
      }
    });
  }

  /**
   * unbind nulls exactly the fifteen fields that bind assigns. Listeners already set on the views
   * stay attached to them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mImgHead = null;
    target.mTxtNickname = null;
    target.mTxtGender = null;
    target.mTxtBirthday = null;
    target.mLayoutPhone = null;
    target.mTxtPhone = null;
    target.mLayoutAccountSecurity = null;
    target.mLayoutAccountBind = null;
    target.mLayoutWechat = null;
    target.mTbWechat = null;
    target.mLayoutQq = null;
    target.mTbQq = null;
    target.mLayoutSina = null;
    target.mTbSina = null;
  }
}
