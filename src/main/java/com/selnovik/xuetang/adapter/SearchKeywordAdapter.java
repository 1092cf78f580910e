/*
 * Lists search suggestions and labels each one as an author (type 1) or a novel (any other type),
 * with a matching icon. The current keyword is highlighted inside the author or book name.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.SearchKeyBean;
import com.selnovik.xuetang.utils.RichTextManager;

import java.util.List;

public class SearchKeywordAdapter extends BaseQuickAdapter<SearchKeyBean, BaseViewHolder> {
    /**
     * Read on every bind; it holds whatever was last passed to updateKeyword and is null before
     * the first call.
     */
    private String keyword;

    public SearchKeywordAdapter(List<SearchKeyBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKeyBean item) {
        helper.setText(R.id.tv_search_content, item.type == 1 ? "作者" : "小说");
        ImageView ivSearch = helper.getView(R.id.iv_search_content);
        if (item.type == 1) {
            ivSearch.setImageResource(R.drawable.vc_search_author);
            helper.setText(R.id.tv_search_name, RichTextManager.getInstance().matcherSearchSingle(item.bookAuthorName, keyword, 0xFF3399FF));
        } else {
            ivSearch.setImageResource(R.drawable.vc_search_story);
            helper.setText(R.id.tv_search_name, RichTextManager.getInstance().matcherSearchSingle(item.bookName, keyword, 0xFF3399FF));
        }
    }

    public void updateKeyword(@Nullable List<SearchKeyBean> newData, String keyword){
        // The keyword is stored before setNewData, so the rows rebound for the new data highlight
        // the new keyword.
        this.keyword = keyword;
        setNewData(newData);
    }
}
