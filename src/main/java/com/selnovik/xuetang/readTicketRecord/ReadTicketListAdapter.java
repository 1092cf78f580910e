/*
 * Binds each ReadTicket to a row of item_read_ticket. convert delegates to convertTicket, which
 * fills the count, a formatted string holding readTicket, and an expiry line built from endTime,
 * then picks a source label by testing from against the TYPE_ codes one after another. The list
 * given to the constructor may be null; the activity creates the adapter that way and fills it
 * later through setNewData and addData.
 */
package com.selnovik.xuetang.readTicketRecord;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.DateUtils;

import java.util.List;

public class ReadTicketListAdapter extends
		BaseQuickAdapter<ReadTicket, BaseViewHolder>
{
	public ReadTicketListAdapter(@Nullable List<ReadTicket> data)
	{
		super(R.layout.item_read_ticket, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReadTicket item)
	{
		convertTicket(helper, item);
	}

	protected void convertTicket(BaseViewHolder helper, ReadTicket item)
	{
		// total is a String, so String.valueOf turns a null total into the text "null" instead of
		// throwing; readTicket is substituted into the rest_ticket resource string through
		// String.format.
		helper.setText(R.id.item_ticket_num, String.valueOf(item.total))
				.setText(
						R.id.rest_ticket,
						String.format(mContext.getResources().getString(
								R.string.rest_ticket), item.readTicket))
				.setText(
						R.id.ticket_valideTime,
						"有效期至："
								+ DateUtils.getInstance().formatTime(
										item.endTime, DateUtils.dateFormat));
		// equals is called on the constant, so a null from matches nothing instead of throwing.
		// When no code matches, setText is not called and the source label is left untouched.
		if (ReadTicket.TYPE_SIGN.equals(item.from))
		{
			helper.setText(R.id.read_ticket_from,
					R.string._source_type_sign);
		}else if (ReadTicket.TYPE_RECHARGE.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_recharge);
        }else if (ReadTicket.TYPE_CHANNEL_GIFTS.equals(item.from))
		{
			helper.setText(R.id.read_ticket_from,
					R.string._source_type_channel_gifts);
		}else if (ReadTicket.TYPE_BIND_PHONE.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_bind_phone);
        }else if (ReadTicket.TYPE_DAILY_READ.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_daily_read);
        }else if (ReadTicket.TYPE_SHARE_BOOK.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_share_book);
        }else if (ReadTicket.TYPE_SUPPORT_IYOO.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_support_iyoo);
        }else if (ReadTicket.TYPE_ATTENTION_IYOO.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_attention_iyoo);
        }else if (ReadTicket.TYPE_UPDATE_USER_INFO.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_update_user_info);
        }else if (ReadTicket.TYPE_APP_FIRST_RECHARGE.equals(item.from))
		{
            helper.setText(R.id.read_ticket_from,
                    R.string._source_type_app_first_recharge);
        }
	}
}
