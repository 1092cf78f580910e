/*
 * Binds a shelf screen in which a toolbar with titles sits above a frame. That frame holds two
 * included layouts, an empty-record view and a loading view, along with a SmartRefreshLayout that
 * has a ClassicsHeader and a RecyclerView. The static block registers the two includes under the
 * frame's slot and maps the other ids to slots 4 to 9, so mapBindings returns both the included
 * bindings and the plain views in one array. The constructor casts each slot, attaches the
 * included bindings to this one, and then calls invalidateAll, which marks both this binding and
 * the included ones dirty. From then on, hasPendingBindings and executeBindings check and run this
 * binding's own dirtyFlags first and the two included bindings after it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Unlike the other bindings here, this one owns two included bindings and passes dirty marking,
 * pending checks and executeBindings() on to them.
 */
public class ShelfRefreshBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created by mapBindings from the layout_record_empty include and kept in slot 2.
     */
    @Nullable
    public final ItemRelativeBinding layoutRecordEmpty;
    /**
     * Created from the layout_loading include and kept in slot 3.
     */
    @Nullable
    public final LoadingBinding layoutLoading;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;
    public final ClassicsHeader classicsHeader;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView title;
    public final TextView titleRight;
    public final Toolbar toolbar;

    /**
     * All bits are set until the constructor's invalidateAll stores 4, and executeBindings clears
     * it to 0.
     */
    private long dirtyFlags = -1;

    public ShelfRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The last argument reserves two observed local field slots in the base class.
        super(bindingComponent, view, 2);
        // Ten slots: the root at 0, the frame at 1, the two included bindings at 2 and 3, and the
        // ids from the static block at 4 to 9.
        Object[] os = mapBindings(bindingComponent,view, 10, sIncludes, sViewsWithIds);
        this.classicsHeader = (ClassicsHeader)os[8];
        this.layoutRecordEmpty = (ItemRelativeBinding)os[2];
        // Registers this binding as the container of the included binding, so the included
        // binding's rebind requests are handled through this one; the same is done for the loading
        // binding below.
        setContainedBinding(this.layoutRecordEmpty);
        this.layoutLoading = (LoadingBinding)os[3];
        setContainedBinding(this.layoutLoading);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout)os[1];
        // The frame has no entry in the id map, so mapBindings found it by its tag, and that tag
        // is cleared here just as the root's is.
        this.contentFrame.setTag(null);
        this.recyclerView = (RecyclerView)os[9];
        this.refreshLayout = (SmartRefreshLayout)os[7];
        this.title = (TextView)os[5];
        this.titleRight = (TextView)os[6];
        this.toolbar = (Toolbar)os[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Set to 4 here, not 1 as elsewhere; hasPendingBindings() only tests whether it is nonzero.
            this.dirtyFlags = 4L;
        }

        // Both included bindings are marked before requestRebind() runs, so hasPendingBindings() also sees them as pending.
        this.layoutRecordEmpty.invalidateAll();
        this.layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The included bindings are checked outside this binding's lock, each using its own state.
        if (this.layoutRecordEmpty.hasPendingBindings()) {
            return true;
        }
        if (this.layoutLoading.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            flags = this.dirtyFlags;
            // This binding's flags are cleared before the included bindings run, so a new
            // invalidateAll during their pass leaves this binding pending again.
            this.dirtyFlags = 0L;
        }
        // Runs any pending bindings of the empty-record include, and then of the loading include.
        executeBindingsOn(this.layoutRecordEmpty);
        executeBindingsOn(this.layoutLoading);
    }

    static {
        // the two included layouts are placed into the frame at index 1
        sIncludes = new IncludedLayouts(10);
        // The int array sends layout_record_empty to slot 2 and layout_loading to slot 3, the same
        // indexes the constructor reads back; the IncludedLayouts size of 10 matches the count
        // passed to mapBindings.
        sIncludes.setIncludes(1, new String[]{"layout_record_empty", "layout_loading"},
                        new int[]{2,3},
                        new int[]{R.layout.layout_record_empty, R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.title_right, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.ch_shelf, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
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
