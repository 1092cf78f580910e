/*
 * Lets a signed-in user buy credit in fixed amounts through WeChat. initData registers this screen
 * on the event bus, creates the WeChat API and binds the buttons, then asks the server for bonus
 * text to show beside six of them. Each buy button calls pay with an amount string. pay posts an
 * encrypted pre-pay request, turns the server's reply into a PayReq and hands it to the WeChat app
 * when that app is installed and supports the API. When a PayFinishedEvent arrives and the stored
 * wxpay flag is on, the screen closes and resets the flag.
 */
package com.selnovik.aiyou.pay;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.lzy.okgo.convert.StringConvert;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.PayFinishedEvent;
import com.selnovik.aiyou.util.ClassJsBridge;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Overrides getLayoutId and initData from BaseActivity, and passes each pay request's subscription
 * to the inherited addSubscription.
 */
public class WeChatPayWayActivity extends BaseActivity {
    //    以下是微信支付所需变量
    private IWXAPI wxApi;
    private LinearLayout btnBuyYiFen, btnBuyYearYuan, btnBuyYiYuan, btnBuyWuYuan, btnBuyShiYuan, btnBuySanshiYuan, btnBuyWushiYuan, btnBuyYibaiYuan, btnBuyErbaiYuan, btnBuySanbaiYuan;
    private Context context;
    /**
     * Picks the branch in rechargeByMode. Only 1 leads to recordRecharge, and nothing in this
     * class changes the value from 1.
     */
    private int payMode = 1;
    /**
     * Passed unchanged to ClassJsBridge.init together with tipView.
     */
    private String payFrom = "payActivity";
    private TextView tipView;
    /**
     * Bonus labels beside six buttons, filled in order from the first six entries of the
     * chargeGetMore reply.
     */
    private TextView tenAdd, sanshiAdd, wushiAdd, yibaiAdd, erbaiAdd, wubaiAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        cleanUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activitywepay_pays;
    }

    @Override
    protected void initData() {
        // Registering before any request means a sticky PayFinishedEvent that was already posted
        // reaches onFinished right away.
        EventBus.getDefault().register(this);
        context = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //        绑定各种控件等
        bindViews();

        loadMoreAmounts();
    }

    /**
     * Sends the base parameters, encrypted by CryptoUtil, under the key data. When
     * result.status.msg is succ, it reads more from entries 0 to 5 of result.data. If the first
     * value is non-empty, all six labels become visible with a plus sign; for example, a more1 of
     * 5 shows +5. A reply with fewer than six entries or a missing key throws JSONException, which
     * is printed, and the labels stay as laid out.
     */
    private void loadMoreAmounts() {
        PostRequest postRequest = OkGo.post("https://open.api.example/client//util/chargeGetMore?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildBaseParams()));
        // getCall with StringConvert and RxAdapter turns the POST into an Observable of the body
        // string. observeOn moves the callbacks to the main thread, which the label updates below
        // need.
        postRequest.getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.e("glk", "ipone7s");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void handleResponse(String response) {
                        Log.e("glk", "" + response);

                        try {
                            JSONObject orderJsonObject = new JSONObject(response);
                            JSONObject result = orderJsonObject.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            String msg = status.getString("msg");
                            if (msg.equals("succ")) {
                                JSONArray result2 = result.getJSONArray("data");
                                String more1 = result2.getJSONObject(0).getString("more");
                                String more2 = result2.getJSONObject(1).getString("more");
                                String more3 = result2.getJSONObject(2).getString("more");
                                String more4 = result2.getJSONObject(3).getString("more");
                                String more5 = result2.getJSONObject(4).getString("more");
                                String more6 = result2.getJSONObject(5).getString("more");
                                // Only the first entry decides. If it is empty, no label changes,
                                // even when later entries hold text.
                                if (!more1.equals("")) {
                                    tenAdd.setVisibility(View.VISIBLE);
                                    sanshiAdd.setVisibility(View.VISIBLE);
                                    wushiAdd.setVisibility(View.VISIBLE);
                                    yibaiAdd.setVisibility(View.VISIBLE);
                                    erbaiAdd.setVisibility(View.VISIBLE);
                                    wubaiAdd.setVisibility(View.VISIBLE);
                                    tenAdd.setText("+"+more1);
                                    sanshiAdd.setText("+"+more2);
                                    wushiAdd.setText("+"+more3);
                                    yibaiAdd.setText("+"+more4);
                                    erbaiAdd.setText("+"+more5);
                                    wubaiAdd.setText("+"+more6);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void call(Object s) {
                        // Action1 is used raw, so the value arrives as an Object and is cast to
                        // String before parsing.
                        handleResponse((String) s);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable response) {
                        // A network or conversion failure only prints its stack trace and leaves
                        // the labels unchanged.
                        response.printStackTrace();
                    }
                });
    }

    /**
     * Must run after the layout is set, because findViewById returns null for ids that are not in
     * the current content view, and the setOnClickListener calls below would then throw.
     */
    private void bindViews() {

        RelativeLayout img_wx_back = (RelativeLayout) findViewById(R.id.img_wx_back);
        img_wx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tenAdd = (TextView) findViewById(R.id.ten_add);
        sanshiAdd = (TextView) findViewById(R.id.sanshi_add);
        wushiAdd = (TextView) findViewById(R.id.wushi_add);
        yibaiAdd = (TextView) findViewById(R.id.yibai_add);
        erbaiAdd = (TextView) findViewById(R.id.erbai_add);
        wubaiAdd = (TextView) findViewById(R.id.wubai_add);
        btnBuyYiFen = (LinearLayout) findViewById(R.id.we_btn_buy_yi_fen);
        btnBuyYiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_yi_yuan);
        btnBuyWuYuan = (LinearLayout) findViewById(R.id.we_btn_buy_wu_yuan);
        btnBuyShiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_shi_yuan);
        btnBuySanshiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_sanshi_yuan);
        btnBuyWushiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_wushi_yuan);
        btnBuyYibaiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_yibai_yuan);
        btnBuyErbaiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_erbai_yuan);
        btnBuySanbaiYuan = (LinearLayout) findViewById(R.id.we_btn_buy_sanbai_yuan);
        btnBuyYearYuan = (LinearLayout) findViewById(R.id.we_btn_buy_year_yuan);
        // The amount string goes to pay unchanged and from there into
        // ParamBuilder.buildPrePayParams. Nothing here parses or checks it.
        btnBuyYiFen.setOnClickListener(new View.OnClickListener() {// 充值0.01元钱
            @Override
            public void onClick(View view) {
                pay("0.01");
            }
        });
        btnBuyYiYuan.setOnClickListener(new View.OnClickListener() {//充值10块钱
            @Override
            public void onClick(View view) {
                pay("10");
            }
        });

        btnBuyWuYuan.setOnClickListener(new View.OnClickListener() {//充值30元钱
            @Override
            public void onClick(View view) {
                pay("30");
            }
        });

        btnBuyShiYuan.setOnClickListener(new View.OnClickListener() {//充值50元钱
            @Override
            public void onClick(View view) {
                pay("50");
            }
        });

        btnBuySanshiYuan.setOnClickListener(new View.OnClickListener() {//充值50元钱
            @Override
            public void onClick(View view) {
                pay("50");
            }
        });

        btnBuyWushiYuan.setOnClickListener(new View.OnClickListener() {//充值80元钱
            @Override
            public void onClick(View view) {
                pay("80");
            }
        });

        btnBuyYibaiYuan.setOnClickListener(new View.OnClickListener() {//充值100元钱
            @Override
            public void onClick(View view) {
                pay("100");
            }
        });

        btnBuyErbaiYuan.setOnClickListener(new View.OnClickListener() {//充值100元钱
            @Override
            public void onClick(View view) {
                pay("100");
            }
        });

        btnBuySanbaiYuan.setOnClickListener(new View.OnClickListener() {//充值200元钱
            @Override
            public void onClick(View view) {
                pay("200");
            }
        });

        btnBuyYearYuan.setOnClickListener(new View.OnClickListener() {//充值500元钱
            @Override
            public void onClick(View view) {
                pay("500");
            }
        });
    }

    /**
     * Reads user_id and channel from SpUtil. An empty user id only shows the please_login message.
     * Otherwise it posts the encrypted user id, amount and channel to getPrePayOrder and hands the
     * subscription to addSubscription.
     */
    protected void pay(String amount) {
        final String uid = SpUtil.getString(context, "user_id", "");
        String version_name = SpUtil.getString(context, "channel", "");
        if (!uid.equals("")) {
            PostRequest postRequest = OkGo.post("https://open.api.example/client/wxpay/getPrePayOrder?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildPrePayParams(uid, amount, version_name)));
            Subscription subscribe = postRequest.getCall(StringConvert.create(), RxAdapter.<String>create())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        public void handleResponse(String response) {
                            // A new API object is created and registered for every reply, separate
                            // from wxApi.
                            IWXAPI api = WXAPIFactory.createWXAPI(WeChatPayWayActivity.this, null);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            try {
                                JSONObject orderJsonObject = new JSONObject(response);
                                JSONObject result = orderJsonObject.getJSONObject("result");
                                JSONObject status = result.getJSONObject("status");
                                String msg = status.getString("msg");
                                // Only a msg of succ builds a request. Any other status ends here
                                // without a message to the user.
                                if (msg.equals("succ")) {
                                    JSONObject result2 = result.getJSONObject("data");
                                    PayReq request = new PayReq();
                                    // appid, partnerid, prepayid, noncestr, timestamp and sign all
                                    // come from the reply's data object. A missing key throws
                                    // JSONException, which is printed, and no request is sent.
                                    request.appId = result2.getString("appid");
                                    request.partnerId = result2.getString("partnerid");
                                    request.prepayId = result2.getString("prepayid");
                                    // Fixed here rather than read from the reply.
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = result2.getString("noncestr");
                                    String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                                    request.timeStamp = result2.getString("timestamp");
                                    request.sign = result2.getString("sign");
                                    StringBuffer sb = new StringBuffer();
                                    sb.append("appid=" + request.appId);
                                    sb.append("&noncestr=" + request.nonceStr);
                                    sb.append("&package=" + request.packageValue);
                                    sb.append("&partnerid=" + request.partnerId);
                                    sb.append("&prepayid=" + request.prepayId);
                                    sb.append("&timestamp=" + request.timeStamp);
                                    sb.append("&key=" + "YOUR_WXPAY_API_KEY");
                                    request.extData = "app data";
                                    // Checked only after the server has created the pre-pay order,
                                    // so a user without the app sees not_install_wechat after that
                                    // server call has already been made.
                                    if (isWeChatInstalled()) {
                                        Toast.makeText(WeChatPayWayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                                        // This subscriber does not close the screen; closing
                                        // happens only in onFinished.
                                        api.sendReq(request);
                                    } else {
                                        showMessage(getResources().getString(R.string.not_install_wechat));
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void call(Object s) {
                            handleResponse((String) s);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object throwable) {
                            handleError((Throwable) throwable);
                        }

                        public void handleError(Throwable response) {
                        }
                    });
            addSubscription(subscribe);
        } else {
            showMessage(getResources().getString(R.string.please_login));
        }
    }

    /**
     * Both checks must pass: the app must be present, and its installed version must support the
     * API that sendReq uses.
     */
    private boolean isWeChatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * Nothing in this class calls this method; its signature fits a layout onClick attribute. Ids
     * starting with btn_buy go through rechargeByMode to the bridge, ids starting with we_btn_buy
     * go to pay, and any other id does nothing. we_btn_buy_yi_fen and we_btn_buy_year_yuan also
     * get listeners in bindViews. A listener set with setOnClickListener replaces one from the
     * layout, so for those two ids the amounts from bindViews are the ones used.
     */
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.img_wb_back://返回建
                finish();
                break;
            case R.id.btn_buy_ten_yuan:
                rechargeByMode("10");
                break;
            case R.id.btn_buy_twentyten_yuan:
                rechargeByMode("200");
                break;
            case R.id.btn_buy_fiftyten_yuan:
                rechargeByMode("500");
                break;
            case R.id.btn_buy_tententen_yuan:
                rechargeByMode("1000");
                break;
            case R.id.btn_buy_twentytenten_yuan:
                rechargeByMode("2000");
                break;
            case R.id.we_btn_buy_yi_fen:
                pay("1");
                break;
            case R.id.we_btn_buy_shier_yuan:
                pay("1200");
                break;
            case R.id.we_btn_buy_year_yuan:
                pay("36500");
                break;
            case R.id.we_btn_buy_fiveten_yuan:
                pay("5000");
                break;
            case R.id.we_btn_buy_threeten_yuan:
                pay("3000");
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the result handling for payFrom and tipView, then pays the amount string as given.
     */
    private void recordRecharge(String amount) {
        ClassJsBridge.init(context, payFrom, tipView);
        // The two name strings are fixed; only the amount changes from call to call.
        ClassJsBridge.pay(context, "示例工作室", "学堂充值", amount);
    }

    /**
     * With payMode at 1, every call reaches recordRecharge; any other mode does nothing.
     */
    private void rechargeByMode(String amount) {
        switch (payMode) {
            case 1:
                recordRecharge(amount);
                break;
            default:
                break;
        }
    }

    /**
     * Because the subscription is sticky, a PayFinishedEvent posted before registration is still
     * delivered when this screen registers. Priority 4 puts this subscriber ahead of
     * lower-priority main-thread subscribers for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 4)
    public void onFinished(PayFinishedEvent event) {
        // The message is read and not used; the decision rests only on the stored wxpay flag.
        event.getMessage();
        String pay = SpUtil.getString(context, "wxpay", "off");
        // Only on closes the screen. The flag is set back to off, so a later delivery, including
        // the sticky event replayed when this screen next registers, does not close it again.
        if (pay.equals("on")) {
            finish();
            SpUtil.putString(context, "wxpay", "off");
        }
    }
}
