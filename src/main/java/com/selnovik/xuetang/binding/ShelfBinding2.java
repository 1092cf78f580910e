/*
 * Binds a shelf screen made of two Toolbars, a refreshable RecyclerView, several LinearLayouts,
 * plain guide Views, and two included layouts (loading and network error) nested in a container
 * FrameLayout. The constructor maps 26 slots from the root's tree, where slots 2 and 3 hold child
 * binding objects rather than views. It then registers those children, tags the root and
 * invalidates everything. invalidateAll(), hasPendingBindings() and executeBindings() each act on
 * this binding's mDirtyFlags under its lock and then on both children, so a pass or query covers
 * the whole tree.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ShelfBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull

    public final ClassicsHeader refreshHeader;
    @NonNull

    public final FrameLayout shelfFrame;
    @NonNull

    public final View guideView1;
    @NonNull

    public final View guideView2;
    /**
     * Both includes must be present in the inflated layout, because invalidateAll() and
     * hasPendingBindings() call them with no null check.
     */
    @Nullable

    public final NetworkErrorBinding layoutNetworkError;
    @Nullable

    public final LoadingBinding layoutLoading;
    @NonNull

    public final ImageView shelfBackground;
    @NonNull

    public final LinearLayout recordLayoutTop;
    @NonNull

    public final LinearLayout recordLayoutBottom;
    @NonNull

    public final FrameLayout loadingContainer;
    @NonNull

    public final LinearLayout shelfEmptyLayout;
    @NonNull

    public final LinearLayout shelfHeadLayout;
    @NonNull

    public final LinearLayout shelfNullLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull

    public final SmartRefreshLayout refreshLayout;
    @NonNull

    public final RecyclerView shelfList;
    @NonNull

    public final TextView title;
    @NonNull

    public final TextView titleSecondary;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final Toolbar toolbarSecondary;
    @NonNull

    public final TextView shelfNumText;
    @NonNull

    public final TextView searchTextFirst;
    @NonNull

    public final TextView searchTextSecond;
    @NonNull

    public final TextView toReadText;
    @NonNull

    public final View topSpaceFirst;
    @NonNull

    public final View topSpaceSecond;

    static {
        includes = new ViewDataBinding.IncludedLayouts(26);
        // Declares that the view at slot 1, loadingContainer, holds the two include tags. Their
        // bindings go to slots 2 and 3, with the given layout resources.
        includes.setIncludes(1,
                new String[]{"layout_loading", "layout_network_error"},
                new int[]{2, 3},
                new int[]{R.layout.layout_loading,
                        R.layout.layout_network_error});
        sViewsWithIds = new SparseIntArray();
        // Id entries start at 4 because slots 0 to 3 are filled from tags and includes, not from
        // ids.
        sViewsWithIds.put(R.id.iv_shelf_bg, 4);
        sViewsWithIds.put(R.id.fl_shelf, 5);
        sViewsWithIds.put(R.id.v_top_2, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.tv_shelf_search_2, 9);
        sViewsWithIds.put(R.id.ll_record_1, 10);
        sViewsWithIds.put(R.id.tv_shelf_num, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.ch_shelf, 13);
        sViewsWithIds.put(R.id.rv_shelf, 14);
        sViewsWithIds.put(R.id.ll_shelf_null, 15);
        sViewsWithIds.put(R.id.ll_shelf_head, 16);
        sViewsWithIds.put(R.id.v_top, 17);
        sViewsWithIds.put(R.id.toolbar2, 18);
        sViewsWithIds.put(R.id.title2, 19);
        sViewsWithIds.put(R.id.tv_shelf_search_1, 20);
        sViewsWithIds.put(R.id.ll_record_2, 21);
        sViewsWithIds.put(R.id.ll_shelf_empty, 22);
        sViewsWithIds.put(R.id.tv_shelf_to_read, 23);
        sViewsWithIds.put(R.id.guide_view1, 24);
        sViewsWithIds.put(R.id.guide_view2, 25);
    }

    /**
     * Starts nonzero, and the constructor's invalidateAll() call replaces it.
     */
    private long mDirtyFlags = -1L;

    public ShelfBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The local field count passed here is 2, equal to the number of includes. onFieldChange()
        // still ignores every change.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, includes, sViewsWithIds);
        this.refreshHeader = (ClassicsHeader) bindings[13];
        this.shelfFrame = (FrameLayout) bindings[5];
        this.guideView1 = (View) bindings[24];
        this.guideView2 = (View) bindings[25];
        this.layoutNetworkError = (NetworkErrorBinding) bindings[3];
        // setContainedBinding() makes this binding the parent of the include, so rebind requests
        // from the include are routed through this one.
        this.setContainedBinding(layoutNetworkError);
        this.layoutLoading = (LoadingBinding) bindings[2];
        this.setContainedBinding(layoutLoading);
        this.shelfBackground = (ImageView) bindings[4];
        this.recordLayoutTop = (LinearLayout) bindings[10];
        this.recordLayoutBottom = (LinearLayout) bindings[21];
        // loadingContainer has no id entry. It is mapped through its tag, which is then cleared,
        // as the root's is.
        this.loadingContainer = (FrameLayout) bindings[1];
        this.loadingContainer.setTag(null);
        this.shelfEmptyLayout = (LinearLayout) bindings[22];
        this.shelfHeadLayout = (LinearLayout) bindings[16];
        this.shelfNullLayout = (LinearLayout) bindings[15];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[12];
        this.shelfList = (RecyclerView) bindings[14];
        this.title = (TextView) bindings[8];
        this.titleSecondary = (TextView) bindings[19];
        this.toolbar = (Toolbar) bindings[7];
        this.toolbarSecondary = (Toolbar) bindings[18];
        this.shelfNumText = (TextView) bindings[11];
        // The field names and id numbers cross over. searchTextFirst reads slot 20
        // (tv_shelf_search_1) but searchTextSecond reads slot 9 (tv_shelf_search_2). Likewise,
        // topSpaceFirst is slot 17 (v_top) while topSpaceSecond is slot 6 (v_top_2).
        this.searchTextFirst = (TextView) bindings[20];
        this.searchTextSecond = (TextView) bindings[9];
        this.toReadText = (TextView) bindings[23];
        this.topSpaceFirst = (View) bindings[17];
        this.topSpaceSecond = (View) bindings[6];
        setRootTag(root);
        // Must follow the include field assignments, because invalidateAll() calls invalidateAll() on layoutLoading and
        // layoutNetworkError.
        invalidateAll();
    }

    public void invalidateAll() {
        // mark everything dirty, including the included layouts, and request a rebind
        synchronized (this) {
            // The nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 0x4L;
        }
        // Each include's invalidateAll() sets its own flag and requests its own rebind, which goes
        // through this parent, so one pass can cover all three.
        layoutLoading.invalidateAll();
        layoutNetworkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, since each include guards its own flag. For
        // example, after this binding's flag is cleared, a newly invalidated layoutLoading still
        // makes this return true.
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
        // Swap under the lock invalidateAll() uses, so a concurrent invalidateAll() is either cleared here or kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Same order as invalidateAll(): loading first, then network error.
        executeBindingsOn(layoutLoading);
        // Runs the network-error include's own pass. Only that pass clears its flag, so skipping
        // this call would leave hasPendingBindings() true.
        executeBindingsOn(layoutNetworkError);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
