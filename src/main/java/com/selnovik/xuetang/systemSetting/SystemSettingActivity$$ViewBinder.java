/*
 * Connects the activity's view fields and click handlers to the inflated layout. bind looks up
 * each required view by id in source, casts it into the matching field on the target and, for
 * clickable views, attaches a debouncing listener that calls the target's handler. unbind nulls
 * the fields that bind filled, so the target stops holding those views; the listeners remain on
 * the views.
 */
package com.selnovik.xuetang.systemSetting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes bind fail if an id is missing from source. The description string names
   * the field and method, so the failure points at the binding that broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local view is reused: each id is found, cast into its field and given its listener
    // before the next lookup overwrites view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'clickExit'");
    target.mBtnExit = finder.castView(view, R.id.btn_exit, "field 'mBtnExit'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending re-enable, so a rapid double tap calls clickExit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExit();
      }
    });
    view = finder.findRequiredView(source, R.id.switchCompat, "field 'switchCompat' and method 'onClick'");
    target.switchCompat = finder.castView(view, R.id.switchCompat, "field 'switchCompat'");
    // Both switches go through the single onClick(View) handler, which branches on the clicked
    // view's id; passing p0 is what lets it tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switchDisturb, "field 'switchDisturb' and method 'onClick'");
    target.switchDisturb = finder.castView(view, R.id.switchDisturb, "field 'switchDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_notice_setting, "field 'layoutNoticeSetting' and method 'clickNoticeSetting'");
    target.layoutNoticeSetting = finder.castView(view, R.id.layout_notice_setting, "field 'layoutNoticeSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoticeSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_disturb_setting, "field 'layoutDisturbSetting' and method 'onClickDisturb'");
    target.layoutDisturbSetting = finder.castView(view, R.id.layout_disturb_setting, "field 'layoutDisturbSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisturb();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_account_security, "field 'layoutAccountSecurity' and method 'onLayoutAccountSecurity'");
    target.layoutAccountSecurity = finder.castView(view, R.id.layout_account_security, "field 'layoutAccountSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAccountSecurity();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_play, "field 'switchCompatAutoPlay' and method 'onAutoPlayClicked'");
    target.switchCompatAutoPlay = finder.castView(view, R.id.auto_play, "field 'switchCompatAutoPlay'");
    // The switch and its row (the next binding) end in the same toggle, because the row's handler
    // only calls onAutoPlayClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_auto_play, "field 'layoutAutoPlay' and method 'onLayoutAutoPlayClicked'");
    target.layoutAutoPlay = finder.castView(view, R.id.layout_auto_play, "field 'layoutAutoPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAutoPlayClicked();
      }
    });
    // This row and the about row bind only a click handler and get no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "method 'clickClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "method 'clickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mBtnExit = null;
    target.switchCompat = null;
    target.switchDisturb = null;
    target.layoutNoticeSetting = null;
    target.layoutDisturbSetting = null;
    target.layoutAccountSecurity = null;
    target.switchCompatAutoPlay = null;
    target.layoutAutoPlay = null;
  }
}
