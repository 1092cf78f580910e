/*
 * Lists the signed-in user's orders. initView reads the stored user id and either closes the
 * screen with a login prompt or calls loadOrders. loadOrders posts the encrypted order-list
 * parameters and, on an accepted response, fills the list through OrderAdapter or shows the empty
 * layout. The request's subscription is kept by the base class and cleared in onDestroy.
 */
package com.selnovik.aiyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.order.OrderAdapter;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.OderBean;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class OderActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.lv_oder)
    ListView listView;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.fl_no_news)
    FrameLayout emptyLayout;
    private Gson gson;
    private String userId;
    private List<OderBean.Result.Data> orders;
    private OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oder;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // A missing user_id falls back to the empty string, so it is treated the same as a blank
        // id and leads to the login prompt.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        if (userId.length() == 0) {
            showToast(getResources().getString(R.string.please_login));
            // The screen finishes here without sending a request, so orders and adapter stay null.
            finish();
        } else {
            loadOrders();
        }

    }

    private void loadOrders() {
        // ParamBuilder turns the user id into request parameters, which are then encrypted into
        // the single data form field.
        Subscription mSubscribe = OkGo.post("https://api.reader.example/client/order/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildOrderListParams(userId)))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程更显UI

                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // If isResponseOk rejects the response, or the request fails, neither the
                        // list nor emptyLayout changes, and emptyLayout keeps whatever visibility
                        // the layout gives it.
                        if (isResponseOk(s)) {
                            orders = gson.fromJson(s, OderBean.class).result.data;
                            // With one or more orders the empty layout is hidden; zero orders
                            // shows it instead, and no adapter is set.
                            if (orders.size() > 0) {
                                adapter = new OrderAdapter(AppContext.getContext(), R.layout.item_oder, orders);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                hideViews(new View[]{emptyLayout});
                            } else {
                                showView(emptyLayout);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Registered so clearSubscriptions in onDestroy can drop the request if it is still
        // running.
        addSubscription(mSubscribe);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
