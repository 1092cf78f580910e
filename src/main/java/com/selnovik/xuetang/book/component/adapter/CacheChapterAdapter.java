/*
 * Binds one batch-download option. The row's selected state and chapter count are set. The first
 * row shows add and minus buttons while the other rows show a text flag, and taps on those buttons
 * are registered for the adapter's child-click listener.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.CacheChapterModel;

import java.util.List;

/**
 * @Desc 批量下载章节adapter
 */
 public class CacheChapterAdapter extends BaseQuickAdapter {

    public CacheChapterAdapter(@Nullable List data) {
        super(R.layout.component_book_item_all_cache, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindChapterItem(holder,(CacheChapterModel)item);
    }

    protected void bindChapterItem(BaseViewHolder holder, CacheChapterModel entity) {
        ImageView add = (ImageView) holder.getView(R.id.add);
        ImageView less = (ImageView) holder.getView(R.id.less);
        TextView textFlag = (TextView) holder.getView(R.id.textFlag);
        LinearLayout cache_chapter_layout = (LinearLayout) holder.getView(R.id.cache_chapter_layout);
        // Layout position 0 is the adjustable row. Each branch sets all three views, so recycled
        // rows switch cleanly between the two looks.
        if (holder.getLayoutPosition() == 0) {
            add.setVisibility(View.VISIBLE);
            less.setVisibility(View.VISIBLE);
            textFlag.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.GONE);
            less.setVisibility(View.GONE);
            textFlag.setVisibility(View.VISIBLE);
        }

        // The choice is shown only through the layout's selected state, taken from the model's
        // isSelected.
        cache_chapter_layout.setSelected(entity.isSelected);
        holder.setText(R.id.cacheChapterNum, entity.chapterNum);
        holder.addOnClickListener(R.id.less).addOnClickListener(R.id.add);
    }

}
