/*
 * Binds search results (SearchList) into rows of item_chat_book_search. convert passes each item
 * to convertBook, which loads the cover with Glide and fills title, author, category and a
 * formatted synopsis. It also makes the whole row open that book's cover page by id. The activity
 * supplies the rows through setNewData and addData.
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
import com.selnovik.xuetang.search.SearchList;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CoverTransformation;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

public class ChatBookSearchAdapter  extends BaseQuickAdapter<SearchList, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SearchList item) {
        convertBook(helper, item);
    }

    public ChatBookSearchAdapter(@Nullable List<SearchList> data) {
        super(R.layout.item_chat_book_search, data);
    }

    protected void convertBook(BaseViewHolder holder, final SearchList book){
        // Uses the application context for the request. The image is center-cropped, then passed
        // through CoverTransformation, with a placeholder until it loads and disk caching set to
        // ALL.
        Glide.with(mContext.getApplicationContext())
                .load(book.bookCover)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext.getApplicationContext()), new CoverTransformation(mContext.getApplicationContext()))
                .placeholder(R.drawable.img_placeholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.bookImage));
        holder.setText(R.id.bookName, book.bookName)
                .setText(R.id.author, book.bookAuthor)
                .setText(R.id.category, book.bookCategory)
                .setText(R.id.des, StringUtils2.getInstance().formatText(book.bookSynopsis));
        // The listener is set again on every bind, so a recycled row always opens the book it
        // currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.getInstance().openChatBookCover(mContext, String.valueOf(book.bookId));
            }
        });
    }
}
