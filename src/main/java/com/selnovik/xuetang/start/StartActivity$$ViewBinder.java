/*
 * Connects StartActivity's ten view fields to views found by resource ID and releases them again.
 * bind() looks up each required view in the source through the ButterKnife finder, casts it to the
 * field's type and assigns it to the target. The skip view for the native splash also gets a click
 * listener that calls the activity's onSkipViewNativeTime. unbind() sets the same ten fields back
 * to null.
 */
package com.selnovik.xuetang.start;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; findRequiredView fails if an ID is absent, and its
        // description string names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.splash_container_native, "field 'mSplashContainerNative'");
        target.mSplashContainerNative = finder.castView(view, R.id.splash_container_native, "field 'mSplashContainerNative'");
        // The description names both the field and the click method because this one view serves
        // both purposes.
        view = finder.findRequiredView(source, R.id.skip_view_native, "field 'mSkipViewNative' and method 'onSkipViewNativeTime'");
        target.mSkipViewNative = finder.castView(view, R.id.skip_view_native, "field 'mSkipViewNative'");
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // keeps the skip handler from firing several times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipViewNativeTime();
            }
        });
        view = finder.findRequiredView(source, R.id.skip_view_native_time, "field 'mSkipViewNativeTime'");
        target.mSkipViewNativeTime = finder.castView(view, R.id.skip_view_native_time, "field 'mSkipViewNativeTime'");
        view = finder.findRequiredView(source, R.id.layout_native, "field 'mLayoutNative'");
        target.mLayoutNative = finder.castView(view, R.id.layout_native, "field 'mLayoutNative'");
        view = finder.findRequiredView(source, R.id.splash_container_gdt, "field 'mSplashContainerGdt'");
        target.mSplashContainerGdt = finder.castView(view, R.id.splash_container_gdt, "field 'mSplashContainerGdt'");
        view = finder.findRequiredView(source, R.id.skip_view_time_gdt, "field 'mSkipViewTimeGdt'");
        target.mSkipViewTimeGdt = finder.castView(view, R.id.skip_view_time_gdt, "field 'mSkipViewTimeGdt'");
        view = finder.findRequiredView(source, R.id.skip_view_gdt, "field 'mSkipViewGdt'");
        target.mSkipViewGdt = finder.castView(view, R.id.skip_view_gdt, "field 'mSkipViewGdt'");
        view = finder.findRequiredView(source, R.id.layout_gdt, "field 'mLayoutGdt'");
        target.mLayoutGdt = finder.castView(view, R.id.layout_gdt, "field 'mLayoutGdt'");
        view = finder.findRequiredView(source, R.id.splash_holder_gdt, "field 'mSplashHolderGdt'");
        target.mSplashHolderGdt = finder.castView(view, R.id.splash_holder_gdt, "field 'mSplashHolderGdt'");
        view = finder.findRequiredView(source, R.id.splash_container_default, "field 'mSplashContainerDefault'");
        target.mSplashContainerDefault = finder.castView(view, R.id.splash_container_default, "field 'mSplashContainerDefault'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind() is cleared here so the activity stops holding the views,
        // and any field added to bind() needs a matching line.
        target.mSplashContainerNative = null;
        target.mSkipViewNative = null;
        target.mSkipViewNativeTime = null;
        target.mLayoutNative = null;
        target.mSplashContainerGdt = null;
        target.mSkipViewTimeGdt = null;
        target.mSkipViewGdt = null;
        target.mLayoutGdt = null;
        target.mSplashHolderGdt = null;
        target.mSplashContainerDefault = null;
    }
}
