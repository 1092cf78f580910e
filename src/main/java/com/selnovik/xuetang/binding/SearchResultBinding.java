/*
 * Binds a search results screen: a toolbar with a search field, a state icon and a cancel text, a
 * pull-to-refresh list, and a FrameLayout holding three included layouts for empty, loading and
 * network-error states. Those three bindings are attached as children. They are handled after this
 * binding's own flags, in one fixed order: empty, loading, network error.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvSearchResult;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView tvSearchCancle;
    @NonNull
    public final ImageView ivSearchStates;
    @Nullable
    public final LoadingBinding loading;
    @Nullable
    public final NetworkErrorBinding networkError;
    @Nullable
    public final ItemRelativeBinding recordEmpty;
    private long dirtyFlags = -1L;

    static {
        // There are eleven slots: 0 is the root, 1 is the FrameLayout containing the three
        // includes at 2, 3 and 4, and 5 to 10 are views matched by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_record_empty", "layout_loading", "layout_network_error"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_record_empty, R.layout.layout_loading, R.layout.layout_network_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.iv_search_states, 7);
        sViewsWithIds.put(R.id.tv_search_cancle, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rv_search_result, 10);
    }

    public SearchResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three reserved fields put the invalidate-all bit at 1L << 3 = 8L, which is the value
        // invalidateAll writes.
        super(bindingComponent, view, 3);
        Object[] views = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) views[6];
        // Each included binding has to be assigned here before invalidateAll, at the end of the
        // constructor, calls into it.
        this.recordEmpty = (ItemRelativeBinding) views[2];
        // Registering each child routes its rebind requests through this binding.
        this.setContainedBinding(this.recordEmpty);
        this.networkError = (NetworkErrorBinding) views[4];
        this.setContainedBinding(this.networkError);
        this.loading = (LoadingBinding) views[3];
        this.setContainedBinding(this.loading);
        this.ivSearchStates = (ImageView) views[7];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) views[1];
        // The root and the FrameLayout were found by binding tags, so their tags are cleared once
        // mapped; views found by id keep theirs.
        this.frameContainer.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) views[9];
        this.rvSearchResult = (RecyclerView) views[10];
        this.toolbar = (LinearLayout) views[5];
        this.tvSearchCancle = (TextView) views[8];
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        // All three children are marked dirty before the single rebind request.
        this.recordEmpty.invalidateAll();
        this.loading.invalidateAll();
        this.networkError.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // For example, if this binding's flags are 0 and the empty-state binding has pending work,
        // true is returned without asking the loading or network-error bindings.
        if (this.recordEmpty.hasPendingBindings()) {
            return true;
        } else if (this.loading.hasPendingBindings()) {
            return true;
        } else if (this.networkError.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset share one lock, so a racing invalidateAll is either
            // consumed by this pass or kept for the next one.
            this.dirtyFlags = 0L;
        }

        // The children are bound in the same order that invalidateAll and hasPendingBindings use.
        this.executeBindingsOn(this.recordEmpty);
        this.executeBindingsOn(this.loading);
        this.executeBindingsOn(this.networkError);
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
