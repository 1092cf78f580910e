/*
 * Wraps a layout whose only mapped view is its root RelativeLayout, with no ids, includes or
 * variables. BrowseRecordBinding uses it as the type of its included record empty binding.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ItemRelativeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final RelativeLayout itemLayout;
    private long dirtyFlags = -1;

    public ItemRelativeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Both tables are null, so only slot 0, the root, is filled, and the count of 1 must cover
        // it.
        Object[] views = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);
        this.itemLayout = (RelativeLayout) views[0];
        // Clears the layout marker tag from the root before setRootTag stores this binding on it.
        this.itemLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock ends the pending state that hasPendingBindings
        // reports.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
