/*
 * Binds the sex-choice screen's views onto ChooseSexActivity's fields and wires its click
 * handlers, then clears those fields on unbind. bind looks up each required id in the source
 * through the Finder and casts it to the field's type. For the boy, girl and go_main views it also
 * attaches a debounced click listener that calls onBoy, onGirl or onViewClicked. unbind nulls the
 * same seven fields that bind set, so the activity no longer references those views afterwards.
 */
package com.selnovik.xuetang.chooseSex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class ChooseSexActivity$$ViewBinder<T extends ChooseSexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that gets both a field and a click listener, so that one lookup
        // serves both.
        View view;
        // The description string names the field and the method, so a missing id is reported
        // against both.
        view = (View) finder.findRequiredView(source, R.id.boy, "field 'boy' and method 'onBoy'");
        target.boy = (LinearLayout) finder.castView(view, R.id.boy, "field 'boy'");
        // ButterKnife's debouncing listener ignores a second click that arrives before it
        // re-enables clicks, so a quick double tap runs onBoy once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoy();
            }
        });
        target.mBoyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.boy_text, "field 'mBoyText'"), R.id.boy_text, "field 'mBoyText'");
        target.mBoyText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.boy_text2, "field 'mBoyText2'"), R.id.boy_text2, "field 'mBoyText2'");
        view = (View) finder.findRequiredView(source, R.id.girl, "field 'girl' and method 'onGirl'");
        target.girl = (LinearLayout) finder.castView(view, R.id.girl, "field 'girl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGirl();
            }
        });
        target.mGirlText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.girl_text, "field 'mGirlText'"), R.id.girl_text, "field 'mGirlText'");
        target.mGirlText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.girl_text2, "field 'mGirlText2'"), R.id.girl_text2, "field 'mGirlText2'");
        view = (View) finder.findRequiredView(source, R.id.go_main, "field 'goMain' and method 'onViewClicked'");
        target.goMain = (TextView) finder.castView(view, R.id.go_main, "field 'goMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the listeners stay on the views themselves.
        target.boy = null;
        target.mBoyText = null;
        target.mBoyText2 = null;
        target.girl = null;
        target.mGirlText = null;
        target.mGirlText2 = null;
        target.goMain = null;
    }
}
