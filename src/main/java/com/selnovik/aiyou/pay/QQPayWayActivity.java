/*
 * Runs a QQ wallet recharge screen. initData binds six bonus labels, then posts encrypted charge
 * parameters and writes the returned "more" values into those labels. A button tap calls startPay,
 * which posts an encrypted pre-pay request and keeps the response's data object in prePayData. It
 * then builds a PayApi, signs it with signRequest (which reads api_key from prePayData) and hands
 * it to the QQ app. A sticky PayFinishedEvent closes the screen only while the "qqpay" preference
 * is "on", and resets that preference to "off".
 */
package com.selnovik.aiyou.pay;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.PayFinishedEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.lzy.okgo.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * qq支付
 */

public class QQPayWayActivity extends BaseActivity {


    /**
     * Passed to OpenApiFactory and used in callbackScheme ("qwallet" + appId); PayApi.appId itself
     * is set from a literal in startPay.
     */
    final String appId = "YOUR_QQ_APP_ID";
    /**
     * Per-instance serial counter: the first request gets "1", the next "2"; it restarts at 1
     * whenever the activity is recreated.
     */
    int orderCounter = 1;
    /**
     * Goes both into request.bargainorId and into the string signed by signRequest, so the two
     * always agree.
     */
    final String bargainorId = "YOUR_QQ_BARGAINOR_ID";
    /**
     * Created in initData; startPay uses it for the install and support checks and for execApi.
     */
    private IOpenApi qqApi;
    /**
     * Overwritten by each successful pre-pay response and read by startPay and signRequest for
     * tokenId, nonce and api_key; it stays null until the first success.
     */
    private JSONObject prePayData;

