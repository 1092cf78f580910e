/*
 * Binds InviteQrCodeActivity's toolbar and two description texts to their required views in the
 * layout and clears them again on unbind; no click handlers are wired.
 */
package com.selnovik.xuetang.taskhall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class InviteQrCodeActivity$$ViewBinder<T extends InviteQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_describe_one, "field 'tvDescribeOne'");
    target.tvDescribeOne = finder.castView(view, R.id.tv_describe_one, "field 'tvDescribeOne'");
    view = finder.findRequiredView(source, R.id.tv_describe_two, "field 'tvDescribeTwo'");
    target.tvDescribeTwo = finder.castView(view, R.id.tv_describe_two, "field 'tvDescribeTwo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views.
    target.toolbar = null;
    target.tvDescribeOne = null;
    target.tvDescribeTwo = null;
  }
}
