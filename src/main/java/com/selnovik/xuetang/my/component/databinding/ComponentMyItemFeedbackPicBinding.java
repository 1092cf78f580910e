/*
 * Connects the views of one feedback picture cell to public fields. The static table gives
 * layoutPic, ivPic and iv_delete slots 1 to 3, mapBindings fills a four-slot array with the root
 * at 0, and the constructor casts each slot. Like the feedback screen binding, it has no
 * variables, so rebinding only clears the dirty flag.
 */
package com.selnovik.xuetang.my.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_my_item_feedback_pic: one picked picture of the feedback screen (or the add slot): the picture and its delete button. It holds no variables.
 */
public class ComponentMyItemFeedbackPicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout layoutPic;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final ImageView ivDelete;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPic, 1);
        sViewsWithIds.put(R.id.ivPic, 2);
        // The layout id is iv_delete while the field is ivDelete, and slot 3 ties the two
        // together.
        sViewsWithIds.put(R.id.iv_delete, 3);
    }

    /**
     * Non-zero means a rebind is pending. invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long dirtyFlags = -1L;

    public ComponentMyItemFeedbackPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        layoutPic = (FrameLayout) bindings[1];
        ivPic = (ImageView) bindings[2];
        ivDelete = (ImageView) bindings[3];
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever requests a rebind.
        return false;
    }
}
