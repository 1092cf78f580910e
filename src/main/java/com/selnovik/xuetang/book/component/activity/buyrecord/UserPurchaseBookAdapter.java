/*
 * Adapter that fills one row per purchase record with its coin amount, creation date and book
 * name.
 */
package com.selnovik.xuetang.book.component.activity.buyrecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.UserPurchaseBookModel;
import com.tortalor.baselayer.utils.TimeUtils2;

import java.util.List;

public class UserPurchaseBookAdapter extends BaseQuickAdapter<UserPurchaseBookModel,BaseViewHolder> {
    public UserPurchaseBookAdapter(@Nullable List<UserPurchaseBookModel> data) {
        super(R.layout.component_book_item_bookpuechase_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPurchaseBookModel item) {
        // Joining with an empty string passes the coin value to setText as a string rather than as
        // a number; createTime is formatted with TimeUtils2's DATE_PATTERN.
        helper.setText(R.id.coinNum, item.coin+"")
                .setText(R.id.createTime, TimeUtils2.getInstance().format(item.createTime, TimeUtils2.DATE_PATTERN));
        helper.setText(R.id.bookName, item.bookName);
    }
}
