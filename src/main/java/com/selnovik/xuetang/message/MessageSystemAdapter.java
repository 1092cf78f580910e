/*
 * Renders each MessageSystemBean as one row of item_message_system. convert delegates to
 * bindMessage, which writes the formatted time and the content text.
 */
package com.selnovik.xuetang.message;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<MessageSystemBean, BaseViewHolder> {
    public MessageSystemAdapter(@Nullable List<MessageSystemBean> data) {
        super(R.layout.item_message_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSystemBean item) {
        bindMessage(helper, item);
    }

    /**
     * Bind message
     *
     * @param messageBean the system message to show
     */
    protected void bindMessage(BaseViewHolder helper, MessageSystemBean messageBean) {
        // createTime is formatted by DateUtils with the dateTimeMinuteFormat pattern; the setters
        // can be chained because each returns the same holder.
        helper.setText(R.id.txt_time, DateUtils.getInstance().formatTime(messageBean.createTime, DateUtils.dateTimeMinuteFormat))
                .setText(R.id.txt_content, messageBean.content);
    }
}
