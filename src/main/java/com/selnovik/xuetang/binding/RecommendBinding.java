package com.selnovik.xuetang.binding;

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

/**
 * Binding for a layout with a refresh list and three included state layouts. It counts as dirty
 * when its own flag is set or when any included binding is dirty.
 */
public class RecommendBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final ClassicsHeader refreshHeader;
    @Nullable
    public final ItemRelativeBinding layoutRecordEmpty;
    @Nullable

    public final NetworkErrorBinding layoutNetworkError;
    @Nullable

    public final LoadingBinding layoutLoading;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull

    public final RecyclerView recommendList;
    @NonNull

    public final SmartRefreshLayout refreshLayout;

    static {
        // The slot count 7 must equal the count passed in the constructor. Slot 0 is the root,
        // slots 1–3 are the includes and slots 4–6 are the id-mapped views.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The three arrays are parallel: the name, slot and layout at one position belong
        // together. Slots 1–3 must match the include casts in the constructor.
        includes.setIncludes(0,
                new String[]{"layout_record_empty", "layout_loading", "layout_network_error"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_record_empty,
                        R.layout.layout_loading,
                        R.layout.layout_network_error});
        // Each id maps to the slot the constructor casts. Changing a slot here without the
        // matching cast gives a ClassCastException when the types differ.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.ch_recommend, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    /**
     * Starts nonzero, and the constructor's invalidateAll() call replaces it.
     */
    private long mDirtyFlags = -1L;

    public RecommendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.refreshHeader = (ClassicsHeader) bindings[5];
        this.layoutRecordEmpty = (ItemRelativeBinding) bindings[1];
        this.setContainedBinding(layoutRecordEmpty);
        this.layoutNetworkError = (NetworkErrorBinding) bindings[3];
        this.setContainedBinding(layoutNetworkError);
        this.layoutLoading = (LoadingBinding) bindings[2];
        this.setContainedBinding(layoutLoading);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recommendList = (RecyclerView) bindings[6];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        setRootTag(root);
        // Must run after the include fields are assigned, because invalidateAll() calls invalidateAll() on each of them.
        invalidateAll();
    }

    public void invalidateAll() {
        // mark everything dirty, including the included layouts, and request a rebind
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() clears it.
            mDirtyFlags = 0x8L;
        }
        layoutRecordEmpty.invalidateAll();
        layoutLoading.invalidateAll();
        layoutNetworkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is read under the lock. The included bindings are asked
        // outside it, in field order, and the first dirty one ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRecordEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        if (layoutNetworkError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the same lock invalidateAll() uses. A racing invalidateAll() is either cleared in this pass
        // or stays set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included bindings are handled after the flags are cleared, in the same order invalidateAll()
        // visits them.
        executeBindingsOn(layoutRecordEmpty);
        executeBindingsOn(layoutLoading);
        executeBindingsOn(layoutNetworkError);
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
