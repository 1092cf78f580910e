/*
 * Binds search results to rows that show cover, name, author, grade, summary and category, with
 * the current keyword highlighted in the name and the author. The keyword comes from
 * updateKeyword, which also replaces the list. Each refresh of results therefore highlights the
 * query that produced them.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.selnovik.xuetang.utils.RichTextManager;
import com.selnovik.xuetang.utils.TextFormat;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchKeyBean, BaseViewHolder> {
    private String keyword;

    public SearchResultAdapter(@Nullable List<SearchKeyBean> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKeyBean item) {
        ImageView imageView = helper.getView(R.id.iv_category_cover);
        TextView textView = helper.getView(R.id.tv_category_author);
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, imageView);
        helper.setText(R.id.tv_category_name, RichTextManager.getInstance().matcherSearchSingle(item.bookName, keyword, 0xFF3399FF))
                .setText(R.id.tv_category_author,RichTextManager.getInstance().matcherSearchSingle(item.bookAuthorName, keyword, 0xFF3399FF))
                .setText(R.id.tv_category_grade, TextFormat.getGradeFormat(item.grade)+"分")
                .setText(R.id.tv_category_desc, TextFormat.getFormatText(item.bookDesc))
                .setText(R.id.tv_category_word, item.bookCategoryName);
        // The author line carries the gray author icon as its left compound drawable, with nothing
        // on the other sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray,0,0,0);
    }

    public void updateKeyword(@Nullable List<SearchKeyBean> newData, String keyword){
        this.keyword = keyword;
        setNewData(newData);
    }
}
