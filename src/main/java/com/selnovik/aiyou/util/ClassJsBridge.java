/*
 * Adds two flows the screens start to the page bridge it inherits from RechargeScript: an Alipay
 * recharge and the loading of report reasons into a dialog. A recharge needs init to run first.
 * init installs the main-thread handler. pay then posts the encrypted order request with OkGo,
 * hands the returned order to PayTask and reports the outcome to that handler as message 1 or 2.
 * The report flow creates the dialog in NewsPaperActivity.rDialog, fetches the reasons with xUtils
 * and fills that dialog on success.
 */
package com.selnovik.aiyou.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.selnovik.aiyou.bean.postReport_bean;
import com.selnovik.aiyou.dialog.ReportDialog;
import com.selnovik.aiyou.pay.PayActivity;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.util.RechargeScript;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The bridge the community pages call as "XueTang_CreatClass" (the page calls are RechargeScript's),
 * plus the recharge with Alipay and the report of a post that the screens start.
 */
public class ClassJsBridge extends RechargeScript {

    /**
     * pay posts the encrypted order query here, and the reply carries the order string under
     * result.data.orderInfo.
     */
    private static final String ORDER_URL = "https://api.example/client/alipay/getPrePayOrder?app_key=YOUR_APP_KEY&company=1";
    /**
     * Fetched with GET. The reply is a JSON object whose "result" array holds one object per
     * reason, with "id" and "title".
     */
    private static final String REASONS_URL = "http://client.example/Community/Reason";

    /**
     * Every pay call shares this handler, and each init replaces it, so outcomes go to the context
     * and coin view of the latest init. It is null until init runs, so init must come first.
     */
    private static Handler payHandler;

    public ClassJsBridge(Activity activity) {
        super(activity);
    }

    /** What follows a payment: success refreshes the balance, into coinView when given. */
    public static void init(final Context context, String from, final TextView coinView) {
        // Built on the main looper, so the toasts and the balance refresh run on the UI thread
        // whichever thread pay's callbacks post from.
        payHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 means a paid order. Message 2 covers a failed order request, an
                // unreadable reply and any Alipay status other than success.
                if (msg.what == 1) {
                    NewsPaperActivity.showToast(context, "充值成功");
                    if (coinView != null) {
                        PayActivity.bindMessageHandler(coinView);
                    }
                    PayActivity.loadCoinBalance();
                } else {
                    NewsPaperActivity.showToast(context, "支付未完成");
                }
            }
        };
    }

    /** Orders the amount (yuan) on the server, then pays the order with Alipay. */
    public static void pay(final Context context, String seller, String subject, String amount) {
        String userId = SpUtil.getString(context, "user_id", "");
        OkGo.post(ORDER_URL)
                .params("data", CryptoUtil.encrypt(ParamBuilder.query("user_id", userId, "seller", seller,
                        "subject", subject, "amount", amount)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String reply) {
                        try {
                            // A reply without result, data or orderInfo throws JSONException and
                            // is reported as message 2.
                            String order = new JSONObject(reply).getJSONObject("result").getJSONObject("data").getString("orderInfo");
                            // The context passed to pay must be an Activity, or this cast throws
                            // ClassCastException.
                            Map<String, String> result = new PayTask((Activity) context).payV2(order, true);
                            // Only resultStatus "9000" counts as success. A missing status gives
                            // null and so message 2.
                            payHandler.sendEmptyMessage("9000".equals(result.get("resultStatus")) ? 1 : 2);
                        } catch (JSONException e) {
                            payHandler.sendEmptyMessage(2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        payHandler.sendEmptyMessage(2);
                    }
                });
    }

    /** Loads the report reasons and shows them in the report dialog of the post. */
    public static void toReportPostFloor(int postId) {
        // The dialog is created before the request, so the success callback fills this same
        // instance through rDialog.
        NewsPaperActivity.rDialog = ReportDialog.create(context);
        new HttpUtils().send(HttpRequest.HttpMethod.GET, REASONS_URL, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                NewsPaperActivity.showToast(context, "请检查您的网络连接");
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONArray array = new JSONObject(info.result).getJSONArray("result");
                    List<postReport_bean> reasons = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject reason = array.getJSONObject(i);
                        // A reason without "id" gets "" from optString, but one without "title"
                        // throws. That drops the whole list and leaves the dialog unfilled.
                        reasons.add(new postReport_bean(reason.optString("id"), reason.getString("title")));
                    }
                    NewsPaperActivity.showReportDialog(NewsPaperActivity.rDialog, reasons);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
