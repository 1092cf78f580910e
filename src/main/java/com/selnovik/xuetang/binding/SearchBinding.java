/*
 * Holds references to a search screen. It has a LinearLayout toolbar with a search field, a state
 * icon and a cancel text, then a pull-to-refresh layout with a scroll view, a history list, a
 * refresh row, a tag flow layout and a result list. It has no includes and binds no values:
 * invalidateAll sets a single flag, and each bind pass clears it.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final ImageView ivSearchRefresh;
    @NonNull
    public final ImageView ivSearchStates;
    @NonNull
    public final LinearLayout llRecord;
    @NonNull
    public final LinearLayout llSearchRefresh;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final NestedScrollView nsvSearch;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvSearch;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView tvSearchCancle;
    @NonNull
    public final RecyclerView vrRecord;
    private long dirtyFlags = -1L;

    static {
        // With no includes, mapBindings looks for no nested layouts; slot 0 is the root, and slots
        // 1 to 12 come from ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar here is cast to LinearLayout in the constructor, not to a Toolbar widget.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_search_states, 3);
        sViewsWithIds.put(R.id.tv_search_cancle, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.nsv_search, 6);
        sViewsWithIds.put(R.id.ll_record, 7);
        // The history list with id vr_record is stored as vrRecord in slot 8, while the result
        // list rv_search sits in slot 12.
        sViewsWithIds.put(R.id.vr_record, 8);
        sViewsWithIds.put(R.id.ll_search_refresh, 9);
        sViewsWithIds.put(R.id.iv_search_refresh, 10);
        sViewsWithIds.put(R.id.flowLayout, 11);
        sViewsWithIds.put(R.id.rv_search, 12);
    }

    public SearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The array length 13 is one more than the highest slot, 12, which the constructor reads
        // for rvSearch.
        Object[] views = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) views[2];
        this.flowLayout = (TagFlowLayout) views[11];
        this.ivSearchRefresh = (ImageView) views[10];
        this.ivSearchStates = (ImageView) views[3];
        this.llRecord = (LinearLayout) views[7];
        this.llSearchRefresh = (LinearLayout) views[9];
        this.rootLayout = (LinearLayout) views[0];
        // Only the root was found by its binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.nsvSearch = (NestedScrollView) views[6];
        this.refreshLayout = (SmartRefreshLayout) views[5];
        this.rvSearch = (RecyclerView) views[12];
        this.toolbar = (LinearLayout) views[1];
        this.tvSearchCancle = (TextView) views[4];
        this.vrRecord = (RecyclerView) views[8];
        // Tags the root view with this binding, so a lookup from that view returns it.
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is the single bit 1L << 0, because super was given zero reserved fields.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1L, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Without included bindings there are no children to ask.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resetting under the lock means an invalidateAll that arrives after this point stays
            // pending for the next pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never triggers a rebind.
        return false;
    }
}
