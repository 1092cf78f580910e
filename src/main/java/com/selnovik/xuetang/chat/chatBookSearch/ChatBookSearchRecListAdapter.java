/*
 * Binds recommended books (SearchRec) into item_chat_book_search_recommend cards. convertRecommend
 * loads the image with Glide through a center crop and CoverTransformation, showing a placeholder
 * until it arrives, and sets the name. A tap on the card opens that book's cover page by its id.
 * The activity replaces the whole list through setNewData.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CoverTransformation;

import java.util.List;

public class ChatBookSearchRecListAdapter  extends BaseQuickAdapter<SearchRec, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SearchRec item) {
        convertRecommend(helper, item);
    }

    public ChatBookSearchRecListAdapter(@Nullable List<SearchRec> data) {
        super(R.layout.item_chat_book_search_recommend, data);
    }

    protected void convertRecommend(BaseViewHolder holder, final SearchRec recommend){
        // Requests the image through the application context, while the two transformations are
        // built with the adapter's context. With DiskCacheStrategy.ALL the image stays on disk for
        // later binds.
        Glide.with(mContext.getApplicationContext())
                .load(recommend.image)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new CoverTransformation(mContext))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.booKImage));
        holder.setText(R.id.bookName, recommend.name);
        // Set on every bind, so a reused card always opens the book it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().openChatBookCover(mContext, String.valueOf(recommend.bookId));
            }
        });
    }
}
