/*
 * Shows one row per spending record: the book name, the chapter title, the coins with a leading
 * minus and the coin unit, and the time as sent.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.OderBean;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * The coins spent: on which book and chapter, how many and when.
 */
public class PayHistoryAdapter extends CommonAdapter<OderBean.Result.Data> {

    public PayHistoryAdapter(Context context, int layoutId, List<OderBean.Result.Data> records) {
        super(context, layoutId, records);
    }

    @Override
    protected void bind(View row, OderBean.Result.Data record, int position) {
        setText(row, R.id.tv_payhis_name, record.book_name);
        setText(row, R.id.tv_payhis_chapter, record.chapter_title);
        // coin is joined as it is, so a value of 30 reads "-30阅读币". OrderAdapter uses the same
        // record type but shows money and coin instead.
        setText(row, R.id.tv_payhis_coin, "-" + record.coin + "阅读币");
        setText(row, R.id.tv_payhis_time, record.create_time);
    }
}
