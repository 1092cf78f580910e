package com.selnovik.aiyou.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b_2;
import com.b.a.d.a.d;
import com.selnovik.aiyou.activity.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */

public class WeChatBuyWayActivity extends BaseActivity {

    private Context context;
    private TextView priceView;
    private LinearLayout oneFenButton,shierYuanButton,threetenYuanButton,fiveTenYuanButton,yearButton;
    private String fromPage = "payActivity";
    private int payType = 1;
    private String encryptedPayData,encryptedPayload;

    private com.tencent.a.b.g.a_2 wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitybuy_pays);
        context = WeChatBuyWayActivity.this;
        wxApi = com.tencent.a.b.g.c.a(WeChatBuyWayActivity.this, "YOUR_WX_APP_ID");
        wxApi.a("YOUR_WX_APP_ID");
        initViews();
    }

    private void initViews(){
        oneFenButton = (LinearLayout)findViewById(R.id.we_btn_buy_yi_fen);
        shierYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_shier_yuan);
        threetenYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_threeten_yuan);
        fiveTenYuanButton = (LinearLayout)findViewById(R.id.we_btn_buy_fiveten_yuan);
        yearButton = (LinearLayout)findViewById(R.id.we_btn_buy_year_yuan);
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

    protected void requestWxPrePay(String goodsId) {
        b_2 httpClient = new b_2();
        String userId = SpUtil.getString(context, "user_id", "");
        if (!userId.equals("")) {
            String strParams = ParamBuilder.buildWxMonthlyPrePayParams(userId, goodsId, SpUtil.getString(context, "channel", ""));
            if (strParams.length() <= 100) {
                encryptedPayData = CryptoUtil.encrypt(strParams);
            } else {
                encryptedPayData = CryptoUtil.encryptInSegments(strParams, 100);
            }

            com.b.a.d.c requestParams = new com.b.a.d.c();
            requestParams.a("data", encryptedPayData);
            httpClient.a(com.b.a.d.b.b_2.a_2.POST, "https://open.example/client/monthlypay/wxGetPrePayOrder?app_key=YOUR_APP_KEY&company=1", requestParams, new d<String>() {

                @Override
                public void a(com.b.a.c.b error, String msg) {
                }

                @Override
                public void a(com.b.a.d.d<String> responseInfo) {
                    String result = responseInfo.a;
                    if (!TextUtils.isEmpty(result)) {
                        final com.tencent.a.b.g.a_2 api;
                        api = com.tencent.a.b.g.c.a(WeChatBuyWayActivity.this, null);
                        api.a("YOUR_WX_APP_ID");
                        JSONObject jsonRoot;
                        try {
                            jsonRoot = new JSONObject(result);
                            JSONObject jsonResult = jsonRoot.getJSONObject("result");
                            JSONObject status = jsonResult.getJSONObject("status");
                            String msg = status.getString("msg");
                            if (msg.equals("succ")) {
                                JSONObject data = jsonResult.getJSONObject("data");

                                final com.tencent.a.b.f.a_2 req = new com.tencent.a.b.f.a_2();
                                req.c = data.getString("appid");
                                req.d = data.getString("partnerid");
                                req.e = data.getString("prepayid");
                                req.h = "Sign=WXPay";
                                req.f = data.getString("noncestr");
                                Long sub = System.currentTimeMillis() / 1000;
                                String subS = sub.toString();
                                req.g = data.getString("timestamp");
                                req.i = data.getString("sign");

                                StringBuffer sb = new StringBuffer();
                                sb.append("appid=" + req.c);
                                sb.append("&noncestr=" + req.f);
                                sb.append("&package=" + req.h);
                                sb.append("&partnerid=" + req.d);
                                sb.append("&prepayid=" + req.e);
                                sb.append("&timestamp=" + req.g);
                                sb.append("&key=YOUR_WX_API_KEY");

                                req.j = "app data";
                                Toast.makeText(WeChatBuyWayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                api.a(req);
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

    protected void requestPrePay(String goodsId) {
        b_2 httpClient = new b_2();
        String userId = SpUtil.getString(context, "user_id", "");
        if (!userId.equals("")) {
            String strParams = ParamBuilder.buildWxPrePayParams(userId, goodsId, SpUtil.getString(context, "channel", ""));
            if (strParams.length() <= 100) {
                encryptedPayload = CryptoUtil.encrypt(strParams);
            } else {
                encryptedPayload = CryptoUtil.encryptInSegments(strParams, 100);
            }

            com.b.a.d.c requestParams = new com.b.a.d.c();
            requestParams.a("data", encryptedPayload);
            httpClient.a(com.b.a.d.b.b_2.a_2.POST, "https://open.example/client/wxpay/getPrePayOrder?app_key=YOUR_APP_KEY&company=1", requestParams, new d<String>() {

                @Override
                public void a(com.b.a.c.b error, String msg) {
                }

                @Override
                public void a(com.b.a.d.d<String> responseInfo) {
                    String result = responseInfo.a;
                    if (!TextUtils.isEmpty(result)) {
                        final com.tencent.a.b.g.a_2 api;
                        api = com.tencent.a.b.g.c.a(WeChatBuyWayActivity.this, null);
                        api.a("YOUR_WX_APP_ID");
                        JSONObject jsonRoot;
                        try {
                            jsonRoot = new JSONObject(result);
                            JSONObject jsonResult = jsonRoot.getJSONObject("result");
                            JSONObject status = jsonResult.getJSONObject("status");
                            String msg = status.getString("msg");
                            if (msg.equals("succ")) {
                                JSONObject data = jsonResult.getJSONObject("data");

                                final com.tencent.a.b.f.a_2 req = new com.tencent.a.b.f.a_2();
                                req.c = data.getString("appid");
                                req.d = data.getString("partnerid");
                                req.e = data.getString("prepayid");
                                req.h = "Sign=WXPay";
                                req.f = data.getString("noncestr");
                                Long sub = System.currentTimeMillis() / 1000;
                                String subS = sub.toString();
                                req.g = data.getString("timestamp");
                                req.i = data.getString("sign");

                                StringBuffer sb = new StringBuffer();
                                sb.append("appid=" + req.c);
                                sb.append("&noncestr=" + req.f);
                                sb.append("&package=" + req.h);
                                sb.append("&partnerid=" + req.d);
                                sb.append("&prepayid=" + req.e);
                                sb.append("&timestamp=" + req.g);
                                sb.append("&key=YOUR_WX_API_KEY");

                                req.j = "app data";
                                Toast.makeText(WeChatBuyWayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                api.a(req);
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

    private void showRechargeNotice(String msg) {
        ClassJsBridge.init(context, fromPage, priceView);
        ClassJsBridge.startPay(context, "示例商户", "学堂充值", msg);
    }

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
