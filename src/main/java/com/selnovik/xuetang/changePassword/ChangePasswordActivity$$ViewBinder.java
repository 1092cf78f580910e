/*
 * Wires ChangePasswordActivity's views and click handlers from layout ids, and clears them again.
 * bind looks up each required view in source and casts it into the matching target field. For the
 * verification-code and confirm views it also attaches debouncing click listeners that call the
 * activity's handlers. unbind nulls those same six fields.
 */
package com.selnovik.xuetang.changePassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.selnovik.xuetang.changePassword
		.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar,
				"field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.et_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone,
				"field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
		target.edt_verification_code = finder.castView((View) finder.findRequiredView(source, R
				.id.edt_verification_code, "field 'edt_verification_code'"), R.id
				.edt_verification_code, "field 'edt_verification_code'");
		target.edt_password = finder.castView((View) finder.findRequiredView(source, R.id
				.edt_password, "field 'edt_password'"), R.id.edt_password, "field 'edt_password'");
		// Reused for the two views that need both a field and a click listener, so the listener
		// goes on the same view that was stored.
		View view;
		view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field " +
				"'tv_get_verification_code' and method 'clickGetVerificationCode'");
		target.tv_get_verification_code = finder.castView(view, R.id.tv_get_verification_code,
				"field 'tv_get_verification_code'");
		// The debouncing listener ignores clicks that come too soon after an earlier one, so a
		// double tap does not send the request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickGetVerificationCode();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method " +
				"'clickConfirm'");
		target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickConfirm();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.et_phone = null;
		target.edt_verification_code = null;
		target.edt_password = null;
		target.tv_get_verification_code = null;
		target.tv_confirm = null;
	}
}
