/*
 * Binds book search results and highlights the current search keyword in red within the title,
 * author and synopsis. The keyword is adapter state set through setKeyword. bindBook reads it on
 * every bind, so each row shows the keyword that was set when it was last bound.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.SearchBookModel;
import com.tortalor.baselayer.utils.HighlightUtils;
import com.tortalor.baselayer.utils.DensityHelper;
import com.tortalor.baselayer.widget.view.RoundedCornersTransformation;

import java.util.List;

public class SearchBookAdapter extends BaseQuickAdapter {
    /**
     * Shared by all rows. It is null until setKeyword is called.
     */
    private String keyword;

    public SearchBookAdapter(@Nullable List data) {
        super(R.layout.component_book_item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // bindBook shows the serialized text only when bookFinishStatus is exactly "0". Any other
        // value, including null, shows finished. The category falls back to the _chat string when
        // bookCategory is null or empty.
        bindBook(helper, (SearchBookModel) item);
    }

    /**
     * 绑定书籍数据到item
     */
    protected void bindBook(BaseViewHolder helper, SearchBookModel item) {
        // 5 dp converted to pixels for this device, used as the corner radius of the cover.
        int ConnerDp = DensityHelper.getInstance().dp2px(mContext, 5.0F);
        //显示封面
        Glide.with(mContext.getApplicationContext())
                .load(item.bookCover)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, ConnerDp, 0)})
                .placeholder(R.drawable.img_placeholder)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.bookImage));
        //显示标题并高亮关键字
        helper.setText(R.id.bookName, HighlightUtils.getInstance().highlight(item.bookName, keyword, Color.RED));
        //显示作者并高亮关键字
        helper.setText(R.id.author, HighlightUtils.getInstance().highlight(item.bookAuthor, keyword, Color.RED));
        //显示书籍状态
        helper.setText(R.id.bookSource,
                "0".equals(item.bookFinishStatus) ? mContext.getString(R.string.serialized) : mContext.getString(R.string.finished));
        //显示分类
        helper.setText(R.id.category,
                item.bookCategory == null ? mContext.getString(R.string._chat) : (!TextUtils.isEmpty(item.bookCategory) ?item.bookCategory : mContext.getString(R.string._chat)));
        //显示简介并高亮关键字
        helper.setText(R.id.des, HighlightUtils.getInstance().highlight(item.bookSynopsis, keyword, Color.RED));
    }

    /**
     * 设置关键字，用于高亮显示关键字
     */
    public void setKeyword(String keyword) {
        // This only stores the keyword and triggers no refresh, so visible rows keep their old
        // highlighting until they are bound again.
        this.keyword = keyword;
    }
}
