/*
 * Receives the WeChat pay result and reports it through EventBus as a PayWeChatState. Intents go
 * to wxApi.handleIntent both at creation and on reuse, and the SDK calls onResp. onResp always
 * finishes the activity, then acts only on responses of type 5. Error codes 0, -1 and -2 map to
 * SUCCEED, FAIL and CANCEL, and the last two also show a message dialog.
 */
package com.selnovik.xuetang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tortalor.baselayer.pay.PayWeChatState;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    // IWXAPI 是第三方app和微信通信的openApi接口
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps later getIntent calls consistent with the result being
        // handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests sent by WeChat are ignored; this activity handles only responses.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The activity is finished for every response, including ones of other types.
        finish();
        // 5: pay response
        if (resp.getType() == 5) {
            // A type 5 response with any error code other than 0, -1 or -2 posts nothing.
            if (resp.errCode == 0) { // 成功
                EventBus.getDefault().post(PayWeChatState.SUCCEED);
            } else if (resp.errCode == -1) { // 错误
                EventBus.getDefault().post(PayWeChatState.FAIL);
                new MessageDialog(this).setMessage("支付失败").show();
            } else if (resp.errCode == -2) { // 取消
                EventBus.getDefault().post(PayWeChatState.CANCEL);
                new MessageDialog(this).setMessage("用户取消").show();
            }
        }
    }
}
