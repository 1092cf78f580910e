/*
 * Runs a WeChat recharge screen. onCreate sets the layout, creates and registers wxApi, then wires
 * five purchase buttons to pre-pay requests. requestWxPrePay and requestPrePay follow the same
 * path against different endpoints and parameter builders: check the stored user_id, encrypt the
 * parameters, POST them with xUtils HttpUtils, and on a "succ" status copy the server's fields
 * into a PayReq sent to WeChat. clickButton maps layout ids to its own goods strings; some go to
 * requestWxPrePay, others through payByType and showRechargeNotice to ClassJsBridge.
 */
package com.selnovik.aiyou.pay;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */

public class WeChatBuyWayActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; it serves as the Context for SpUtil and ClassJsBridge.
     */
    private Context context;
    /**
     * Only passed to ClassJsBridge.init in showRechargeNotice.
     */
    private TextView priceView;
    private LinearLayout oneFenButton,shierYuanButton,threetenYuanButton,fiveTenYuanButton,yearButton;
    /**
     * Tag handed to ClassJsBridge.init with each recharge notice.
     */
    private String fromPage = "payActivity";
    /**
     * Chooses the branch in payByType; only value 1 leads to showRechargeNotice.
     */
    private int payType = 1;
    /**
     * Hold the last encrypted body for the monthlypay and wxpay endpoints in turn; each request
     * overwrites its own field.
     */
    private String encryptedPayData,encryptedPayload;

    /**
     * Created and registered with the app id in onCreate.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, or findViewById would return null for
        // every button.
        setContentView(R.layout.activitybuy_pays);
        context = WeChatBuyWayActivity.this;
        wxApi = WXAPIFactory.createWXAPI(WeChatBuyWayActivity.this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        initViews();
    }

    private void initViews(){
        oneFenButton = (LinearLayout)findViewById(R.id.we_btn_buy_yi_fen);
        shierYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_shier_yuan);
        threetenYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_threeten_yuan);
        fiveTenYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_fiveten_yuan);
        yearButton = (LinearLayout)findViewById(R.id.we_btn_buy_year_yuan);
        // Four buttons go to requestWxPrePay (monthlypay endpoint); only the year button goes to
        // requestPrePay (wxpay endpoint).
        oneFenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWxPrePay("0.01");
            }
        });
        shierYuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWxPrePay("30");
            }
        });
        threetenYuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWxPrePay("90");
            }
        });
        fiveTenYuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWxPrePay("180");
            }
        });
        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPrePay("365");
            }
        });
    }

    /**
     * The goods string picks the product in buildWxMonthlyPrePayParams.
     */
    protected void requestWxPrePay(String goodsId) {
        HttpUtils httpClient = new HttpUtils();
        String userId = SpUtil.getString(context, "user_id", "");
        // An empty stored user_id counts as logged out and gives the "未登录" toast.
        if (!userId.equals("")) {
            String strParams = ParamBuilder.buildWxMonthlyPrePayParams(userId, goodsId, SpUtil.getString(context, "channel", ""));
            // Up to 100 characters are encrypted whole; longer strings go through
            // encryptInSegments with 100, e.g. 120 characters take the segmented path.
            if (strParams.length() <= 100) {
                encryptedPayData = CryptoUtil.encrypt(strParams);
            } else {
                encryptedPayData = CryptoUtil.encryptInSegments(strParams, 100);
            }

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("data", encryptedPayData);
            httpClient.send(HttpRequest.HttpMethod.POST, "https://open.example/client/monthlypay/wxGetPrePayOrder?app_key=YOUR_APP_KEY&company=1", requestParams, new RequestCallBack<String>() {

                // The empty failure handler means network errors give the user no feedback.
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    // An empty body is ignored.
                    if (!TextUtils.isEmpty(result)) {
                        final IWXAPI api;
                        // Each response makes and registers its own IWXAPI instance, separate from
                        // the wxApi field.
                        api = WXAPIFactory.createWXAPI(WeChatBuyWayActivity.this, null);
                        api.registerApp("YOUR_WX_APP_ID");
                        JSONObject jsonRoot;
                        try {
                            jsonRoot = new JSONObject(result);
                            JSONObject jsonResult = jsonRoot.getJSONObject("result");
                            JSONObject status = jsonResult.getJSONObject("status");
                            String msg = status.getString("msg");
                            // Any msg other than "succ" ends handling with no message.
                            if (msg.equals("succ")) {
                                JSONObject data = jsonResult.getJSONObject("data");

                                // Every PayReq field except packageValue comes straight from the
                                // response, including sign and timestamp, so the app does no
                                // signing of its own.
                                final PayReq req = new PayReq();
                                req.appId = data.getString("appid");
                                req.partnerId = data.getString("partnerid");
                                req.prepayId = data.getString("prepayid");
                                // Fixed package value that WeChat app payments expect.
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = data.getString("noncestr");
                                Long sub = System.currentTimeMillis() / 1000;
                                String subS = sub.toString();
                                req.timeStamp = data.getString("timestamp");
                                req.sign = data.getString("sign");

                                StringBuffer sb = new StringBuffer();
                                sb.append("appid=" + req.appId);
                                sb.append("&noncestr=" + req.nonceStr);
                                sb.append("&package=" + req.packageValue);
                                sb.append("&partnerid=" + req.partnerId);
                                sb.append("&prepayid=" + req.prepayId);
                                sb.append("&timestamp=" + req.timeStamp);
                                sb.append("&key=YOUR_WX_API_KEY");

                                req.extData = "app data";
                                Toast.makeText(WeChatBuyWayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                // Hands the request to the WeChat app, which shows the payment;
                                // nothing here waits for its result.
                                api.sendReq(req);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            NewsPaperActivity.showToast(AppContext.getContext(), "未登录");
        }
    }

    /**
     * Same flow as requestWxPrePay, but builds params with buildWxPrePayParams and posts to the
     * wxpay endpoint; initViews sends only the year button ("365") here.
     */
    protected void requestPrePay(String goodsId) {
        HttpUtils httpClient = new HttpUtils();
        String userId = SpUtil.getString(context, "user_id", "");
        if (!userId.equals("")) {
            String strParams = ParamBuilder.buildWxPrePayParams(userId, goodsId, SpUtil.getString(context, "channel", ""));
            if (strParams.length() <= 100) {
                encryptedPayload = CryptoUtil.encrypt(strParams);
            } else {
                encryptedPayload = CryptoUtil.encryptInSegments(strParams, 100);
            }

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("data", encryptedPayload);
            httpClient.send(HttpRequest.HttpMethod.POST, "https://open.example/client/wxpay/getPrePayOrder?app_key=YOUR_APP_KEY&company=1", requestParams, new RequestCallBack<String>() {

                // Failures are dropped silently, as in requestWxPrePay.
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    if (!TextUtils.isEmpty(result)) {
                        final IWXAPI api;
                        api = WXAPIFactory.createWXAPI(WeChatBuyWayActivity.this, null);
                        api.registerApp("YOUR_WX_APP_ID");
                        JSONObject jsonRoot;
                        try {
                            jsonRoot = new JSONObject(result);
                            JSONObject jsonResult = jsonRoot.getJSONObject("result");
                            JSONObject status = jsonResult.getJSONObject("status");
                            String msg = status.getString("msg");
                            // A "succ" status leads to a PayReq filled only from the response, as
                            // in requestWxPrePay.
                            if (msg.equals("succ")) {
                                JSONObject data = jsonResult.getJSONObject("data");

                                final PayReq req = new PayReq();
                                req.appId = data.getString("appid");
                                req.partnerId = data.getString("partnerid");
                                req.prepayId = data.getString("prepayid");
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = data.getString("noncestr");
                                Long sub = System.currentTimeMillis() / 1000;
                                String subS = sub.toString();
                                req.timeStamp = data.getString("timestamp");
                                req.sign = data.getString("sign");

                                StringBuffer sb = new StringBuffer();
                                sb.append("appid=" + req.appId);
                                sb.append("&noncestr=" + req.nonceStr);
                                sb.append("&package=" + req.packageValue);
                                sb.append("&partnerid=" + req.partnerId);
                                sb.append("&prepayid=" + req.prepayId);
                                sb.append("&timestamp=" + req.timeStamp);
                                sb.append("&key=YOUR_WX_API_KEY");

                                req.extData = "app data";
                                Toast.makeText(WeChatBuyWayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                api.sendReq(req);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Same not-logged-in toast as requestWxPrePay.
            NewsPaperActivity.showToast(AppContext.getContext(), "未登录");
        }
    }

    /**
     * btn_buy_* ids go through payByType, we_btn_buy_* ids to requestWxPrePay with their own goods
     * strings, and the back id closes the screen; any other id is ignored.
     */
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.img_wb_back:
                finish();
                break;
            case R.id.btn_buy_ten_yuan:
                payByType("10");
                break;
            case R.id.btn_buy_twentyten_yuan:
                payByType("200");
                break;
            case R.id.btn_buy_fiftyten_yuan:
                payByType("500");
                break;
            case R.id.btn_buy_tententen_yuan:
                payByType("1000");
                break;
            case R.id.btn_buy_twentytenten_yuan:
                payByType("2000");
                break;
            case R.id.we_btn_buy_yi_fen:
                requestWxPrePay("1");
                break;
            case R.id.we_btn_buy_shier_yuan:
                requestWxPrePay("1200");
                break;
            case R.id.we_btn_buy_year_yuan:
                requestWxPrePay("36500");
                break;
            case R.id.we_btn_buy_fiveten_yuan:
                requestWxPrePay("5000");
                break;
            case R.id.we_btn_buy_threeten_yuan:
                requestWxPrePay("3000");
                break;
            default:
                break;
        }
    }

    /**
     * Initializes ClassJsBridge with this context, fromPage and priceView before pay, then passes
     * fixed merchant and title strings with the amount.
     */
    private void showRechargeNotice(String msg) {
        ClassJsBridge.init(context, fromPage, priceView);
        ClassJsBridge.pay(context, "示例商户", "学堂充值", msg);
    }

    /**
     * With payType 1 the price string is passed on to showRechargeNotice; any other payType does
     * nothing.
     */
    private void payByType(String price) {
        switch (payType) {
            case 1:
                showRechargeNotice(price);
                break;
            default:
                break;
        }
    }
}
