/*
 * Renders one row per read-ticket record. The constructor fixes the row layout. convert casts each
 * raw list item to ReadTicketModel and hands it to bindTicket, which fills in the ticket count,
 * the remaining tickets, the expiry date and a source label.
 */
package com.selnovik.xuetang.book.component.activity.ticketrecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.ReadTicketModel;
import com.tortalor.baselayer.utils.TimeUtils2;

import java.util.List;

/**
 * @Desc 阅读券列表数据适配器
 */
 public class ReadTicketListAdapter extends BaseQuickAdapter {

    public ReadTicketListAdapter(@Nullable List data) {
        super(R.layout.component_book_item_read_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The adapter is raw-typed, so the list must hold only ReadTicketModel objects; any other
        // item type fails here with a ClassCastException.
        bindTicket(holder,(ReadTicketModel)item);
    }

    /**
     * The rest_ticket resource is a format string that receives readTicket, and the expiry line
     * puts a fixed "valid until" label in front of endTime as formatted by TimeUtils2.
     */
    protected void bindTicket(BaseViewHolder holder, ReadTicketModel entity) {
        //具体的绑定

        holder.setText(R.id.item_ticket_num, String.valueOf(entity.total))
                .setText(R.id.rest_ticket, String.format(mContext.getResources().getString(R.string.rest_ticket), entity.readTicket))
                .setText(R.id.ticket_valideTime, "有效期至：" + TimeUtils2.getInstance().formatTime(entity.endTime, TimeUtils2.FORMAT_VALID_DATE));
        // Each source code is compared with the constant on the left, so a null from matches no
        // branch instead of throwing. A code outside "1" to "10" also matches nothing and leaves
        // the source view's text as it was. For example, from "4" picks the channel-gifts label.
        if ("1".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_sign);
        } else if ("2".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_recharge);
        } else if ("4".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_channel_gifts);
        } else if ("3".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_bind_phone);
        } else if ("5".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_daily_read);
        } else if ("6".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_share_book);
        } else if ("7".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_support_iyoo);
        } else if ("8".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_attention_iyoo);
        } else if ("9".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_update_user_info);
        } else if ("10".equals(entity.from)) {
            holder.setText(R.id.read_ticket_from, R.string._source_type_app_first_recharge);
        }
    }
}
