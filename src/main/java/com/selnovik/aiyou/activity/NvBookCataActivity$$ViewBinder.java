/*
 * Wires NvBookCataActivity's four view fields to the layout. It attaches onImgBack to the back
 * image through a DebouncingOnClickListener, which drops a click that follows too closely on
 * another. unbind nulls the fields but leaves that listener on the view.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class NvBookCataActivity$$ViewBinder<T extends NvBookCataActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing img_back in the layout
        // is reported for each. The same view object receives the click listener below.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onImgBack();
            }
        });
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.rl_pb, "field 'loading'");
        target.loading = finder.castView(view, R.id.rl_pb, "field 'loading'");
        view = finder.findRequiredView(source, R.id.lv_man, "field 'refreshListView'");
        target.refreshListView = finder.castView(view, R.id.lv_man, "field 'refreshListView'");
    }

    @Override public void unbind(T target) {
        target.imgBack = null;
        target.titleTv = null;
        target.loading = null;
        target.refreshListView = null;
    }
}
