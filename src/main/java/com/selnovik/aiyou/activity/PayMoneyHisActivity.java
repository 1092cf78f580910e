/*
 * Shows the signed-in user's spending history. initView reads the stored user id and either closes
 * the screen with a login prompt or calls loadHistory. loadHistory posts the encrypted
 * consume-list parameters and, on an accepted response, shows the records through
 * PayHistoryAdapter or reveals the empty layout. The response is parsed with the same OderBean
 * type the order screen uses, and the request's subscription is cleared in onDestroy.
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

import com.selnovik.aiyou.adapter.PayHistoryAdapter;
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

public class PayMoneyHisActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.lv_oder)
    ListView listView;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.fl_no_news)
    FrameLayout emptyLayout;
    private Gson gson;
    private String userId;
    /**
     * Holds the parsed rows as OderBean data entries; null until a successful load.
     */
    private List<OderBean.Result.Data> records;
    private PayHistoryAdapter adapter;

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
        return R.layout.activity_payhis;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // An absent user_id reads as the empty string, so the length check below covers both a
        // missing and a blank id.
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        if (userId.length() == 0) {
            showToast(getResources().getString(R.string.please_login));
            // No request is made once the screen finishes here.
            finish();
        } else {
            loadHistory();
        }

    }

    private void loadHistory() {
        // ParamBuilder turns the user id into the consume-list parameters, which are encrypted and
        // sent as the data form field.
        Subscription mSubscribe = OkGo.post("https://api.reader.example/client/user/consumeLists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildConsumeListParams(userId)))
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
                        // If the body fails isResponseOk or the request errors, neither the list
                        // nor the empty layout is touched.
                        if (isResponseOk(s)) {
                            records = gson.fromJson(s, OderBean.class).result.data;
                            // Non-empty records hide the empty layout; an empty result leaves the
                            // list without an adapter and shows the empty layout.
                            if (records.size() > 0) {
                                adapter = new PayHistoryAdapter(AppContext.getContext(), R.layout.item_payhis, records);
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
        addSubscription(mSubscribe);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
