/*
 * Recharge screen that shows the user's coin balance and the bonus coins offered for each top-up
 * tier, and starts a ClassJsBridge payment for the tapped amount. initData binds the views and
 * installs a static Handler tied to the balance TextView. It then fires two OkGo POST requests
 * through RxJava, and their replies are handled on the main thread. The balance reply is decrypted
 * with CryptoUtil and handed to the Handler as a message. The Handler caches the coin count in
 * SpUtil, posts a CoinEvent on EventBus and updates the view. userId, coinBalance and
 * messageHandler are static, so loadCoinBalance can be called without an instance, but
 * bindMessageHandler must have run first.
 */
package com.selnovik.aiyou.pay;

import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.CoinEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PayActivity extends BaseActivity {

    /**
     * These fields are shared by all instances and by the static loadCoinBalance. Each
     * bindMessageHandler call replaces messageHandler with one bound to the newest view.
     */
    private static String userId;
    private static String coinBalance;
    private static Handler messageHandler;

    /**
     * Only the value 1 has a branch in dispatchPayment.
     */
    private int payType = 1;

    private Context context;

    private String sourceTag = "payActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bonus labels for the six top-up tiers. They are filled by the promotions reply and are made
     * visible only in parseChargeResponse.
     */
    private TextView tenAddView;
    private TextView sanshiAddView;
    private TextView wushiAddView;
    private TextView yibaiAddView;
    private TextView erbaiAddView;
    private TextView wubaiAddView;
    private TextView coinView;
    private void bindViews() {
        coinView = (TextView) findViewById(R.id.tv_pay_coin);
        tenAddView=(TextView) findViewById(R.id.ali_ten_add);
        sanshiAddView=(TextView) findViewById(R.id.ali_sanshi_add);
        wushiAddView=(TextView) findViewById(R.id.ali_wushi_add);
        yibaiAddView=(TextView) findViewById(R.id.ali_yibai_add);
        erbaiAddView=(TextView) findViewById(R.id.ali_erbai_add);
        wubaiAddView=(TextView) findViewById(R.id.ali_wubai_add);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();

    }

    @Override
    protected int getLayoutId() {
        // The layout resource is returned to BaseActivity; onCreate here does not set a content
        // view itself.
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        // Order matters here. The views must be bound before bindMessageHandler captures coinView,
        // and the handler must exist before loadCoinBalance delivers its reply.
        context = this;
        bindViews();
        bindMessageHandler(coinView);
        loadCoinBalance();
        loadChargePromotions();        //请求赠送的阅读币数量
    }

    /**
     * 查询账户余额
     */
    public static void loadCoinBalance() {
        // With no stored user id, the default "" has length 0 and the balance is not requested at
        // all.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        if(userId.length()==0) {
            return;
        }
        String url = "https://api.example/client/user/getCoin?app_key=YOUR_APP_KEY&company=1";

     PostRequest postRequest= OkGo.post(url)
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildUserParams(userId)), new  boolean[0]) ;
        // observeOn moves the handling of the reply onto the main thread, so parseCoinResponse
        // runs there.
        postRequest.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        parseCoinResponse((String) o);
                    }

                    public void parseCoinResponse(String response) {
                        String jsonString = null;
                        try {
                            // The reply body is a JSON array that CryptoUtil decrypts into a JSON
                            // string shaped like {result:{status:{msg},data:{coin}}}.
                            jsonString = CryptoUtil.decrypt(new JSONArray(response));
                                 Logger.d(jsonString);
                            JSONObject root = new JSONObject(jsonString);
                            JSONObject result = root.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            JSONObject data = result.getJSONObject("data");
                            String statusMsg = status.getString("msg");
                            // Only the status msg "succ" updates the balance. Any other status, or
                            // any exception from decrypting or from missing keys, leaves the
                            // display unchanged.
                            if (statusMsg.equals("succ")) {
                                //result-data-coin  用户余额
                                coinBalance = data.getString("coin");
                                Bundle bundle = new Bundle();
                                bundle.putString("coin", coinBalance);
                                // The coin string travels in the message bundle under "coin" with
                                // what set to 1, the only code messageHandler acts on.
                                Message msg = new Message();
                                msg.setData(bundle);
                                msg.what = 1;
                                messageHandler.sendMessage(msg);
                                Logger.d((Object) (coinBalance + "个阅读币"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures are only printed, and the balance view keeps its
                        // previous text.
                        printError(throwable);

                    }

                    public void printError(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 查询充值赠送活动
     */
    private void loadChargePromotions() {

        // The charge parameters are encrypted into "data" in the same way as the balance request.
        String url = "https://api.example/client//util/chargeGetMore?app_key=YOUR_APP_KEY&company=1";
    PostRequest postRequest=OkGo.post(url)
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildChargeParams()));



        Subscription subscribe = postRequest.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.e("glk", "ipone7s");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        parseChargeResponse((String) o);
                    }

                    public void parseChargeResponse(String response) {
                        try {
                            // Unlike the balance reply, this response is parsed directly as JSON
                            // without decrypting.
                            JSONObject root = new JSONObject(response);
                            JSONObject result = root.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            String statusMsg = status.getString("msg");
                            if (statusMsg.equals("succ")) {
                                // The data array needs at least six objects, read in order as the
                                // bonuses for the six tiers. A shorter array throws a
                                // JSONException, which is caught, and no label is shown.
                                JSONArray data = result.getJSONArray("data");
                                String ten = data.getJSONObject(0).getString("more");
                                String shier = data.getJSONObject(1).getString("more");
                                String fiveten = data.getJSONObject(2).getString("more");
                                String twentyten = data.getJSONObject(3).getString("more");
                                String twentytenten = data.getJSONObject(4).getString("more");
                                String fiftyten = data.getJSONObject(5).getString("more");
                                // Only the first tier's "more" decides visibility. If it is "",
                                // all six labels stay as they were; otherwise all six are shown,
                                // even ones whose value is empty. For example, more values 5, 10,
                                // 20, 40, 80 and 200 give the labels "+5" through "+200" on
                                // tenAddView through wubaiAddView.
                                if(!ten.equals("")) {
                                    tenAddView.setVisibility(View.VISIBLE);
                                    sanshiAddView.setVisibility(View.VISIBLE);
                                    wushiAddView.setVisibility(View.VISIBLE);
                                    yibaiAddView.setVisibility(View.VISIBLE);
                                    erbaiAddView.setVisibility(View.VISIBLE);
                                    wubaiAddView.setVisibility(View.VISIBLE);
                                    tenAddView.setText("+" + ten);
                                    sanshiAddView.setText("+" + shier);
                                    wushiAddView.setText("+" + fiveten);
                                    yibaiAddView.setText("+" + twentyten);
                                    erbaiAddView.setText("+" + twentytenten);
                                    wubaiAddView.setText("+" + fiftyten);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        printError((Throwable) o);

                    }

                    public void printError(Throwable error) {
                        error.printStackTrace();
                    }
                });

        // Registering the subscription pairs this request with the clearSubscriptions call made in
        // onDestroy.
        addSubscription(subscribe);
    }

    //阅读币金额--------------------/ 消息处理
    static public void bindMessageHandler(final TextView view) {
        // The Handler is created on the calling thread's looper, and handleMessage runs there when
        // parseCoinResponse sends its message.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Example: a message carrying coin "120" sets coinBalance to "120", posts
                        // a CoinEvent with that value, shows "120阅读币" and caches "120" under the
                        // SpUtil key "coin".
                        coinBalance = msg.getData().getString("coin");
                        CoinEvent event = new CoinEvent();
                        event.setCoin(coinBalance);
                        EventBus.getDefault().post(event);//发送消息

                        view.setText(coinBalance + "阅读币");
                        //缓存阅读币
                        SpUtil.putString(AppContext.getContext(), "coin", coinBalance);
                        Logger.d("-更新阅读币,余额为:" + coinBalance);
                        break;
                }
            }
        };
    }

    /**
     * 按钮点击
     *
     * @param v
     */
    public void clickButton(View v) {
        // Each button maps to a fixed yuan amount string, and several ids share an amount. For
        // example, btn_buy_threeten_yuan and btn_buy_fiveten_yuan both pay "50".
        switch (v.getId()) {
            case R.id.img_wb_back://返回
                finish();
                break;
            case R.id.btn_buy_yi_fen://1分
                dispatchPayment("0.01");
                break;

            case R.id.btn_buy_five_yuan:
                dispatchPayment("10");
                break;

            case R.id.btn_buy_ten_yuan://30元
                dispatchPayment("30");
                break;

            case R.id.btn_buy_threeten_yuan://50元
                dispatchPayment("50");
                break;

            case R.id.btn_buy_fiveten_yuan://50元
                dispatchPayment("50");
                break;

            case R.id.btn_buy_tenten_yuan://80元
                dispatchPayment("80");
                break;

            case R.id.btn_buy_twentyten_yuan://100元
                dispatchPayment("100");
                break;
            case R.id.btn_buy_fiftyten_yuan://100元
                dispatchPayment("100");
                break;
            case R.id.btn_buy_tententen_yuan://200元
                dispatchPayment("200");
                break;

            case R.id.btn_buy_twentytenten_yuan://500元
                dispatchPayment("500");
                break;

        }

    }

    private void startPayment(String amount) {
        // The bridge is initialised with coinView before each pay call.
        ClassJsBridge.init(context, sourceTag, coinView);
        ClassJsBridge.pay(context, "示例商户", "学堂充值", amount);
    }

    private void dispatchPayment(String amount) {
        // Amounts for any payType other than 1 are dropped without a payment.
        switch (payType) {
            case 1:
                PayActivity.this.startPayment(amount);
                break;
        }
    }

};
