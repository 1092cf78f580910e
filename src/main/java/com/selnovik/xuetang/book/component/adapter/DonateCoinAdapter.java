/*
 * Binds one reward choice as a single styled text: the coin amount, then "金币" on a new line and,
 * when tickets come with it, a third line from give_away_ticket. setCoinSpans gives each line its
 * own text appearance.
 */
package com.selnovik.xuetang.book.component.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.LyDonateModel;

import java.util.List;

/**
 * @Desc  打赏金额选择列表数据适配器
 */
 public class DonateCoinAdapter extends BaseQuickAdapter {

    public DonateCoinAdapter(@Nullable List data) {
        super(R.layout.component_book_item_coin_donate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCoinItem(holder,(LyDonateModel)item);
    }

    protected void bindCoinItem(BaseViewHolder holder, LyDonateModel entity) {
        TextView goldCoin = (TextView) holder.getView(R.id.gold_ticket);
        goldCoin.setSelected(entity.isSelecte());
        String coin =entity.getCoin()+"";
        int tickNum = entity.getTickNum();
        StringBuffer sb = new StringBuffer();
        sb.append(coin+"\n");
        sb.append("金币");
        // The last argument tells setCoinSpans whether a third line exists.
        if (tickNum > 0) {
            String tick = "\n"+String.format(mContext.getResources().getString(R.string.give_away_ticket), tickNum);
            sb.append(tick);
            setCoinSpans(sb.toString(),goldCoin,coin.length(),3);
        } else {
            setCoinSpans(sb.toString(),goldCoin,coin.length(),2);
        }
    }

    private void setCoinSpans(String content , TextView textView,int end1,int seconds){
        SpannableString ss = new SpannableString(content);
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For coin "100" the text is
        // "100\n金币": style1 covers indices 0 to 3 ("100"), index 3 is the line break, and style2
        // covers indices 4 to 6, the two characters of "金币".
        ss.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style1), 0, end1, 33);
        ss.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style2), end1+1, end1+3, 33);
        if (seconds==3){
            // The ticket line starts after the second line break at end1 + 3. For coin "100" it
            // runs from index 7 to the end.
            ss.setSpan(new TextAppearanceSpan(mContext, R.style.tv_style3), end1+4, content.length(), 33);
        }
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
}
