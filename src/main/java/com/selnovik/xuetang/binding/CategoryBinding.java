/*
 * Holds references to a FrameLayout root, a SmartRefreshLayout with a ClassicsHeader and a
 * RecyclerView, plus three included layouts (empty record, loading, network error), each with its
 * own child binding. The constructor registers every child as contained. invalidateAll(),
 * hasPendingBindings() and executeBindings() each handle this binding's own flag first, then the
 * children in the same order: empty, loading, network error.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ClassicsHeader shelfHeader;
    @Nullable
    public final ItemRelativeBinding recordEmptyBinding;
    @Nullable
    public final NetworkErrorBinding networkErrorBinding;
    @Nullable
    public final LoadingBinding loadingBinding;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView categoryList;
    static {
        // Seven slots: root 0, includes 1 to 3 and id-mapped views 4 to 6. The same 7 is passed to
        // mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // Parent slot 0 puts all three includes directly under the root. Names, slots and layout
        // ids line up by position, e.g. layout_loading → 2 → loadingBinding.
        includes.setIncludes(0,
            new String[] {"layout_record_empty", "layout_loading", "layout_network_error"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_record_empty,
                R.layout.layout_loading,
                R.layout.layout_network_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refreshLayout, 4);
        viewsWithIds.put(R.id.ch_shelf, 5);
        viewsWithIds.put(R.id.rv_fragment_category, 6);
    }

    public CategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 3 covers ids 0 to 2, so the own dirty bit set in invalidateAll()
        // is 0x8, which is bit 3.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.shelfHeader = (ClassicsHeader) bindings[5];
        this.recordEmptyBinding = (ItemRelativeBinding) bindings[1];
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.recordEmptyBinding);
        this.networkErrorBinding = (NetworkErrorBinding) bindings[3];
        setContainedBinding(this.networkErrorBinding);
        this.loadingBinding = (LoadingBinding) bindings[2];
        setContainedBinding(this.loadingBinding);
        this.rootFrame = (FrameLayout) bindings[0];
        // The root tag is reset after mapping, before setRootTag() ties this binding to root.
        this.rootFrame.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.categoryList = (RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Every bit stays set until the constructor's invalidateAll() replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets the own bit under the lock, then invalidates each child, then makes one requestRebind()
     * for the whole tree. The constructor assigns all three children before it calls this.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        recordEmptyBinding.invalidateAll();
        loadingBinding.invalidateAll();
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks the own flags first under the lock, then each include in turn. The first one with
     * work returns true, so this returns false only when all four are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordEmptyBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Own flags are cleared under the lock first, and each include is then passed on in the order
     * invalidateAll() resets them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(recordEmptyBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(networkErrorBinding);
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
