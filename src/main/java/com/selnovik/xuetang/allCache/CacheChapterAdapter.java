/*
 * Renders each cache option with the item_all_cache layout. The label shows chapterNum, and the
 * container's selected state follows isSelected. Clicks on the plus and minus icons are reported
 * as child clicks to whatever OnItemChildClickListener is set; in this package that is
 * AllCacheActivity, which changes the first option's count.
 */
package com.selnovik.xuetang.allCache;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;

import java.util.List;

public class CacheChapterAdapter extends BaseQuickAdapter {

    public CacheChapterAdapter(@Nullable List data) {
        super(R.layout.item_all_cache, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChapter(helper, (CacheChapter) item);
    }

    protected void bindChapter(BaseViewHolder holder, CacheChapter chapter) {
        ImageView add = holder.getView(R.id.add);
        ImageView less = holder.getView(R.id.less);
        TextView textFlag = holder.getView(R.id.textFlag);
        LinearLayout layout = holder.getView(R.id.cache_chapter_layout);

        // Only row 0 is adjustable, so it shows the plus and minus icons and hides the flag label.
        // Rows are recycled, so both branches must set all three visibilities.
        if (holder.getLayoutPosition() == 0) {
            add.setVisibility(View.VISIBLE);
            less.setVisibility(View.VISIBLE);
            textFlag.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.GONE);
            less.setVisibility(View.GONE);
            textFlag.setVisibility(View.VISIBLE);
        }

        layout.setSelected(chapter.isSelected);
        holder.setText(R.id.cacheChapterNum, chapter.chapterNum);
        holder.addOnClickListener(R.id.less).addOnClickListener(R.id.add);
    }

}
