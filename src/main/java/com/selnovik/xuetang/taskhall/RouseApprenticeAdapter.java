/*
 * Fills each row of a list with a RouseApprentice: a masked phone number, the nickname and a fixed
 * status label, whose click goes through the adapter's child-click callback.
 */
package com.selnovik.xuetang.taskhall;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.PhoneUtils;

import java.util.List;

public class RouseApprenticeAdapter extends BaseQuickAdapter<RouseApprentice, BaseViewHolder> {

    public RouseApprenticeAdapter(@Nullable List<RouseApprentice> data) {
        super(R.layout.item_rouse_apprentice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouseApprentice item) {
        // addOnClickListener registers user_status so that a tap on it reaches the adapter's
        // child-click listener with this row's position.
        helper.setText(R.id.user_phone, PhoneUtils.getInstance().maskPhone(item.phone))
                .setText(R.id.user_name, item.nickName)
                .setText(R.id.user_status, R.string.to_wake_up)
                .addOnClickListener(R.id.user_status);
    }
}
