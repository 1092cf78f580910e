/*
 * Lists tag strings, showing each item's text in a color taken from colors at that item's adapter
 * position.
 */
package com.selnovik.xuetang.bookDetail;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

public class BookTagAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    String[] colors;
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }
    /**
     * colors must hold a string that Color.parseColor accepts, such as "#FF0000", at every shown
     * position; otherwise this method throws.
     */
    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_random, item);
        holder.setTextColor(R.id.item_random,
                Color.parseColor(colors[holder.getAdapterPosition()]));
    }

    protected BookTagAdapter() {
        super(0);
    }
}
