/*
 * Connects the feedback layout's views to public fields. The static table gives each view id a
 * slot, mapBindings fills an eight-slot array from the inflated tree, and the constructor casts
 * each slot to its field. With no variables or observed fields, the dirty-flag methods only track
 * whether a rebind was requested, and executeBindings has nothing to apply.
 */
package com.selnovik.xuetang.my.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundTextView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_my_activity_feedback: the feedback screen: title bar, the text box with its counter, the picked pictures with their counter, and the submit button. It holds no variables.
 */
public class ComponentMyActivityFeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar titleBar;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvTextCount;
    @NonNull
    public final RecyclerView rvPics;
    @NonNull
    public final TextView tvPicCount;
    @NonNull
    public final RoundTextView btnSubmit;

    static {
        sIncludes = null;
        // Slot 0 is the root. Slots 1 to 7 must match the indexes read in the constructor, and the
        // view types in the layout must match the casts there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.tvTextCount, 4);
        sViewsWithIds.put(R.id.rvPics, 5);
        sViewsWithIds.put(R.id.tvPicCount, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }

    /**
     * Set to 1 by invalidateAll and cleared by executeBindings. hasPendingBindings reports whether
     * it is non-zero.
     */
    private long dirtyFlags = -1L;

    public ComponentMyActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, since this binding watches none.
        super(bindingComponent, root, 0);
        // 8 is the size of the array: the root plus the seven views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleBar = (Toolbar) bindings[1];
        layoutContent = (LinearLayout) bindings[2];
        etContent = (EditText) bindings[3];
        tvTextCount = (TextView) bindings[4];
        rvPics = (RecyclerView) bindings[5];
        tvPicCount = (TextView) bindings[6];
        btnSubmit = (RoundTextView) bindings[7];
        // Tags root with this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything, as there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
