/*
 * Shows each LyDonate coin option as an item_coin_donate cell. The cell's TextView is marked
 * selected from the item's flag. Its text is built in two or three lines: the coin count, the word
 * 金币, and, only when the option carries tickets, a line made from give_away_ticket.
 * setSpannableText then styles each line by character offset.
 */
package com.selnovik.xuetang.donate;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.fans.LyDonate;

import java.util.List;

public class DonateCoinAdapter extends BaseQuickAdapter{

    public DonateCoinAdapter(@Nullable List list) {
        super(R.layout.item_coin_donate, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of the list must be a LyDonate; any other type throws ClassCastException
        // here.
        LyDonate lyDonate = (LyDonate)item;
        bindCoinItem(helper, lyDonate);
    }

    protected void bindCoinItem(BaseViewHolder holder, LyDonate coin) {
        TextView mTextView = (TextView) holder.getView(R.id.gold_ticket);
        mTextView.setSelected(coin.isSelecte());
        String coinNum = "" + coin.getCoin();
        int tickNum = coin.getTickNum();
        StringBuffer str = new StringBuffer();
        str.append(coinNum + "\n");
        str.append("金币");
        // Example: coin 500 and tickNum 2 give "500\n金币\n" plus the ticket line, with
        // coinNumLength 3, and take the three-style path.
        if (tickNum > 0) {
            String giveTicket = String.format(mContext.getResources().getString(R.string.give_away_ticket), tickNum);
            str.append("\n" + giveTicket);
            setSpannableText(str.toString(), mTextView, coinNum.length(), 3);
        } else {
            setSpannableText(str.toString(), mTextView, coinNum.length(), 2);
        }
    }

    private void setSpannableText(String text, TextView view, int coinNumLength, int modelType) {
        SpannableString msp = new SpannableString(text);
        if (modelType == 3) {
            // Offsets for coinNumLength 3: digits span 0 to 3, the newline sits at 3, 金币 spans 4
            // to 6, the second newline sits at 6, and the ticket text runs from 7 to the end.
            msp.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style1), 0, coinNumLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style2), coinNumLength + 1, coinNumLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style3), coinNumLength + 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (modelType == 2) {
            // In the two-line case 金币 is the last text, so coinNumLength + 3 equals the text
            // length exactly.
            msp.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style1), 0, coinNumLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style2), coinNumLength + 1, coinNumLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A modelType other than 3 or 2 would show the text with no spans.
        view.setText(msp, TextView.BufferType.SPANNABLE);
    }
}
