/*
 * Looks up the toolbar and the channel RecyclerView by id in the source and casts them onto
 * EditChannelActivity's fields in bind; unbind nulls both fields again.
 */
package com.selnovik.xuetang.community;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selnovik.xuetang.R;

public class EditChannelActivity$$ViewBinder<T extends EditChannelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both views are required, so a layout without either id fails at bind time.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRvChannel = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_channel, "field 'mRvChannel'"), R.id.rv_channel, "field 'mRvChannel'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mRvChannel = null;
    }
}
