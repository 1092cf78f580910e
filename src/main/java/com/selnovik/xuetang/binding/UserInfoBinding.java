/*
 * Holds typed references to the 15 views of a user profile screen: the root layout, a toolbar with
 * its title, an avatar image, a change row, and five rows that each pair a LinearLayout container
 * with a TextView value (nick, sign, sex, birth, area). The constructor maps views into slots by
 * resource id, casts each slot to its field, then invalidates so a first rebind is queued. A
 * rebind only clears the dirty flag, so callers fill the TextViews through the public fields.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class UserInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivUserAver;
    @NonNull
    public final LinearLayout llUserArea;
    @NonNull
    public final LinearLayout llUserBirth;
    @NonNull
    public final LinearLayout llUserNick;
    @NonNull
    public final LinearLayout llUserSex;
    @NonNull
    public final LinearLayout llUserSign;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlUserChange;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvUserArea;
    @NonNull
    public final TextView tvUserBirth;
    @NonNull
    public final TextView tvUserNick;
    @NonNull
    public final TextView tvUserSex;
    @NonNull
    public final TextView tvUserSign;
    /**
     * Starts with all bits set, so the binding is pending before invalidateAll narrows the flag to
     * 1.
     */
    private long dirtyFlags = -1L;

    public UserInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and sViewsWithIds supplies slots 1 to 14. Each cast below depends on
        // the view type at that id, e.g. slot 1 must be a Toolbar.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        ivUserAver = ((ImageView) bindings[3]);
        llUserArea = ((LinearLayout) bindings[13]);
        llUserBirth = ((LinearLayout) bindings[11]);
        llUserNick = ((LinearLayout) bindings[5]);
        llUserSex = ((LinearLayout) bindings[9]);
        llUserSign = ((LinearLayout) bindings[7]);
        rootLayout = (( LinearLayout) bindings[0]);
        // The root is found without an id entry, and its tag is cleared once it has been mapped.
        rootLayout.setTag(null);
        rlUserChange = ((RelativeLayout) bindings[4]);
        title = ((TextView) bindings[2]);
        toolbar = ((Toolbar) bindings[1]);
        tvUserArea = ((TextView) bindings[14]);
        tvUserBirth = ((TextView) bindings[12]);
        tvUserNick = ((TextView) bindings[6]);
        tvUserSex = ((TextView) bindings[10]);
        tvUserSign = ((TextView) bindings[8]);
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Each container and its value sit in adjacent slots, e.g. ll_user_nick at 5 and
        // tv_user_nick at 6. Moving a slot here requires the matching cast in the constructor to
        // move too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.iv_user_aver, 3);
        sViewsWithIds.put(R.id.rl_user_change, 4);
        sViewsWithIds.put(R.id.ll_user_nick, 5);
        sViewsWithIds.put(R.id.tv_user_nick, 6);
        sViewsWithIds.put(R.id.ll_user_sign, 7);
        sViewsWithIds.put(R.id.tv_user_sign, 8);
        sViewsWithIds.put(R.id.ll_user_sex, 9);
        sViewsWithIds.put(R.id.tv_user_sex, 10);
        sViewsWithIds.put(R.id.ll_user_birth, 11);
        sViewsWithIds.put(R.id.tv_user_birth, 12);
        sViewsWithIds.put(R.id.ll_user_area, 13);
        sViewsWithIds.put(R.id.tv_user_area, 14);
    }

    /**
     * Sets the one dirty bit and has the base class schedule a rebind.
     */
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
        long dirtyFlags = 0;
        // Takes and clears the flag under the lock invalidateAll uses, so a concurrent invalidateAll is
        // never lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and dropped, since none is bound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
}
