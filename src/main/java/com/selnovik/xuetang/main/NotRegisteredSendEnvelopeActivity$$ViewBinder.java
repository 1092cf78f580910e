/*
 * ButterKnife binder for NotRegisteredSendEnvelopeActivity. bind looks up the go_register view,
 * stores it as goRegister and routes its clicks to onGoRegister. unbind only clears the field
 * reference.
 */
package com.selnovik.xuetang.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class NotRegisteredSendEnvelopeActivity$$ViewBinder<T extends NotRegisteredSendEnvelopeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_register, "field 'goRegister' and method 'onGoRegister'");
        target.goRegister = (TextView) finder.castView(view, R.id.go_register, "field 'goRegister'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // run onGoRegister twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View paramView) {
                target.onGoRegister();
            }

        });
    }

    @Override
    public void unbind(T target) {
        target.goRegister = null;
    }
}
