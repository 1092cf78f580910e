/*
 * Offers the payment methods and closes itself when a payment finishes. initView attaches handlers
 * that open the QQ, WeChat and alipay-button payment screens. onFinished, an EventBus subscriber
 * for PayFinishedEvent, finishes this screen only when the shared payway preference is on, and
 * then resets it to off.
 */
package com.selnovik.aiyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.PayFinishedEvent;
import com.selnovik.aiyou.pay.PayActivity;
import com.selnovik.aiyou.pay.QQPayWayActivity;
import com.selnovik.aiyou.pay.WeChatPayWayActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWaysActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pays_way;
    }

    @Override
    protected void initView() {
        // These casts must match the view types declared in activity_pays_way, or they fail at
        // runtime.
        RelativeLayout imgBack= (RelativeLayout) findViewById(R.id.img_wb_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout weiBtn= (LinearLayout) findViewById(R.id.btn_pays_way_weichat);
        LinearLayout aliBtn= (LinearLayout) findViewById(R.id.btn_pays_way_alipay);
        LinearLayout qqBtn= (LinearLayout) findViewById(R.id.btn_pays_way_qq);
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each button starts a new payment screen on top of this one; this screen stays in
               // the back stack until onFinished or the back button closes it.
               Intent intent=new Intent(PayWaysActivity.this,QQPayWayActivity.class);
                startActivity(intent);
            }
        });


        weiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PayWaysActivity.this,WeChatPayWayActivity.class);
                startActivity(intent);
            }
        });
        aliBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PayWaysActivity.this,PayActivity.class);
                startActivity(intent);
            }
        });
    }

    // Closes this screen once a payment page has flagged the payment as done
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 3)
    public void onFinished(PayFinishedEvent event){
        event.getMessage();
        // Because the subscription is sticky, the last posted event is delivered whenever this
        // subscriber is registered. The payway flag, read with off as its default, therefore
        // decides whether the screen closes.
        if (SpUtil.getString(AppContext.getContext(),"payway","off").equals("on")){
            Log.e("glk","2222222222222222");
            finish();
            // Resetting the flag means a later delivery of the same sticky event does not close a
            // newly opened payment screen.
            SpUtil.putString(AppContext.getContext(), "payway", "off");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
