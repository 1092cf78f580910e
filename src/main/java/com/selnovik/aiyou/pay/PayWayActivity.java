/*
 * Payment-method picker: each button stores an index and a method name, then starts PayActivity
 * with them as the "type" and "way" extras.
 */
package com.selnovik.aiyou.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.R;

public class PayWayActivity extends BaseActivity {

    private TextView balanceView;

    /**
     * These hold the index (0 to 5) and name of the last tapped method. Both are set together just
     * before startPayActivity reads them.
     */
    private int payWayIndex = 0;
    private String payWayName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        bindViews();
    }

    private void bindViews() {
        balanceView = (TextView) findViewById(R.id.tv_curr_balance);
    }

    public void clickButton(View v) {
        // Example: tapping btn_pay_way_alipay sets index 1 and name "alipay", so PayActivity
        // starts with type 1 and way "alipay". Ids without a case start nothing.
        switch (v.getId()) {
            case R.id.btn_pay_way_card:
                payWayIndex = 0;
                payWayName = "card";
                startPayActivity();
                break;
            case R.id.btn_pay_way_alipay:
                payWayIndex = 1;
                payWayName = "alipay";
                startPayActivity();
                break;
            case R.id.btn_pay_way_tencent:
                payWayIndex = 2;
                payWayName = "tencent";
                startPayActivity();
                break;
            case R.id.btn_pay_way_cost:
                payWayIndex = 3;
                payWayName = "cost";
                startPayActivity();
                break;
            case R.id.btn_pay_way_weichat:
                payWayIndex = 4;
                payWayName = "weichat";
                startPayActivity();
                break;
            case R.id.btn_pay_way_message:
                payWayIndex = 5;
                payWayName = "message";
                startPayActivity();
                break;
        }
    }

    private void startPayActivity() {
        Intent i = new Intent(PayWayActivity.this, PayActivity.class);
        // "type" is put as an int extra and "way" as a String extra, so a reader needs getIntExtra
        // and getStringExtra respectively.
        i.putExtra("type", payWayIndex);
        i.putExtra("way", payWayName);
        startActivity(i);
    }
};
