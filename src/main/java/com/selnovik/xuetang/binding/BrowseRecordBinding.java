/*
 * Binds the browse record screen, which holds a toolbar with a title, a refresh layout with its
 * header, a RecyclerView, and three included layouts for the empty, loading and network error
 * states placed under one FrameLayout. The constructor resolves every view and included binding
 * from a 10-slot array built by mapBindings. The invalidate, pending-check and execute methods
 * then forward to the three included bindings in the same order.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BrowseRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    public final NetworkErrorBinding networkErrorBinding;
    /**
     * Binding for the included layout_record_empty, typed as ItemRelativeBinding, whose single
     * mapped view is a RelativeLayout root.
     */
    @Nullable
    public final ItemRelativeBinding recordEmptyBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ClassicsHeader classicsHeader;
    @Nullable
    public final LoadingBinding loadingBinding;
    /**
     * Slot 1, the FrameLayout that all three included layouts are inflated into.
     */
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView browseRecordList;
    /**
     * The value -1 keeps every bit set until the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        // Slots 2, 3 and 4 receive the record empty, loading and network error bindings. The
        // names, slots and layout ids are parallel arrays.
        includes.setIncludes(1, new String[]{"layout_record_empty", "layout_loading", "layout_network_error"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_record_empty, R.layout.layout_loading, R.layout.layout_network_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.refreshLayout, 7);
        viewsWithIds.put(R.id.ch_shelf, 8);
        viewsWithIds.put(R.id.rv_browse_record, 9);
    }

    public BrowseRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three local field slots, one per included binding, so the invalidate-all bit is 1 << 3 =
        // 8.
        super(bindingComponent, view, 3);
        // The size 10 covers slots 0 to 9: the root, the include parent, three included bindings
        // and five id-mapped views.
        Object[] views = mapBindings(bindingComponent, view, 10, includes, viewsWithIds);
        this.classicsHeader = (ClassicsHeader) views[8];
        this.recordEmptyBinding = (ItemRelativeBinding) views[2];
        // Makes this binding the parent of the included one, so that binding's rebind requests are
        // routed here.
        setContainedBinding(this.recordEmptyBinding);
        this.networkErrorBinding = (NetworkErrorBinding) views[4];
        setContainedBinding(this.networkErrorBinding);
        this.loadingBinding = (LoadingBinding) views[3];
        setContainedBinding(this.loadingBinding);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) views[5];
        this.titleText = (TextView) views[6];
        this.contentFrame = (FrameLayout) views[1];
        this.contentFrame.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) views[7];
        this.browseRecordList = (RecyclerView) views[9];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Forwards the reset to each included binding before requesting a rebind, so a full refresh
     * also rebinds the empty, loading and error layouts.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        recordEmptyBinding.invalidateAll();
        loadingBinding.invalidateAll();
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // included layouts are checked outside the lock
        return recordEmptyBinding.hasPendingBindings() ||
                loadingBinding.hasPendingBindings() ||
                networkErrorBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Clears dirtyFlags under the lock, then runs pending bindings on the three included
        // layouts.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(recordEmptyBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(networkErrorBinding);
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
