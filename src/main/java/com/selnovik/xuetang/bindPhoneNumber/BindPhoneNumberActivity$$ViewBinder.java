/*
 * Connects the layout's views to BindPhoneNumberActivity's fields and routes two clicks to its
 * methods, following ButterKnife's ViewBinder contract. bind looks up each required id in source,
 * casts the view to the field's type and assigns it. The quoted field names appear only in the
 * error raised when an id is missing or has the wrong type. unbind clears the same five fields, so
 * the activity must not use them afterwards.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

public class BindPhoneNumberActivity$$ViewBinder<T extends BindPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar =
                finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                        R.id.toolbar, "field 'toolbar'");
        target.mEdtPhoneNumber =
                finder.castView(finder.findRequiredView(source, R.id.edt_phoneNumber,
                        "field 'mEdtPhoneNumber'"), R.id.edt_phoneNumber, "field 'mEdtPhoneNumber'");
        target.editCode =
                finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field " +
                                "'editCode'"),
                        R.id.edt_verification_code, "field 'editCode'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_get_verification_code,
                "field 'mCode' and method 'clickGetVerificationCode'");
        target.mCode = finder.castView(view, R.id.tv_get_verification_code, "field 'mCode'");
        // DebouncingOnClickListener drops taps that come too close together, so quick repeat taps
        // do not all reach clickGetVerificationCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetVerificationCode();
            }
        });
        // The same local view is reused for the bind button, which both fills mBtnBind and
        // triggers clickBind.
        view =
                finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method " +
                        "'clickBind'");
        target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBind();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mEdtPhoneNumber = null;
        target.editCode = null;
        target.mCode = null;
        target.mBtnBind = null;
    }

}
