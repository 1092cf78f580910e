/*
 * Binds each BookRole to an item_role_manager row. The cover is loaded with Glide into the left
 * head image, and the name goes into the nickname field. The head image and its delete button are
 * registered for child clicks.
 */
package com.selnovik.xuetang.chat.roleManage;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class RoleManagerAdapter extends BaseQuickAdapter<BookRole, BaseViewHolder> {

    public RoleManagerAdapter(@Nullable List<BookRole> data) {
        super(R.layout.item_role_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRole role) {
        bindRole(helper, role);
    }

    /**
     * @description 绑定角色数据
     **/
    protected void bindRole(BaseViewHolder holder, BookRole role) {
        // Using the application context ties Glide's request to the application rather than the
        // adapter's context. The same drawable shows while the image loads and if loading fails.
        Glide.with(mContext.getApplicationContext())
                .load(role.getCover())
                .placeholder(R.drawable.role_manage_head_left)
                .error(R.drawable.role_manage_head_left)
                .into((ImageView) holder.getView(R.id.img_left_head));
        holder.setText(R.id.edit_left_role_nickname, role.getName());
        // Clicks on both views reach the adapter's item child click listener, which the owner of
        // this adapter sets.
        holder
                .addOnClickListener(R.id.img_left_head_delete)
                .addOnClickListener(R.id.img_left_head);
    }

}