    /**
     * Assigned in findViews; loadAddAmounts fills them from data entries 0 to 5 in declaration
     * order.
     */
    private TextView qqTenAddView,qqSanshiAddView,qqWushiAddView,qqYibaiAddView,qqErbaiAddView,qqWubaiAddView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because onFinished is sticky, a PayFinishedEvent posted before this registration is
        // still delivered once registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqpay_way;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onFinished being called on a destroyed activity; clearSubscriptions
        // drops the Rx calls that startPay added with addSubscription.
        EventBus.getDefault().unregister(this);
        clearSubscriptions();
    }

    @Override
    protected void initData() {
        // findViews runs before loadAddAmounts so the labels exist when the response sets their
        // text.
        qqApi = OpenApiFactory.getInstance(this, appId);
        findViews();
        loadAddAmounts();
    }


    private String payData;

    /**
     * Strings of up to 100 characters are encrypted whole; longer ones go through
     * encryptInSegments with 100, e.g. a 150-character string takes the segmented path.
     */
    private void loadAddAmounts() {
        String s = ParamBuilder.buildChargeMoreParams();
        Log.e("glk", s);
        if (s.length() <= 100) {
            payData = CryptoUtil.encrypt(s);
        } else {
            payData = CryptoUtil.encryptInSegments(s, 100);
        }

        String url = "https://open.example/client//util/chargeGetMore?app_key=YOUR_APP_KEY&company=1";
        PostRequest request = OkGo.post(url)
                .params("data", payData);

        // The body is converted to a String and observed on the main thread, so the response
        // handler can touch views directly.
        request.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.e("glk", "ipone7s");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onResponse((String) o);
            }

            // Expects result.status.msg and a result.data array of at least six objects with
            // "more"; a shorter array throws JSONException at getJSONObject, so no label changes.
            public void onResponse(String response) {
                Log.e("glk", response + "");
                try {
                    JSONObject jsonRoot = new JSONObject(response);
                    JSONObject jsonResult = jsonRoot.getJSONObject("result");
                    JSONObject status = jsonResult.getJSONObject("status");
                    String msg = status.getString("msg");
                    if (msg.equals("succ")) {
                        JSONArray jsonData = jsonResult.getJSONArray("data");
                        String more0 = jsonData.getJSONObject(0).getString("more");
                        String more1 = jsonData.getJSONObject(1).getString("more");
                        String more2 = jsonData.getJSONObject(2).getString("more");
                        String more3 = jsonData.getJSONObject(3).getString("more");
                        String more4 = jsonData.getJSONObject(4).getString("more");
                        String more5 = jsonData.getJSONObject(5).getString("more");
                        // All six labels are shown and set only when entry 0 is non-empty; e.g.
                        // more0 "5" becomes "+5", even if a later entry is empty.
                        if (!more0.equals("")) {
                            qqTenAddView.setVisibility(View.VISIBLE);
                            qqSanshiAddView.setVisibility(View.VISIBLE);
                            qqWushiAddView.setVisibility(View.VISIBLE);
                            qqYibaiAddView.setVisibility(View.VISIBLE);
                            qqErbaiAddView.setVisibility(View.VISIBLE);
                            qqWubaiAddView.setVisibility(View.VISIBLE);
                            qqTenAddView.setText("+" + more0);
                            qqSanshiAddView.setText("+" + more1);
                            qqWushiAddView.setText("+" + more2);
                            qqYibaiAddView.setText("+" + more3);
                            qqErbaiAddView.setText("+" + more4);
                            qqWubaiAddView.setText("+" + more5);
                        }
                    }
                } catch (JSONException e1) {
                    // Malformed or unexpected JSON is only logged; the labels stay as they were.
                    e1.printStackTrace();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            // Network or conversion errors are only logged; the user sees nothing.
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    private void findViews() {
        qqTenAddView = (TextView) findViewById(R.id.qqten_add);
        qqSanshiAddView = (TextView) findViewById(R.id.qqsanshi_add);
        qqWushiAddView = (TextView) findViewById(R.id.qqwushi_add);
        qqYibaiAddView = (TextView) findViewById(R.id.qqyibai_add);
        qqErbaiAddView = (TextView) findViewById(R.id.qqerbai_add);
        qqWubaiAddView = (TextView) findViewById(R.id.qqwubai_add);
        // Tapping the back layout just finishes the activity.
        RelativeLayout imgQqBack = (RelativeLayout) findViewById(R.id.img_qq_back);
        imgQqBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps each buy button id to the goods string passed to startPay; ids not listed do nothing.
     */
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.qq_btn_buy_yi_fen:
                startPay("0.01");
                break;
            case R.id.qq_btn_buy_shi_yuan:
                startPay("10");
                break;
            case R.id.qq_btn_buy_ershi_yuan:
                startPay("30");
                break;
            case R.id.qq_btn_buy_sanshi_yuan:
                startPay("50");
                break;
            case R.id.qq_btn_buy_wushi_yuan:
                startPay("50");
                break;
            case R.id.qq_btn_buy_bashi_yuan:
                startPay("80");
                break;
            case R.id.qq_btn_buy_yibai_yuan:
                startPay("100");
                break;
            case R.id.qq_btn_buy_erbai_yuan:
                startPay("100");
                break;
            case R.id.qq_btn_buy_sanbai_yuan:
                startPay("200");
                break;
            case R.id.qq_btn_buy_year_yuan:
                startPay("500");
                break;
        }
    }

    private void startPay(String goodsId) {

        // An empty stored user_id counts as logged out and leads to the please_login toast instead
        // of a request.
        String userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        String channel = SpUtil.getString(AppContext.getContext(), "channel", "");

        if (!userId.equals("")) {

            String params = ParamBuilder.buildQqPrePayParams(userId, goodsId, channel);
            // Uses encryptParams for the whole string, unlike the length-based split in
            // loadAddAmounts.
            String encryptedStr = CryptoUtil.encryptParams(params);
            String url = "https://open.example/client/qqpay/getPrePayOrder?app_key=YOUR_APP_KEY&company=1";
            PostRequest request = OkGo.post(url)
                    .params("data", encryptedStr);
            // Added as a subscription so onDestroy's clearSubscriptions can drop it.
            addSubscription(request.getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            Log.e("glk", "ipone7s");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onResponse((String) o);
                }

                public void onResponse(String response) {
                    try {
                        JSONObject jsonRoot = new JSONObject(response);
                        JSONObject jsonResult = jsonRoot.getJSONObject("result");
                        JSONObject status = jsonResult.getJSONObject("status");
                        String msg = status.getString("msg");
                        // Any msg other than "succ" ends handling silently.
                        if (msg.equals("succ")) {
                            prePayData = jsonResult.getJSONObject("data");
                            // No QQ installed shows the not_install_qq toast; installed without
                            // "pay" support does nothing.
                            if (qqApi.isMobileQQInstalled()) {
                                if (qqApi.isMobileQQSupportApi("pay")) {
                                    String s = prePayData.getString("tokenId");
                                    // An empty tokenId is only logged; building continues and
                                    // checkParams has the final say.
                                    if (TextUtils.isEmpty(s)) {
                                        Log.e("glkk", "null");
                                    }
                                    PayApi request = new PayApi();
                                    request.appId = "YOUR_QQ_APP_ID";
                                    // Postfix increment: this request takes the current value and
                                    // the counter moves on by one.
                                    request.serialNumber = orderCounter++ + "";
                                    request.callbackScheme = "qwallet" + appId;
                                    request.tokenId = prePayData.getString("tokenId");
                                    request.pubAcc = "";
                                    request.pubAccHint = "";
                                    request.nonce = prePayData.getString("nonce");
                                    // Unix time in seconds, from the device clock.
                                    request.timeStamp = System.currentTimeMillis() / 1000L;
                                    request.bargainorId = bargainorId;
                                    try {
                                        // Must run after tokenId and nonce are set, because the
                                        // signed string reads them; any failure logs and returns
                                        // without starting payment.
                                        signRequest(request);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    // execApi is called only when the SDK's own parameter check
                                    // passes; otherwise the request is dropped silently.
                                    if (request.checkParams()) {
                                        qqApi.execApi(request);
                                    }
                                }
                            } else {
                                String string = getResources().getString(R.string.not_install_qq);
                                showToast(string);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }, new Action1() {
                @Override
                public void call(Object o) {
                    onError((Throwable) o);
                }

                public void onError(Throwable error) {
                    error.printStackTrace();
                }
            }));
        } else {
            String string = getResources().getString(R.string.please_login);
            showToast(string);
        }
    }

    /**
     * Signs the pay request with HMAC-SHA1, keyed with the server's api_key followed by "&".
     */
    public void signRequest(PayApi request)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, JSONException {

        // Fields are joined in a fixed order, e.g.
        // "appId=A&bargainorId=B&nonce=N&pubAcc=&tokenId=T"; pubAcc is empty to match
        // request.pubAcc.
        StringBuilder builder = new StringBuilder();

        builder.append("appId=").append(request.appId);
        builder.append("&bargainorId=").append(bargainorId);
        builder.append("&nonce=").append(request.nonce);
        builder.append("&pubAcc=").append("");
        builder.append("&tokenId=").append(request.tokenId);

        // A missing api_key throws JSONException, which startPay catches, logs and uses to abort.
        String api_key = prePayData.getString("api_key");
        String signKey = api_key + "&";
        byte[] keyText = signKey.getBytes("UTF-8");
        SecretKeySpec keySpec = new SecretKeySpec(keyText, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(keySpec);
        byte[] signedBytes = mac.doFinal(builder.toString().getBytes("UTF-8"));
        // NO_WRAP keeps line breaks out of the Base64 signature.
        request.sig = Base64.encodeToString(signedBytes, Base64.NO_WRAP);
        request.sigType = "HMAC-SHA1";
    }

    /**
     * Sticky delivery at priority 4 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 4)
    public void onFinished(PayFinishedEvent event) {
        event.getMessage();
        // The screen closes only if "qqpay" reads "on"; the default "off" leaves it open.
        String string = SpUtil.getString(this, "qqpay", "off");
        if (string.equals("on")) {
            finish();
            // finish() does not stop this method, so the flag is still reset, keeping a later
            // event from closing a new instance.
            SpUtil.putString(QQPayWayActivity.this, "qqpay", "off");
        }
    }

}
