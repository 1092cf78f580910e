/*
 * Holds references to the views of a layout with a FrameLayout root: background and cover images,
 * a message icon, a SmartRefreshLayout, a SwitchButton, eight LinearLayout rows, three TextViews
 * and a top view. There are no includes, variables or observed fields. mapBindings fills an
 * 18-slot array from the static id table, and the constructor casts each slot into a final field.
 * The dirty flag only tracks whether a pass is due after invalidateAll().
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
import com.selnovik.xuetang.weight.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final LinearLayout wechatBindLayout;
    @NonNull
    public final LinearLayout changeModelLayout;
    @NonNull
    public final LinearLayout changeTasteLayout;
    @NonNull
    public final LinearLayout feedBackLayout;
    @NonNull
    public final LinearLayout phoneBindLayout;
    @NonNull
    public final LinearLayout readRecordLayout;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final LinearLayout updateLayout;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SwitchButton changeModelSwitch;
    @NonNull
    public final TextView phoneBindView;
    @NonNull
    public final TextView wechatBindView;
    @NonNull
    public final TextView nickView;
    @NonNull
    public final View topView;
    static {
        // There are no includes. The 17 ids below take slots 1 to 17, and slot 0 is the root
        // FrameLayout, which needs no entry.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_background, 1);
        viewsWithIds.put(R.id.v_top, 2);
        viewsWithIds.put(R.id.refreshLayout, 3);
        viewsWithIds.put(R.id.iv_mine_cover, 4);
        viewsWithIds.put(R.id.tv_mine_nick, 5);
        viewsWithIds.put(R.id.iv_mine_message, 6);
        viewsWithIds.put(R.id.ll_read_record, 7);
        viewsWithIds.put(R.id.ll_change_taste, 8);
        viewsWithIds.put(R.id.ll_change_model, 9);
        // This shows the slot contract: R.id.sb_change_model → 10 → changeModelSwitch as
        // SwitchButton. A renumbered slot must be changed both here and in the constructor.
        viewsWithIds.put(R.id.sb_change_model, 10);
        viewsWithIds.put(R.id.ll_phone_bind, 11);
        viewsWithIds.put(R.id.tv_account_phone_bind, 12);
        viewsWithIds.put(R.id.ll_account_wechat_bind, 13);
        viewsWithIds.put(R.id.tv_account_wechat_bind, 14);
        viewsWithIds.put(R.id.ll_update, 15);
        viewsWithIds.put(R.id.ll_feed_back, 16);
        viewsWithIds.put(R.id.ll_setting, 17);
    }

    public MineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A local field count of 0 means no observable field is tracked, in line with
        // onFieldChange() returning false.
        super(bindingComponent, root, 0);
        // 18 is one past the highest slot, 17. A view added with a higher slot needs this count
        // raised.
        Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.backgroundImage = (ImageView) bindings[1];
        this.coverImage = (ImageView) bindings[4];
        this.messageIcon = (ImageView) bindings[6];
        // Fields are assigned in declaration order rather than slot order; only the index inside
        // the brackets ties a field to its view.
        this.wechatBindLayout = (LinearLayout) bindings[13];
        this.changeModelLayout = (LinearLayout) bindings[9];
        this.changeTasteLayout = (LinearLayout) bindings[8];
        this.feedBackLayout = (LinearLayout) bindings[16];
        this.phoneBindLayout = (LinearLayout) bindings[11];
        this.readRecordLayout = (LinearLayout) bindings[7];
        this.settingLayout = (LinearLayout) bindings[17];
        this.updateLayout = (LinearLayout) bindings[15];
        this.rootFrame = (FrameLayout) bindings[0];
        // The root tag is reset after mapping; setRootTag() below then ties this binding to the
        // root view.
        this.rootFrame.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.changeModelSwitch = (SwitchButton) bindings[10];
        this.phoneBindView = (TextView) bindings[12];
        this.wechatBindView = (TextView) bindings[14];
        this.nickView = (TextView) bindings[5];
        this.topView = (View) bindings[2];
        setRootTag(root);
        // Starts the first pass with the own bit 0x1 set.
        invalidateAll();
    }
    /**
     * -1L keeps every bit set until invalidateAll() in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Sets the own flag under the lock before requestRebind() is called.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings() has consumed the flags set by invalidateAll().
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
     * Taking and clearing under one lock means a invalidateAll() from another thread is seen either now or in
     * the next pass.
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
     * Returning false tells the base class that a field change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
