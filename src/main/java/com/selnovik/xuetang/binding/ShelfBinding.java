/*
 * Holds references to the views of a layout with a LinearLayout root and a FrameLayout in slot 1
 * that holds two included layouts, empty record and loading, each with its own binding. It also
 * holds a toolbar with a title, a SmartRefreshLayout with a ClassicsHeader, a cover image with
 * name and look-more texts, and a RecyclerView. mapBindings fills a 12-slot array, and both child
 * bindings are registered as contained. Invalidation, the pending check and execution handle the
 * own flag first, then the empty and loading children.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ShelfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ClassicsHeader shelfHeader;
    @Nullable
    public final ItemRelativeBinding recordEmptyBinding;
    @Nullable
    public final LoadingBinding loadingBinding;
    @NonNull
    public final ImageView recommendCover;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView broughtList;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView lookMoreView;
    @NonNull
    public final TextView recommendNameView;
    static {
        // Twelve slots: root 0, content FrameLayout 1, includes 2 and 3, and id-mapped views 4 to
        // 11.
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The parent slot is 1, not 0, so the two includes sit inside the FrameLayout in slot 1,
        // where layout_record_empty → 2 and layout_loading → 3.
        includes.setIncludes(1,
            new String[] {"layout_record_empty", "layout_loading"},
            new int[] {2, 3},
            new int[] {R.layout.layout_record_empty,
                R.layout.layout_loading});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.refreshLayout, 6);
        viewsWithIds.put(R.id.ch_shelf, 7);
        viewsWithIds.put(R.id.iv_recommend_cover, 8);
        viewsWithIds.put(R.id.tv_recommend_name, 9);
        viewsWithIds.put(R.id.tv_recommend_look_more, 10);
        viewsWithIds.put(R.id.rv_brought, 11);
    }

    public ShelfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields use ids 0 and 1, so the own bit is 0x4.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.shelfHeader = (ClassicsHeader) bindings[7];
        this.recordEmptyBinding = (ItemRelativeBinding) bindings[2];
        // Registers this binding as the include's container, so the child's rebind requests go
        // through it.
        setContainedBinding(this.recordEmptyBinding);
        this.loadingBinding = (LoadingBinding) bindings[3];
        setContainedBinding(this.loadingBinding);
        this.recommendCover = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        // Slot 1 has no entry in viewsWithIds; like the root, its tag is reset after mapping.
        this.contentFrame.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.broughtList = (RecyclerView) bindings[11];
        this.titleView = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        this.lookMoreView = (TextView) bindings[10];
        this.recommendNameView = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1L marks everything dirty until the constructor's invalidateAll() sets the single own bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets the own bit 0x4, then the empty and loading children, then makes one rebind request.
     * There is no network-error child here.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        recordEmptyBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks the own flags first, then each child. Returns false only when all three are clean.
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
        return false;
    }
    /**
     * Own flags are taken and cleared before the included bindings are handled, in the same order
     * as in invalidateAll().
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
