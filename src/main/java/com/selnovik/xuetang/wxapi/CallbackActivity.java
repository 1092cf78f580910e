/*
 * Receives the QQ wallet pay result in this activity and reports it through EventBus. Each intent,
 * at creation or on reuse, goes to openApi.handleIntent, which calls onOpenResponse. A PayResponse
 * closes the screen and posts SUCCEED or CANCEL as a PayQQWalletState; any other response type is
 * ignored.
 */
package com.selnovik.xuetang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortalor.baselayer.pay.PayQQWalletState;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.greenrobot.eventbus.EventBus;

public class CallbackActivity extends Activity implements IOpenApiListener {

    IOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory binds the API to this activity and app ID; onNewIntent reuses this instance.
        openApi = OpenApiFactory.getInstance(this, "YOUR_QQ_APP_ID");
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result intent.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        if (response == null) return;

        if (response instanceof PayResponse) {
            // Every non-success result is posted as CANCEL, with no separate failure state.
            finish();
            if (((PayResponse) response).isSuccess()) {
                EventBus.getDefault().post(PayQQWalletState.SUCCEED);
            } else {
                EventBus.getDefault().post(PayQQWalletState.CANCEL);
                new MessageDialog(this).setMessage("取消充值").show();
            }
        }
    }
}
