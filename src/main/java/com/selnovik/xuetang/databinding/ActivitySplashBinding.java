/*
 * Gives the splash screen typed references to its views, looked up once from the inflated root;
 * callers reach each view through the public final fields. Views sit in the bindings array at the
 * slot given in sViewsWithIds, and the constructor's invalidateAll leaves one pending rebind.
 */
package com.selnovik.xuetang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * Binding of activity_splash: the native splash (image and countdown), the Tencent splash
 * container with its skip view, and the Baidu container. It holds no variables, so a rebind only
 * clears the dirty flag.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RelativeLayout nativeLayout;
    @NonNull
    public final ImageView nativeImage;
    @NonNull
    public final View nativeSkipLayout;
    @NonNull
    public final TextView nativeSkipText;
    @NonNull
    public final RelativeLayout tencentLayout;
    @NonNull
    public final FrameLayout tencentContainer;
    @NonNull
    public final View tencentSkipView;
    @NonNull
    public final TextView tencentSkipText;
    @NonNull
    public final ImageView splashPlaceholder;
    @NonNull
    public final RelativeLayout baiduContainer;

    static {
        // With no included layouts, only the ten ids below and the root are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers tie ids to bindings array indices: native_layout is 1 and baidu_container
        // is 10, so a new view id needs a new slot and a larger count in the constructor.
        sViewsWithIds.put(R.id.native_layout, 1);
        sViewsWithIds.put(R.id.native_image, 2);
        sViewsWithIds.put(R.id.native_skip_layout, 3);
        sViewsWithIds.put(R.id.native_skip_text, 4);
        sViewsWithIds.put(R.id.tencent_layout, 5);
        sViewsWithIds.put(R.id.tencent_container, 6);
        sViewsWithIds.put(R.id.tencent_skip_view, 7);
        sViewsWithIds.put(R.id.tencent_skip_text, 8);
        sViewsWithIds.put(R.id.splash_placeholder, 9);
        sViewsWithIds.put(R.id.baidu_container, 10);
    }

    /**
     * -1 marks every bit dirty until invalidateAll sets the single used bit.
     */
    private long dirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 here must equal the highest slot plus one, counting the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        nativeLayout = (RelativeLayout) bindings[1];
        nativeImage = (ImageView) bindings[2];
        // nativeSkipLayout and tencentSkipView are typed as plain View, so callers can only use
        // View methods on them without a cast.
        nativeSkipLayout = (View) bindings[3];
        nativeSkipText = (TextView) bindings[4];
        tencentLayout = (RelativeLayout) bindings[5];
        tencentContainer = (FrameLayout) bindings[6];
        tencentSkipView = (View) bindings[7];
        tencentSkipText = (TextView) bindings[8];
        splashPlaceholder = (ImageView) bindings[9];
        baiduContainer = (RelativeLayout) bindings[10];
        // Tags the root with this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock and then requesting a rebind keeps hasPendingBindings true
            // until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
