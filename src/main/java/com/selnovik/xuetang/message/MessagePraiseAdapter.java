/*
 * Binds each merged thumbs-up entry to an item_message_praise row and picks the text fields by the
 * form value that MessagePraiseActivity set. Both forms load a round avatar and a name. Form 1
 * takes its headline from mainContent and its detail from content, while form 2 takes its headline
 * from content and its detail from subContent. An empty detail hides that view, and every row then
 * gets the formatted time and the book line.
 */
package com.selnovik.xuetang.message;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CircleTransform;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.StringUtils2;

import java.util.List;

/**
 * 感谢适配器
 */

public class MessagePraiseAdapter extends BaseQuickAdapter {

    /**
     * Data may be null; the activity passes null and adds rows later through addData.
     */
    public MessagePraiseAdapter(@Nullable List data) {
        super(R.layout.item_message_praise, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object object) {
        // Entries are cast directly, so any other object in the data raises ClassCastException.
        bindPraiseItem(viewHolder, (MessageCommentBackPraiseBean) object);
    }

    protected void bindPraiseItem(BaseViewHolder viewHolder, MessageCommentBackPraiseBean item) {
        if(item.getForm() == 1){
            // The application context keeps the image request apart from the hosting activity; the
            // default head picture covers both loading and failure.
            Glide.with(mContext.getApplicationContext())
                    .load(item.getImage())
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(mContext.getApplicationContext()))
                    .into((ImageView) viewHolder.getView(R.id.img_head));
            viewHolder.setText(R.id.txt_author, item.getName());
            viewHolder.setText(R.id.txt_type, item.getMainContent());
            // The view is hidden when the detail is empty and made visible again otherwise, so a
            // reused row does not keep another entry's visibility.
            if(StringUtils2.getInstance().isEmpty(item.getContent())){
                viewHolder.getView(R.id.txt_content).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.txt_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.txt_content, item.getContent());
            }
        }else if(item.getForm() == 2){
            // Same avatar and name binding as form 1; only the text sources differ.
            Glide.with(mContext.getApplicationContext())
                    .load(item.getImage())
                    .placeholder(R.drawable.img_default_head_pic)
                    .error(R.drawable.img_default_head_pic)
                    .transform(new CircleTransform(mContext.getApplicationContext()))
                    .into((ImageView) viewHolder.getView(R.id.img_head));
            viewHolder.setText(R.id.txt_author, item.getName());
            viewHolder.setText(R.id.txt_type, item.getContent());
            if(StringUtils2.getInstance().isEmpty(item.getSubContent())){
                viewHolder.getView(R.id.txt_content).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.txt_content).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.txt_content, item.getSubContent());
            }
        }
        // Only forms 1 and 2 fill the avatar and name, but the time and book lines are set for
        // every entry.
        viewHolder.setText(R.id.txt_time, DateUtils.getInstance().formatTime(item.getCreateTime(), DateUtils.dateTimeMinuteFormat));
        // The book name is inserted into the message_praise_book format string.
        viewHolder.setText(R.id.txt_dialogue_body, String.format(mContext.getResources().getString(R.string.message_praise_book), item.getBookName()));
    }

}
