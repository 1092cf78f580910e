/*
 * Connects MoreSettingActivity's view fields to the inflated layout. bind looks up each id in the
 * source, requires it to exist, casts it to the field's declared type and assigns it to the
 * target. unbind sets every one of those twelve fields back to null. Only fields are wired here;
 * the activity registers its own click listener for each control in initView.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class MoreSettingActivity$$ViewBinder<T extends MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every id here must exist in the layout the activity inflates. castView then
        // checks the view against the field type, a TextView for this one.
        view = finder.findRequiredView(source, R.id.sr_auto, "field 'sr_auto'");
        target.sr_auto = finder.castView(view, R.id.sr_auto, "field 'sr_auto'");
        view = finder.findRequiredView(source, R.id.sr_all, "field 'sr_all'");
        target.sr_all = finder.castView(view, R.id.sr_all, "field 'sr_all'");
        view = finder.findRequiredView(source, R.id.sr_5, "field 'sr_5'");
        target.sr_5 = finder.castView(view, R.id.sr_5, "field 'sr_5'");
        view = finder.findRequiredView(source, R.id.sr_10, "field 'sr_10'");
        target.sr_10 = finder.castView(view, R.id.sr_10, "field 'sr_10'");
        view = finder.findRequiredView(source, R.id.radio_pagechange_1, "field 'radio_pagechange_1'");
        target.radio_pagechange_1 = finder.castView(view, R.id.radio_pagechange_1, "field 'radio_pagechange_1'");
        view = finder.findRequiredView(source, R.id.radio_pagechange_2, "field 'radio_pagechange_2'");
        target.radio_pagechange_2 = finder.castView(view, R.id.radio_pagechange_2, "field 'radio_pagechange_2'");
        view = finder.findRequiredView(source, R.id.radio_pagechange_3, "field 'radio_pagechange_3'");
        target.radio_pagechange_3 = finder.castView(view, R.id.radio_pagechange_3, "field 'radio_pagechange_3'");
        view = finder.findRequiredView(source, R.id.radio_pagechange_4, "field 'radio_pagechange_4'");
        target.radio_pagechange_4 = finder.castView(view, R.id.radio_pagechange_4, "field 'radio_pagechange_4'");
        view = finder.findRequiredView(source, R.id.img_backs, "field 'imgBacks'");
        target.imgBacks = finder.castView(view, R.id.img_backs, "field 'imgBacks'");
        // The layout ids toggleBtn_Auto and toggleBtn_Bar are capitalised differently from the
        // fields toggleBtn_auto and toggleBtn_bar that they fill. Renaming either side means
        // changing both the id here and the matching @Bind in the activity.
        view = finder.findRequiredView(source, R.id.toggleBtn_Auto, "field 'toggleBtn_auto'");
        target.toggleBtn_auto = finder.castView(view, R.id.toggleBtn_Auto, "field 'toggleBtn_auto'");
        view = finder.findRequiredView(source, R.id.toggleBtn_Bar, "field 'toggleBtn_bar'");
        target.toggleBtn_bar = finder.castView(view, R.id.toggleBtn_Bar, "field 'toggleBtn_bar'");
        view = finder.findRequiredView(source, R.id.toggleBtn_vol, "field 'toggleBtn_vol'");
        target.toggleBtn_vol = finder.castView(view, R.id.toggleBtn_vol, "field 'toggleBtn_vol'");
    }

    /**
     * Clears the same fields that bind filled, so the activity holds no view references
     * afterwards; listeners set on those views are not touched.
     */
    @Override public void unbind(T target) {
        target.sr_auto = null;
        target.sr_all = null;
        target.sr_5 = null;
        target.sr_10 = null;
        target.radio_pagechange_1 = null;
        target.radio_pagechange_2 = null;
        target.radio_pagechange_3 = null;
        target.radio_pagechange_4 = null;
        target.imgBacks = null;
        target.toggleBtn_auto = null;
        target.toggleBtn_bar = null;
        target.toggleBtn_vol = null;
    }
}
