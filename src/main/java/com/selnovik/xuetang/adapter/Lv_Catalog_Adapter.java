/*
 * Binds BookChapter entries to catalog rows from item_dialog_catalog, showing the chapter title
 * coloured by read state, a bookmark icon and a VIP icon.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.BookChapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class Lv_Catalog_Adapter extends XueTangBaseAdapter<BookChapter> {

    public Lv_Catalog_Adapter(Context context, List<BookChapter> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_dialog_catalog, null, false);
            ViewUtils.inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only isread "1" gets the dark title colour, and any other value gets light grey. Every
        // branch in this method sets both outcomes, so a recycled row never keeps the previous
        // chapter's colour or icons.
        if (dataSet.get(position).getIsread().equals("1")) {
            holder.tv_catalog_title.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tv_catalog_title.setTextColor(Color.parseColor("#999999"));
        }
        holder.tv_catalog_title.setText(dataSet.get(position).getTitle());
        // ismark 0 hides the bookmark icon, and any other value shows it.
        if (dataSet.get(position).getIsmark() == 0) {
            holder.img_mark_book.setVisibility(View.GONE);
        } else {
            holder.img_mark_book.setVisibility(View.VISIBLE);
        }
        // is_vip "0" hides the VIP icon, and any other string shows it.
        if (dataSet.get(position).getIs_vip().equals("0")){
            holder.img_chapter_isvip.setVisibility(View.GONE);
        }else {
            holder.img_chapter_isvip.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * item_dialog_catalog  init
     */
    class ViewHolder {
        @ViewInject(R.id.tv_catalog_title)
        TextView tv_catalog_title;
        @ViewInject(R.id.img_mark_book)
        ImageView img_mark_book;
        @ViewInject(R.id.img_chapter_isvip)
        ImageView img_chapter_isvip;
    }

}
