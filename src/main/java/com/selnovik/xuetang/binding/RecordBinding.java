/*
 * Binds a record list screen: a root LinearLayout with a toolbar, a pull-to-refresh layout
 * wrapping a RecyclerView, and a FrameLayout that holds an empty-state include and a loading
 * include. The two included bindings become children. Every invalidate, pending check and bind
 * pass handles this binding's own flags first, then the empty-state binding, then the loading one.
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

public class RecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ClassicsHeader chShelf;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleRight;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public final ItemRelativeBinding recordEmpty;
    @Nullable
    public final LoadingBinding loading;
    private long dirtyFlags = -1L;

    static {
        // There are ten slots: 0 is the root, 1 is the FrameLayout that contains the empty-state
        // layout at 2 and the loading layout at 3, and 4 to 9 are views matched by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_record_empty", "layout_loading"}, new int[]{2, 3}, new int[]{R.layout.layout_record_empty, R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.title_right, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.ch_shelf, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    public RecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Two reserved fields put the invalidate-all bit at 1L << 2 = 4L, which is the value
        // invalidateAll stores.
        super(bindingComponent, view, 2);
        Object[] views = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.chShelf = (ClassicsHeader) views[8];
        // The empty-state slot holds an ItemRelativeBinding. It and the loading binding are
        // attached as children, so their rebind requests reach this binding.
        this.recordEmpty = (ItemRelativeBinding) views[2];
        this.setContainedBinding(this.recordEmpty);
        this.loading = (LoadingBinding) views[3];
        this.setContainedBinding(this.loading);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) views[1];
        // Only slots 0 and 1 came from binding tags, so only those two have their tags cleared.
        this.frameContainer.setTag(null);
        this.recyclerView = (RecyclerView) views[9];
        this.refreshLayout = (SmartRefreshLayout) views[7];
        this.title = (TextView) views[5];
        this.titleRight = (TextView) views[6];
        this.toolbar = (Toolbar) views[4];
        // Tags the root view with this binding, so a lookup from that view returns it.
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        // Both children are marked dirty before the one rebind request, so the next pass covers
        // all three bindings.
        this.recordEmpty.invalidateAll();
        this.loading.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The children are asked only when this binding's own flags are zero, and checking stops
        // at the first child with pending work.
        if (this.recordEmpty.hasPendingBindings()) {
            return true;
        } else if (this.loading.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset share one lock, so an invalidateAll that races with this
            // pass is either consumed here or left pending.
            this.dirtyFlags = 0L;
        }

        // The children are bound in the same order used by invalidateAll and hasPendingBindings:
        // empty state, then loading.
        this.executeBindingsOn(this.recordEmpty);
        this.executeBindingsOn(this.loading);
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
