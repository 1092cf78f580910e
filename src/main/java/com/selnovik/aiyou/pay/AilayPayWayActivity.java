/*
 * Recharge screen whose buttons each map to a fixed amount string and start a ClassJsBridge
 * payment for it. clickButton turns the tapped view id into an amount, and dispatchPayment routes
 * it by payType. launchPayment then initialises the bridge with this activity, the source tag and
 * balanceView before calling pay with a fixed merchant label and subject.
 */
package com.selnovik.aiyou.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.xuetang.R;

public class AilayPayWayActivity extends BaseActivity {

    private TextView balanceView;

    /**
     * Selects the branch in dispatchPayment. It is only ever 1 here, so every dispatched amount
     * goes to launchPayment.
     */
    private int payType = 1;

    private Context context;

    private String sourceTag = "payActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pays);
        context = this;

    }

    /**
     * 按钮点击
     *
     * @param v
     */
    public void clickButton(View v) {
        // Amounts are decimal strings in yuan, from "0.01" up to "2000". btn_buy_shier_yuan pays
        // "30" through dispatchPayment, while btn_buy_Ali_threeten_yuan pays the same "30" by
        // calling the bridge directly.
        switch (v.getId()) {
            case R.id.img_wb_back://返回
                finish();
                break;

            case R.id.btn_buy_yi_fen://1分
                dispatchPayment("0.01");
                break;
            case R.id.btn_buy_ten_yuan://10元
                dispatchPayment("10");
                break;
            case R.id.btn_buy_fiveten_yuan://180元
                dispatchPayment("180");
                break;
            case R.id.btn_buy_twentyten_yuan://200元
                dispatchPayment("200");
                break;
            case R.id.btn_buy_fiftyten_yuan://500元
                dispatchPayment("500");
                break;
            case R.id.btn_buy_tententen_yuan://1000元
                dispatchPayment("1000");
                break;
            case R.id.btn_buy_twentytenten_yuan://2000元
                dispatchPayment("2000");
                break;
            case R.id.btn_buy_shier_yuan:
                dispatchPayment("30");
                break;
            case R.id.btn_buy_Ali_threeten_yuan:
                ClassJsBridge.init(context, sourceTag, balanceView);
                ClassJsBridge.pay(context, "示例商户", "学堂充值", "30");
                break;
            case R.id.btn_buy_year_yuan:

                // The "365" option pays through the same helper.
                ClassJsBridge.init(context, sourceTag, balanceView);
                ClassJsBridge.pay(context, "示例商户", "学堂充值", "365");
                break;
        }
    }

    private void launchPayment(String money) {
        // init is repeated before every pay call, so the bridge gets this activity's context, tag
        // and view for each payment.
        ClassJsBridge.init(context, sourceTag, balanceView);
        ClassJsBridge.pay(context, "示例商户", "学堂充值", money);
    }

    private void dispatchPayment(String money) {
        // A payType with no matching case drops the amount without starting a payment.
        switch (payType) {
            case 1:
                AilayPayWayActivity.this.launchPayment(money);
                break;
        }
    }
}
