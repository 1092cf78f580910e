/*
 * Binds the views of a phone-number login screen: a toolbar with titles, an input row with a phone
 * field and a clear icon, protocol and privacy texts, and a login icon. The static block gives
 * each of nine view ids a slot from 1 to 9, mapBindings fills a ten-slot array with the root in
 * slot 0, and the constructor casts every slot into a public final field. After construction the
 * only moving state is dirtyFlags, which is read and written under the object's lock by
 * invalidateAll, hasPendingBindings and executeBindings. Nothing is bound into the views, so a
 * rebind pass only resets that flag.
 */
package com.selnovik.xuetang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class PhoneLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final EditText etPhoneLoginPhone;
    public final ImageView ivPhoneLogin;
    public final ImageView ivPhoneLoginClear;
    public final LinearLayout llPhoneLoginInput;

    @NonNull
    private final LinearLayout rootLayout;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView tvPhoneLoginPrivacy;
    public final TextView tvPhoneLoginProtocol;
    public final TextView tvPhoneLoginTitle;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;

    public PhoneLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Ten slots: 0 for the root and 1 to 9 for the ids in the static block.
        Object[] os = mapBindings(bindingComponent,view, 10, sIncludes, sViewsWithIds);
        this.etPhoneLoginPhone = (EditText)os[5];
        // R.id.iv_phone_login is the last id mapped and has slot 9, so os[9] is the login icon;
        // each index here must follow the static block.
        this.ivPhoneLogin = (ImageView)os[9];
        this.ivPhoneLoginClear = (ImageView)os[6];
        this.llPhoneLoginInput = (LinearLayout)os[4];
        this.rootLayout = (LinearLayout)os[0];
        // Clears the root's tag once mapping no longer needs it.
        this.rootLayout.setTag(null);
        this.title = (TextView)os[2];
        this.toolbar = (Toolbar)os[1];
        this.tvPhoneLoginPrivacy = (TextView)os[8];
        this.tvPhoneLoginProtocol = (TextView)os[7];
        this.tvPhoneLoginTitle = (TextView)os[3];
        // Stores this binding on the root view so the view can lead back to it.
        setRootTag(view);
        // Marks everything dirty and schedules the first rebind before construction returns.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-bits value with 1, then calls requestRebind() outside the lock.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings() has zeroed the flags.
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
            // Reading and zeroing share one lock with invalidateAll and hasPendingBindings(), so no mark slips between
            // them.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_phone_login_title, 3);
        sViewsWithIds.put(R.id.ll_phone_login_input, 4);
        sViewsWithIds.put(R.id.et_phone_login_phone, 5);
        sViewsWithIds.put(R.id.iv_phone_login_clear, 6);
        sViewsWithIds.put(R.id.tv_phone_login_protocol, 7);
        sViewsWithIds.put(R.id.tv_phone_login_privacy, 8);
        sViewsWithIds.put(R.id.iv_phone_login, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind, and with the 0 passed to super,
        // no fields are observed.
        return false;
    }
}
