/*
 * Holds typed references to the 18 views of a tab screen: the root layout, a content frame, a tab
 * strip of four tab groups that each pair an icon with a label, and a menu row with two text
 * actions. The constructor maps views into slots by resource id, casts each slot to its field,
 * then invalidates so a first rebind is queued. A rebind only takes and clears the dirty flag. No
 * variable or observed field is bound, so callers drive the views through the public fields.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class MainTabBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flContain;
    @NonNull
    public final ImageView ivTabCategory;
    @NonNull
    public final ImageView ivTabMine;
    @NonNull
    public final ImageView ivTabRecommend;
    @NonNull
    public final ImageView ivTabShelf;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTabCategory;
    @NonNull
    public final RelativeLayout rlTabMine;
    @NonNull
    public final RelativeLayout rlTabRecommend;
    @NonNull
    public final RelativeLayout rlTabShelf;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvRemove;
    @NonNull
    public final TextView tvTabCategory;
    @NonNull
    public final TextView tvTabMine;
    @NonNull
    public final TextView tvTabRecommend;
    @NonNull
    public final TextView tvTabShelf;
    /**
     * Starts with all bits set, so the binding reads as pending even before invalidateAll stores
     * 1.
     */
    private long dirtyFlags = -1L;

    public MainTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 18 matches the slots: index 0 is the root and sViewsWithIds supplies
        // indices 1 to 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        flContain = ((FrameLayout) bindings[1]);
        ivTabCategory = ((ImageView) bindings[7]);
        ivTabMine = ((ImageView) bindings[13]);
        ivTabRecommend = ((ImageView) bindings[4]);
        ivTabShelf = ((ImageView) bindings[10]);
        llMenu = ((LinearLayout) bindings[15]);
        llTab = ((LinearLayout) bindings[2]);
        // The root has no entry in sViewsWithIds and lands at index 0. Its tag is cleared once it
        // has been located.
        rootLayout = (( LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        rlTabCategory = ((RelativeLayout) bindings[6]);
        rlTabMine = ((RelativeLayout) bindings[12]);
        rlTabRecommend = ((RelativeLayout) bindings[3]);
        rlTabShelf = ((RelativeLayout) bindings[9]);
        tvCancle = ((TextView) bindings[17]);
        tvRemove = ((TextView) bindings[16]);
        tvTabCategory = ((TextView) bindings[8]);
        tvTabMine = ((TextView) bindings[14]);
        tvTabRecommend = ((TextView) bindings[5]);
        tvTabShelf = ((TextView) bindings[11]);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. The constructor's
        // indices must agree with these, e.g. R.id.tv_cancle maps to 17, which feeds tvCancle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_contain, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.rl_tab_recommend, 3);
        sViewsWithIds.put(R.id.iv_tab_recommend, 4);
        sViewsWithIds.put(R.id.tv_tab_recommend, 5);
        sViewsWithIds.put(R.id.rl_tab_category, 6);
        sViewsWithIds.put(R.id.iv_tab_category, 7);
        sViewsWithIds.put(R.id.tv_tab_category, 8);
        sViewsWithIds.put(R.id.rl_tab_shelf, 9);
        sViewsWithIds.put(R.id.iv_tab_shelf, 10);
        sViewsWithIds.put(R.id.tv_tab_shelf, 11);
        sViewsWithIds.put(R.id.rl_tab_mine, 12);
        sViewsWithIds.put(R.id.iv_tab_mine, 13);
        sViewsWithIds.put(R.id.tv_tab_mine, 14);
        sViewsWithIds.put(R.id.ll_menu, 15);
        sViewsWithIds.put(R.id.tv_remove, 16);
        sViewsWithIds.put(R.id.tv_cancle, 17);
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial all-bits-set value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the same lock invalidateAll uses. A invalidateAll racing with a
        // rebind is either taken by this pass or left set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, since the layout binds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
