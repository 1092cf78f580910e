/*
 * Lists a book's chapters by title in the built-in one-line row and colours each row from two
 * inputs: the chapter id given at construction, and the comma-separated read ids kept in
 * preferences under "read_ids".
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selnovik.aiyou.bean.CatalogBean;
import com.selnovik.aiyou.util.SpUtil;

import java.util.List;

/**
 * The chapters of a book: the chapter being read in red, chapters already read in grey.
 */
public class ChapterCatalogAdapter extends CommonAdapter<CatalogBean.ResultBean.DataBean> {

    /**
     * Compared as text with each chapter's string id, so 12 matches the id "12".
     */
    private final int currentChapter;

    public ChapterCatalogAdapter(Context context, List<CatalogBean.ResultBean.DataBean> chapters, int currentChapter) {
        super(context, android.R.layout.simple_list_item_1, chapters);
        this.currentChapter = currentChapter;
    }

    @Override
    protected void bind(View row, CatalogBean.ResultBean.DataBean chapter, int position) {
        TextView title = (TextView) row.findViewById(android.R.id.text1);
        title.setText(chapter.getTitle());
        // Read again for every row bound, so a change to the stored list shows at the next rebind.
        String readIds = SpUtil.getString(context, "read_ids", "");
        // Checked first, so the current chapter stays red even when it is also in the read list.
        if (chapter.getId().equals(String.valueOf(currentChapter))) {
            title.setTextColor(Color.RED);
        } else if (("," + readIds).contains("," + chapter.getId() + ",")) {
            title.setTextColor(Color.GRAY);
        } else {
            title.setTextColor(Color.BLACK);
        }
    }
}
