/*
 * Holds references to a LinearLayout root, a RecyclerView and a ControlScrollViewPager, mapped
 * once into a 3-slot array. There are no includes, variables or observed fields, so the dirty flag
 * only marks that a pass is due.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.ControlScrollViewPager;

public class RankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ControlScrollViewPager rankPager;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rankList;
    static {
        // There are no includes. The root is slot 0, R.id.rv_fragment_rank → 1 → rankList, and
        // R.id.csvp_rank → 2 → rankPager.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_fragment_rank, 1);
        viewsWithIds.put(R.id.csvp_rank, 2);
    }

    public RankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 3, one past the highest slot, 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rankPager = (ControlScrollViewPager) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is reset after mapping, before setRootTag() ties this binding to root.
        this.rootLayout.setTag(null);
        this.rankList = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits are set at first, and the constructor's invalidateAll() narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets the own bit 0x1 under the lock, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll() until executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Flags are read and cleared in one locked step, so a concurrent invalidateAll() is never dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores nothing and answers true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false tells the base class that a field change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
