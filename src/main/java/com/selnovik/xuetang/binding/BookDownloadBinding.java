/*
 * Holds typed references to six views of an inflated layout. The constructor maps the root's view
 * tree into a six-slot array, casts each slot into a public final field, records the binding on
 * the root, then marks it dirty. A single long, mDirtyFlags, guarded by the instance lock, is the
 * only mutable state: invalidateAll() sets it, hasPendingBindings() reads it and executeBindings()
 * clears it. No variable or observed field feeds any view.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class BookDownloadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull

    public final GridView gvMenu;
    @NonNull

    public final View guideTarget;
    @NonNull

    public final ProgressBar downloadProgress;
    @NonNull

    public final RelativeLayout parentLayout;
    @NonNull

    public final TextView downloadPercentText;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the bindings array. For example, R.id.pb_book_down gets slot 2,
        // so bindings[2] is cast to ProgressBar below. Slot 0 has no entry because it is the root.
        sViewsWithIds.put(R.id.rl_book_parent, 1);
        sViewsWithIds.put(R.id.pb_book_down, 2);
        sViewsWithIds.put(R.id.tv_book_down_percent, 3);
        sViewsWithIds.put(R.id.bottomMenu, 4);
        sViewsWithIds.put(R.id.guide_view, 5);
    }

    private long mDirtyFlags = -1L;

    public BookDownloadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count 6 is one more than the highest index in sViewsWithIds (5). A view whose
        // type differs from its cast below fails with ClassCastException in this constructor.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.bottomBar = (LinearLayout) bindings[0];
        // The root is found through its layout tag rather than an id, and that tag is cleared once
        // the root is mapped.
        this.bottomBar.setTag(null);
        this.gvMenu = (GridView) bindings[4];
        this.guideTarget = (View) bindings[5];
        this.downloadProgress = (ProgressBar) bindings[2];
        this.parentLayout = (RelativeLayout) bindings[1];
        this.downloadPercentText = (TextView) bindings[3];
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
