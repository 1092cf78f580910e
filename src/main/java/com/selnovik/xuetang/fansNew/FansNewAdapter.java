/*
 * Binds one fan entry to an item_fans_new row: a round avatar, the user name, the coin count, and
 * a level badge. The badge image is chosen by matching the fan's level name against the level list
 * cached in AppSettingsStore.
 */
package com.selnovik.xuetang.fansNew;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.chooseSex.BookPinkLevel;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.fans.BookPinkList;
import com.selnovik.xuetang.view.CircleTransform;

import java.util.List;

public class FansNewAdapter extends BaseQuickAdapter<BookPinkList.BookPink, BaseViewHolder> {
    /**
     * Only used within one bindPink call; it is reset at the start of each lookup.
     */
    private String levelCover;

    @Override
    protected void convert(BaseViewHolder helper, BookPinkList.BookPink item) {
        bindPink(helper, item);
    }

    public FansNewAdapter(@Nullable List<BookPinkList.BookPink> data) {
        super(R.layout.item_fans_new, data);
    }

    protected void bindPink(BaseViewHolder helper, BookPinkList.BookPink item) {
        // Loading through the application context means the request is not tied to the hosting
        // activity's lifecycle. The default head picture shows while loading and on failure.
        Glide
                .with(mContext.getApplicationContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.img_default_head_pic)
                .error(R.drawable.img_default_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.imageCover));
        helper.setText(R.id.author, item.getUserName());

        // Pick the badge image of the level whose name matches this fan's level
        List<BookPinkLevel> pinkLevels = AppSettingsStore.getInstance().getBookPinkLevels();
        // The reset keeps a recycled row from showing the previous fan's badge when this fan's
        // level has no match. In that case null is loaded.
        levelCover = null;
        // Every matching entry overwrites levelCover, so with duplicate names the last one in the
        // list wins.
        for (int i = 0; i < pinkLevels.size(); i++) {
            if (item.getLevelName().equals(pinkLevels.get(i).getName())) {
                levelCover = pinkLevels.get(i).getMCover();
            }
        }
        Glide
                .with(mContext.getApplicationContext())
                .load(levelCover)
                .into((ImageView) helper.getView(R.id.levelCover));
        // The coin count is converted to text because setText with an int would be taken as a
        // string resource id.
        helper.setText(R.id.fansNum, String.valueOf(item.getCoin()));
    }
}
