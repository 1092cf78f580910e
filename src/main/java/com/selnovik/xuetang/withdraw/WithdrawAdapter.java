/*
 * A RecyclerView adapter that draws each Withdraw option into the item_withdraw layout. For each
 * row convert calls bindItem, which reads the type code to tell a coin exchange ("3") from a cash
 * withdrawal. Type "1" marks a newbie item, and types "1" and "3" both count as exclusive. The
 * adapter builds styled text for the title, the original price and the sold count, and sets
 * images, labels and visibility to match.
 */
package com.selnovik.xuetang.withdraw;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.SpanHelper;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<Withdraw, BaseViewHolder> {

  @Override
  protected void convert(BaseViewHolder helper, Withdraw item) {
    bindItem(helper, item);
  }

  public WithdrawAdapter(List<Withdraw> data) {
    super(R.layout.item_withdraw, data);
  }

  protected void bindItem(BaseViewHolder viewHolder, Withdraw withdraw) {
    // new BigDecimal throws if cashOld is null or not numeric, and intValue truncates toward zero,
    // so "49.9" shows as 49.
    int cashOld = new BigDecimal(withdraw.cashOld).intValue();

    int black = ContextCompat.getColor(mContext, R.color.black);
    int gray = ContextCompat.getColor(mContext, R.color.gray_999);
    int gold = ContextCompat.getColor(mContext, R.color.color_1ac910);

    // The original price uses the unrounded cashOld string in the RMB format and is shown in bold,
    // while tv_num shows the truncated integer.
    SpannableStringBuilder currentValue = SpanHelper.createBuilder(formatCash(withdraw.cashOld)).bold().build();
    SpannableStringBuilder sale = SpanHelper
        .createBuilder(mContext.getString(R.string.sold))
        .color(black)
        .append(withdraw.sales)
        .color(gold)
        .append(mContext.getString(R.string.piece))
        .build();

    String type = withdraw.type;
    boolean isExchange = "3".equals(type);
    boolean isExclusive = "1".equals(type) || "3".equals(type);
    boolean isNewbieTask = "1".equals(type);

    CharSequence title;
    if (isExchange) {
      // split takes a regex, so the coin_exchange resource text is treated as a pattern. For a
      // taskName of "A" + separator + "B", titleArr is {"A", "B"}, which gives "A" + separator in
      // black followed by "B" in gray.
      String[] titleArr = withdraw.taskName.split(mContext.getString(R.string.coin_exchange));
      String content = titleArr[0] + mContext.getString(R.string.coin_exchange);

      // When the separator is absent or ends the name, split returns one element, and the plain
      // taskName is used unchanged.
      if (titleArr.length > 1) {
        title = SpanHelper
            .createBuilder(content)
            .color(black)
            .append(titleArr[1])
            .color(gray)
            .build();
      } else {
        title = withdraw.taskName;
      }

    } else {
      title = withdraw.taskName;
    }

    // The label frame shows only for exchanges, and the time view shows only for exclusive types.
    // Exchanges show coins as the number and unit, while the other types show the truncated
    // cashOld in yuan.
    viewHolder
        .setImageResource(R.id.iv_type, isExchange ? R.drawable.bg_exchange : R.drawable.bg_withdraw)
        .setGone(R.id.fl_label, !isExchange)
        .setGone(R.id.tv_time, !isExclusive)
        .setText(R.id.tv_num, isExchange ? withdraw.coin : String.valueOf(cashOld))
        .setText(R.id.tv_label, isNewbieTask ? mContext.getString(R.string.newbie_exclusive) : mContext.getString(R.string.task_and_goods))
        .setText(R.id.tv_type, isExchange ? mContext.getString(R.string.coin_exchange) : mContext.getString(R.string.exchange_cash))
        .setText(R.id.tv_unit, isExchange ? mContext.getString(R.string.coin) : mContext.getString(R.string.unit_yuan))
        .setText(R.id.tv_title, title)
        .setText(R.id.tv_current_value, formatCash(withdraw.cash))
        .setText(R.id.tv_original_value, currentValue)
        .setText(R.id.tv_sale, sale);
  }

  /**
   * Puts the raw cash string into the how_much_RMB format resource without any rounding or
   * parsing.
   */
  private String formatCash(String cash) {
    return String.format(mContext.getString(R.string.how_much_RMB), cash);
  }
}
