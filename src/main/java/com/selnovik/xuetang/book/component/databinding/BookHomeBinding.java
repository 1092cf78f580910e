/*
 * Gives typed access to the views of the book home screen: the toolbar, the fragment frame and
 * three tabs, each an icon and a label. The constructor maps the tree once, and invalidateAll
 * marks the binding dirty. executeBindings only clears that mark, because there is no data to push
 * into the views.
 */
package com.selnovik.xuetang.book.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_book_activity_book_home: the book home screen: toolbar with its action button, the fragment frame and the three tabs (shelf, featured, account), each an icon and a label. It holds no variables.
 */
public class BookHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout layoutShelf;
    @NonNull
    public final ImageView imgShelf;
    @NonNull
    public final TextView txtShelf;
    @NonNull
    public final LinearLayout layoutFeatured;
    @NonNull
    public final ImageView imgFeatured;
    @NonNull
    public final TextView txtFeatured;
    @NonNull
    public final LinearLayout layoutAccount;
    @NonNull
    public final ImageView imgAccount;
    @NonNull
    public final TextView txtAccount;

    static {
        // No included layouts, so mapping looks only for tagged views and the ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot of the array that mapBindings returns. The constructor
        // reads exactly these slots, so an id added here also needs a field and a matching cast.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.layoutShelf, 4);
        sViewsWithIds.put(R.id.imgShelf, 5);
        sViewsWithIds.put(R.id.txtShelf, 6);
        sViewsWithIds.put(R.id.layoutFeatured, 7);
        sViewsWithIds.put(R.id.imgFeatured, 8);
        sViewsWithIds.put(R.id.txtFeatured, 9);
        sViewsWithIds.put(R.id.layoutAccount, 10);
        sViewsWithIds.put(R.id.imgAccount, 11);
        sViewsWithIds.put(R.id.txtAccount, 12);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then sets it to 1, which is still
     * non-zero, so a first pass is pending.
     */
    private long dirtyFlags = -1L;

    public BookHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable field slots are reserved, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 plus twelve views at 1 to 12. If the view found at an id
        // is not the cast type, construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar = (Toolbar) bindings[1];
        actionButton = (ImageView) bindings[2];
        frameLayout = (FrameLayout) bindings[3];
        layoutShelf = (LinearLayout) bindings[4];
        imgShelf = (ImageView) bindings[5];
        txtShelf = (TextView) bindings[6];
        layoutFeatured = (LinearLayout) bindings[7];
        imgFeatured = (ImageView) bindings[8];
        txtFeatured = (TextView) bindings[9];
        layoutAccount = (LinearLayout) bindings[10];
        imgAccount = (ImageView) bindings[11];
        txtAccount = (TextView) bindings[12];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All state lives in the single bit 1; any non-zero value means a rebind is due.
            dirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings instead of running it now.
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
            // Nothing is bound to the views, so clearing the flag is the whole pass; afterwards
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never trigger a rebind.
        return false;
    }
}
