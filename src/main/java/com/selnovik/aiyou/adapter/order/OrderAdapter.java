/*
 * Shows each recharge order with the money paid and its currency unit, the coins received, and the
 * creation time, using the record type the pay history list also uses.
 */
package com.selnovik.aiyou.adapter.order;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.adapter.CommonAdapter;
import com.selnovik.aiyou.bean.OderBean;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * The recharge orders: amount paid, coins received and when.
 */
public class OrderAdapter extends CommonAdapter<OderBean.Result.Data> {

    public OrderAdapter(Context context, int layoutId, List<OderBean.Result.Data> orders) {
        super(context, layoutId, orders);
    }

    @Override
    protected void bind(View row, OderBean.Result.Data order, int position) {
        // Fields are joined as they are, so money 6 and coin 600 show "6元" and "600阅读币".
        setText(row, R.id.tv_order_money, order.money + "元");
        setText(row, R.id.tv_order_coin, order.coin + "阅读币");
        setText(row, R.id.tv_order_time, order.create_time);
    }
}
