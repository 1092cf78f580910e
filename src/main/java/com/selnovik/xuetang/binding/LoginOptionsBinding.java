/*
 * Binds the views of a login-choice screen whose root is a FrameLayout: a close icon, a
 * phone-login text, and a row holding WeChat and QQ icons. The constructor maps the views through
 * mapBindings by the slot numbers the static block assigns to their ids, then casts each slot into
 * a field. Pending-rebind state is kept in dirtyFlags under the object's lock, set by
 * invalidateAll and cleared by executeBindings. No variables or observed fields feed the views.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class LoginOptionsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLoginClose;
    public final ImageView ivLoginQq;
    public final ImageView ivLoginWechat;
    public final LinearLayout llThreeLogin;

    @NonNull
    private final FrameLayout rootLayout;
    public final TextView tvLoginPhone;

    /**
     * Every bit is set from field initialization until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    public LoginOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root FrameLayout at 0 and 1 to 5 for the ids in the static block.
        Object[] os = mapBindings(bindingComponent,view, 6, sIncludes, sViewsWithIds);
        // The close icon is slot 1, because R.id.iv_login_close is the first id the static block
        // puts in the map.
        this.ivLoginClose = (ImageView)os[1];
        this.ivLoginQq = (ImageView)os[5];
        this.ivLoginWechat = (ImageView)os[4];
        this.llThreeLogin = (LinearLayout)os[3];
        this.rootLayout = (FrameLayout)os[0];
        // The root's tag is cleared after mapping, and setRootTag then places this binding on the
        // view.
        this.rootLayout.setTag(null);
        this.tvLoginPhone = (TextView)os[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial all-bits value with 1, then calls requestRebind() outside the lock.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is due, until executeBindings zeroes it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // Reading and zeroing share the lock with invalidateAll and hasPendingBindings().
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_login_close, 1);
        sViewsWithIds.put(R.id.tv_login_phone, 2);
        sViewsWithIds.put(R.id.ll_three_login, 3);
        sViewsWithIds.put(R.id.iv_login_wechat, 4);
        sViewsWithIds.put(R.id.iv_login_qq, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
