/*
 * Binds book search results into item_search rows. Each row shows a cover loaded through Glide
 * with a centre crop followed by CoverTransformation, plus a placeholder. The name, author and
 * synopsis pass through HighlightUtils with the current keyword and the opaque red colour
 * 0xffff0000 (ARGB). Source and category fall back to fixed strings when data is absent. The
 * keyword comes from setKeyword, so rows bound before it is called are highlighted against null.
 */
package com.selnovik.xuetang.search;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CoverTransformation;
import com.tortalor.baselayer.utils.HighlightUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter {

    //搜索关键字
    private String keyword;

    public SearchAdapter(@Nullable List<SearchList> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        // The cast means every item in the data list must be a SearchList, even though the base
        // adapter is untyped.
        bindItem(viewHolder, (SearchList) item);
    }

    /**
     * The source label is chosen only by whether bookCopyright is null: null shows the _original
     * string, and anything else shows bookPlatform. For the category, null or empty both show the
     * _chat string.
     */
    protected void bindItem(BaseViewHolder viewHolder, SearchList binding) {
        //书本图片
        Glide.with(mContext.getApplicationContext()).load(binding.bookCover)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext.getApplicationContext()), new CoverTransformation(mContext.getApplicationContext()))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) viewHolder.getView(R.id.bookImage));

        //书本名字
        viewHolder.setText(R.id.bookName, HighlightUtils.getInstance().highlight(binding.bookName, keyword, 0xffff0000));

        //作者
        viewHolder.setText(R.id.author, HighlightUtils.getInstance().highlight(binding.bookAuthor, keyword, 0xffff0000));

        //来源
        viewHolder.setText(R.id.bookSource, binding.bookCopyright == null ? mContext.getString(R.string._original) : binding.bookPlatform);

        //分类
        viewHolder.setText(R.id.category, binding.bookCategory == null ? mContext.getString(R.string._chat)
                : (TextUtils.isEmpty(binding.bookCategory) ? mContext.getString(R.string._chat) : binding.bookCategory));

        //简介
        viewHolder.setText(R.id.des, HighlightUtils.getInstance().highlight(binding.bookSynopsis, keyword, 0xffff0000));
    }



    /**
     * Only rows bound after this call use the new keyword. Rows already on screen keep their old
     * highlighting until the adapter is notified.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
