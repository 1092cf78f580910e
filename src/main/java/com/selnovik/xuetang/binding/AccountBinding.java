/*
 * Holds typed references to the views of one inflated layout: a toolbar with a title, an
 * account-number text, four LinearLayout rows, four more TextViews and a logout text. The static
 * id table tells mapBindings which slot of its result array each view goes to, and the constructor
 * casts every slot into a final field. There are no variables or observed fields, so the only
 * state is the dirty flag. invalidateAll() sets it and schedules a pass, and executeBindings()
 * clears it.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class AccountBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and fills only the id-mapped
     * slots and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout qqBindLayout;
    @NonNull
    public final LinearLayout securityPhoneLayout;
    @NonNull
    public final LinearLayout sinaBindLayout;
    @NonNull
    public final LinearLayout wechatBindLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView accountNoView;
    @NonNull
    public final TextView phoneBindView;
    @NonNull
    public final TextView qqBindView;
    @NonNull
    public final TextView sinaBindView;
    @NonNull
    public final TextView wechatBindView;
    @NonNull
    public final TextView logoutView;
    static {
        // Each R.id is paired with its slot in the array mapBindings returns, e.g.
        // R.id.tv_account_no → 3 → accountNoView. Slot 0 is the root LinearLayout, which needs no
        // entry. An index changed here must also be changed in the constructor's cast.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.tv_account_no, 3);
        viewsWithIds.put(R.id.ll_account_securrity_phone, 4);
        viewsWithIds.put(R.id.tv_account_phone_bind, 5);
        viewsWithIds.put(R.id.ll_account_wechat_bind, 6);
        viewsWithIds.put(R.id.tv_account_wechat_bind, 7);
        viewsWithIds.put(R.id.ll_account_qq_bind, 8);
        viewsWithIds.put(R.id.tv_account_qq_bind, 9);
        viewsWithIds.put(R.id.ll_account_sina_bind, 10);
        viewsWithIds.put(R.id.tv_account_sina_bind, 11);
        viewsWithIds.put(R.id.tv_setting_loginout, 12);
    }

    public AccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 0 means nothing observable is tracked, which matches
        // onFieldChange() returning false.
        super(bindingComponent, root, 0);
        // 13 is one past the highest slot, 12. A view added with a higher index needs this count
        // raised to fit it.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.qqBindLayout = (LinearLayout) bindings[8];
        this.securityPhoneLayout = (LinearLayout) bindings[4];
        this.sinaBindLayout = (LinearLayout) bindings[10];
        this.wechatBindLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is reset once mapping is done; setRootTag() below then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.accountNoView = (TextView) bindings[3];
        this.phoneBindView = (TextView) bindings[5];
        this.qqBindView = (TextView) bindings[9];
        this.sinaBindView = (TextView) bindings[11];
        this.wechatBindView = (TextView) bindings[7];
        this.logoutView = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1L sets every bit until the invalidateAll() call in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Marks this binding dirty under the lock before calling requestRebind(), so the flag is set by the time
     * requestRebind() runs.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set, that is, from invalidateAll() until executeBindings() next clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * There are no expressions to evaluate, so a pass here only takes and clears the flags. That
     * makes hasPendingBindings() return false again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores nothing and answers true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false tells the base class that a field change needs no rebind; no field is
     * observed here anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
