/*
 * List adapter that renders each UserPurchaseBook into the item_bookpuechase_record row layout,
 * filling in the coin count, the formatted creation time and the book name.
 */
package com.selnovik.xuetang.buyRecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class UserPurchaseBookAdapter extends BaseQuickAdapter<UserPurchaseBook, BaseViewHolder> {

    public UserPurchaseBookAdapter(@Nullable List<UserPurchaseBook> data) {
        super(R.layout.item_bookpuechase_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserPurchaseBook item) {
        convertItem(holder,item);
    }

    protected void convertItem(BaseViewHolder holder, UserPurchaseBook bookPurchase) {
        // Appending an empty string turns coin into text, and yields the text null when coin is
        // unset. createTime is passed to DateUtils as a timestamp string and formatted with
        // dateTimeMinuteFormat.
        holder.setText(R.id.coinNum,bookPurchase.coin+"")
                .setText(R.id.createTime,DateUtils.getInstance().formatTimestamp(bookPurchase.createTime, DateUtils.dateTimeMinuteFormat));
        holder.setText(R.id.bookName,bookPurchase.bookName);
    }
}
