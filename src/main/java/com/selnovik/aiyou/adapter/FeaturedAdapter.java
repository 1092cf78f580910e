/*
 * Fills each featured grid cell with the book's name in bn and its cover, loaded by Glide into
 * iv_pic with the placeholder shown until the image arrives. The caller passes the layout, which
 * must contain both ids.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnovik.aiyou.bean.FreeFeatured;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * The featured grid of the free and all-books channels: cover and name.
 */
public class FeaturedAdapter extends CommonAdapter<FreeFeatured.ResultBean.DataBean> {

    public FeaturedAdapter(Context context, int layoutId, List<FreeFeatured.ResultBean.DataBean> books) {
        super(context, layoutId, books);
    }

    @Override
    protected void bind(View row, FreeFeatured.ResultBean.DataBean book, int position) {
        setText(row, R.id.bn, book.getName());
        // Glide ties the load to the context given to CommonAdapter and to the target view, so a
        // recycled cell gets the new cover.
        Glide.with(context).load(book.getCover()).placeholder(R.drawable.img_placeholder)
                .into((ImageView) row.findViewById(R.id.iv_pic));
    }
}
