/*
 * Shows each reading-history record with the cover and name from book_info, the title of the
 * chapter last read from chapter_info, and the record's time as sent.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnovik.aiyou.bean.Chaohaokan3;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * The reading history: each book with the chapter last read and when.
 */
public class ReadAdapter extends CommonAdapter<Chaohaokan3.Result.Data> {

    public ReadAdapter(Context context, int layoutId, List<Chaohaokan3.Result.Data> records) {
        super(context, layoutId, records);
    }

    @Override
    protected void bind(View row, Chaohaokan3.Result.Data record, int position) {
        // Unlike chapter_info, book_info is not checked for null, so every record must carry it.
        Glide.with(context).load(record.book_info.cover).placeholder(R.drawable.img_placeholder)
                .into((ImageView) row.findViewById(R.id.iv_item_book));
        setText(row, R.id.tv_name_item_book, record.book_info.name);
        // A record without chapter info writes an empty title instead of leaving text from a
        // recycled row.
        setText(row, R.id.tv_read_chapter, record.chapter_info == null ? "" : record.chapter_info.title);
        setText(row, R.id.tv_read_time, record.create_time);
    }
}
