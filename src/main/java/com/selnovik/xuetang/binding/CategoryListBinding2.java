/*
 * Gives typed access to the views of a category list screen, which the data-binding library's
 * mapBindings finds once, in the constructor. The static block assigns each view id a slot number,
 * and the constructor casts each slot of the returned array into a public final field. One
 * dirtyFlags value, guarded by the object's own lock, is the only shared state: invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it. No variables or observed fields
 * feed these views.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class CategoryListBinding2 extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    public final RecyclerView rvCategory;
    public final TextView title;
    public final RelativeLayout titleRightLayout;
    public final Toolbar toolbar;
    public final TextView tvStart;
    public final TextView tvTitle;

    /**
     * Holds every bit set from field initialization until the constructor's invalidateAll stores
     * 1, and executeBindings brings it back to 0.
     */
    private long dirtyFlags = -1;

    public CategoryListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The array has 7 slots: slot 0 is the root view passed in, and slots 1 to 6 are the views
        // whose ids the static block maps to those numbers.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        // Each index here must match the number its id gets in the static block; R.id.rv_category
        // is put at 5, so os[5] is cast to RecyclerView.
        this.rvCategory = (RecyclerView)os[5];
        this.title = (TextView)os[2];
        this.titleRightLayout = (RelativeLayout)os[3];
        this.toolbar = (Toolbar)os[1];
        this.tvStart = (TextView)os[6];
        this.tvTitle = (TextView)os[4];
        // Stores this binding on the root view so that the view can lead back to it.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-bits value with 1, then calls requestRebind() outside the lock.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Reading and zeroing share one lock with invalidateAll and hasPendingBindings(), so they act as a single
            // step.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_right, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rv_category, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that a field change needs no rebind, and the 0
        // passed to super means no fields are observed at all.
        return false;
    }
}
