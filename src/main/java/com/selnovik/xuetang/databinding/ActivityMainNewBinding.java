/*
 * Holds direct references to the main screen's views, found once when the binding is built from
 * its root. With nothing declared to bind, its rebind cycle only moves a dirty flag: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.selnovik.xuetang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selnovik.xuetang.R;

/**
 * Binding of activity_main_new: the component main screen (main.MainActivity): the tab frame and the four tabs (news, video, make money, my), each a label with its icon, and the red point of the "my" tab. The tabs call onClickTabNews, onClickTabLayout (video), onClickTabMoney and onClickTabMy. It holds no variables.
 */
public class ActivityMainNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final TextView newsTab;
    @NonNull
    public final ImageView newsTabIcon;
    @NonNull
    public final TextView videoTab;
    @NonNull
    public final ImageView videoTabIcon;
    @NonNull
    public final TextView moneyTab;
    @NonNull
    public final ImageView moneyTabIcon;
    @NonNull
    public final TextView myTab;
    @NonNull
    public final ImageView myTabIcon;
    @NonNull
    public final ImageView redPoint;

    static {
        // No included layouts, so mapBindings looks only at the views listed in sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array: mainLayout lands in slot 1 and so on
        // through redPoint in slot 10; slot 0 is the root.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.newsTab, 2);
        sViewsWithIds.put(R.id.newsTabIcon, 3);
        sViewsWithIds.put(R.id.videoTab, 4);
        sViewsWithIds.put(R.id.videoTabIcon, 5);
        sViewsWithIds.put(R.id.moneyTab, 6);
        sViewsWithIds.put(R.id.moneyTabIcon, 7);
        sViewsWithIds.put(R.id.myTab, 8);
        sViewsWithIds.put(R.id.myTabIcon, 9);
        sViewsWithIds.put(R.id.redPoint, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityMainNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root plus the ten listed views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        mainLayout = (RelativeLayout) bindings[1];
        newsTab = (TextView) bindings[2];
        newsTabIcon = (ImageView) bindings[3];
        videoTab = (TextView) bindings[4];
        videoTabIcon = (ImageView) bindings[5];
        moneyTab = (TextView) bindings[6];
        moneyTabIcon = (ImageView) bindings[7];
        myTab = (TextView) bindings[8];
        myTabIcon = (ImageView) bindings[9];
        redPoint = (ImageView) bindings[10];
        // setRootTag links this binding to the root view, so it can be looked up again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, as there are no variables to track.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending: -1 before the constructor's invalidateAll, 1
            // after it, 0 once executeBindings has run.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never asks for a rebind.
        return false;
    }
}
