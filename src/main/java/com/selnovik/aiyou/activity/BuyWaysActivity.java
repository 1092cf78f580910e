/*
 * Lets the user choose a payment method. Each of the two option rows opens its own payment
 * activity, and the back area closes this screen. initView does nothing; the layout comes from
 * getLayoutId and the click wiring comes from the @OnClick bindings.
 */
package com.selnovik.aiyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.pay.AilayPayWayActivity;
import com.selnovik.aiyou.pay.WeChatBuyWayActivity;
import com.selnovik.xuetang.R;

public class BuyWaysActivity extends BaseActivity {

    @Bind(R.id.img_wb_back)
    RelativeLayout img_wb_back;

    @Bind(R.id.btn_buys_way_weichat)
    LinearLayout btn_buys_way_weichat;

    @Bind(R.id.btn_buys_way_alipay)
    LinearLayout btn_buys_way_alipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buys_way;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.img_wb_back)
    public void onImgBack() {
        // Only this activity closes, and no result is set for the caller.
        finish();
    }


    @OnClick(R.id.btn_buys_way_weichat)
    public void onWeiChat() {
        // Started from this activity's own context, so no new-task flag is needed, and this screen
        // stays beneath the payment screen.
        startActivity(new Intent(BuyWaysActivity.this, WeChatBuyWayActivity.class));
    }

    @OnClick(R.id.btn_buys_way_alipay)
    public void onAliPay() {
        Intent intent = new Intent(BuyWaysActivity.this, AilayPayWayActivity.class);
        startActivity(intent);
    }
}
