/*
 * Wraps a FrameLayout root holding one ImageView and exposes both as public fields. The
 * constructor maps two slots from the view tree, casts them, tags the root and calls
 * invalidateAll(). The dirty flag it sets is then only read by hasPendingBindings() and reset by
 * executeBindings(), all under the instance lock. No view is bound from data.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnovik.xuetang.R;

public class ImagePlaceholderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull

    public final ImageView picImage;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_pic is slot 1 and slot 0 is the root, so mapBindings below needs two slots.
        sViewsWithIds.put(R.id.iv_pic, 1);
    }

    private long mDirtyFlags = -1L;

    public ImagePlaceholderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is no longer needed once the root is mapped, so it is cleared.
        this.rootLayout.setTag(null);
        this.picImage = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // mark everything dirty and request a rebind
        synchronized (this) {
            // Nonzero, so hasPendingBindings() stays true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking here matches the writers, so a flag set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap under the lock invalidateAll() uses, so a concurrent invalidateAll() is either cleared here or kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
