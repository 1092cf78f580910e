/*
 * Account screen that shows the coin balance saved in SpUtil and sends the user to related
 * screens. The views are assigned by AccountAct$$ViewBinder. initView writes the balance, then
 * attaches one click listener to each bound control. Four of the listeners open another activity,
 * and the back image finishes this one.
 */
package com.selnovik.aiyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;

public class AccountAct extends BaseActivity {
    /**
     * These fields are package-private rather than private because AccountAct$$ViewBinder assigns
     * them directly.
     */
    @Bind(R.id.img_back)
    ImageView bac;
    @Bind(R.id.yue)
    TextView yue;
    //充值
    @Bind(R.id.chongzhi)
    TextView chongzhi;
    @Bind(R.id.go_month)
    TextView go_month;
    @Bind(R.id.chongzhijilu)
    RelativeLayout chongzhijilu;
    //消费记录
    @Bind(R.id.xiaofeijilu)
    RelativeLayout xiaofeijilu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account;
    }

    @Override
    protected void initView() {
        // The balance is read once, from key "coin", when initView runs. The screen shows "0.00"
        // when nothing has been stored yet.
        String coin = SpUtil.getString(AppContext.getContext(), "coin", "0.00");
        yue.setText(coin);
        Logger.d("-更新阅读币,余额为:" + coin);
        chongzhijilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two record rows build their intents from the application context, while the
                // go_month and chongzhi listeners below use this activity as the context.
                Intent intent = new Intent(AppContext.getContext(), OderActivity.class);
                startActivity(intent);
            }
        });
        xiaofeijilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.getContext(), PayMoneyHisActivity.class);
                startActivity(intent);
            }
        });
        go_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountAct.this, AllMonth.class);
                startActivity(intent);
            }
        });
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountAct.this, PayWaysActivity.class);
                startActivity(intent);
            }
        });
        bac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
