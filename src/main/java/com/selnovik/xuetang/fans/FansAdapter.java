/*
 * Renders each fan row of a book: the user name, the fan value, a round avatar and a level badge.
 * The badge is found by comparing the row's level name with the level list cached in
 * AppSettingsStore, which FansFragment fills from the presenter. Both images load through Glide
 * with a default head picture for the avatar.
 */
package com.selnovik.xuetang.fans;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.view.CircleTransform;

import java.util.List;

/**
 * { 粉丝列表 Adapter }
 *
 */

public class FansAdapter extends BaseQuickAdapter<BookPinkList.BookPink, BaseViewHolder> {

    public FansAdapter(@Nullable List<BookPinkList.BookPink> data) {
        super(R.layout.item_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookPinkList.BookPink item) {
        convertPink(helper,item);
    }

    protected void convertPink(BaseViewHolder helper,BookPinkList.BookPink item){
        // The fan value is shown with a suffix, so a coin value of 120 reads as 120粉丝值.
        helper.setText(R.id.author, item.getUserName())
                .setText(R.id.fansNum, item.getCoin()+"粉丝值");

        Glide.with(mContext.getApplicationContext()).load(item.getAvatar())
                .placeholder(R.drawable.img_default_head_pic)
                .error(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(mContext)).into((ImageView) helper.getView(R.id.imageCover));

        List<BookPinkLevel> bookPinkLevels= AppSettingsStore.getInstance().getBookPinkLevels();

        levelCover=null;
        // levelCover is reset to null just before this loop. The loop has no break, so when
        // several levels share a name the last matching cover is used. With no match, the cover
        // stays null.
        for (int i=0;i<bookPinkLevels.size();i++){
            if (item.getLevelName().equals(bookPinkLevels.get(i).getName())){
                levelCover=bookPinkLevels.get(i).getMCover();
            }
        }
        Glide.with(mContext).load(levelCover).into((ImageView) helper.getView(R.id.levelCover));
    }
    /**
     * Kept as a field; cleared before each match in convertPink.
     */
    private String levelCover;
}
