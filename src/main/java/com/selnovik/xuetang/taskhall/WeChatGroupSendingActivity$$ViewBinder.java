/*
 * Connects a WeChatGroupSendingActivity to its layout. bind looks up ten views by id in the
 * source, casts each to its field's type and stores it on the target, and gives the download and
 * next buttons click listeners that call onViewClicked. unbind clears the same ten fields.
 */
package com.selnovik.xuetang.taskhall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class WeChatGroupSendingActivity$$ViewBinder<T extends com.selnovik.xuetang.taskhall.WeChatGroupSendingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the text names the field so the error says
    // which binding failed.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the cast fails.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_describe_1, "field 'mTvDescribe1'");
    target.mTvDescribe1 = finder.castView(view, R.id.tv_describe_1, "field 'mTvDescribe1'");
    view = finder.findRequiredView(source, R.id.tv_describe_4, "field 'mTvDescribe4'");
    target.mTvDescribe4 = finder.castView(view, R.id.tv_describe_4, "field 'mTvDescribe4'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'mIvBottom'");
    target.mIvBottom = finder.castView(view, R.id.iv_bottom, "field 'mIvBottom'");
    view = finder.findRequiredView(source, R.id.ll_picture, "field 'mLlPicture'");
    target.mLlPicture = finder.castView(view, R.id.ll_picture, "field 'mLlPicture'");
    view = finder.findRequiredView(source, R.id.sv_native, "field 'mSvNative'");
    target.mSvNative = finder.castView(view, R.id.sv_native, "field 'mSvNative'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mX5WebView'");
    target.mX5WebView = finder.castView(view, R.id.webView, "field 'mX5WebView'");
    // The description names both the field and the method because this view also gets a click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mToolbar = null;
    target.mTvDescribe1 = null;
    target.mTvDescribe4 = null;
    target.mIvQrCode = null;
    target.mIvBottom = null;
    target.mLlPicture = null;
    target.mSvNative = null;
    target.mX5WebView = null;
    target.mTvDownload = null;
    target.mTvNext = null;
  }
}
