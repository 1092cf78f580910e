/*
 * Binds each DebugEnum to a row layout showing its label and API address. convert hands the work
 * to fillItem so a subclass can change the binding.
 */
package com.selnovik.xuetang.my.component.debug;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.my.component.R;

import java.util.List;

/**
 * 调试界面适配器
 */
public class DebugAdapter extends BaseQuickAdapter<DebugEnum, BaseViewHolder> {

    public DebugAdapter(@Nullable List<DebugEnum> data) {
        super(R.layout.component_my_layout_item_debug, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebugEnum item) {
        fillItem(helper, item);
    }

    /**
     * 填充数据
     * @param helper 容器
     * @param item debug
     */
    protected void fillItem(BaseViewHolder helper, DebugEnum item) {
        // getHint returns a string resource id, so this uses the resource-id form of setText.
        helper.setText(R.id.hint, item.getHint())
                .setText(R.id.url, item.getApi_url());
    }
}
