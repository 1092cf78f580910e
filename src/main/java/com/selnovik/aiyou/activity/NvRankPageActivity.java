/*
 * Shows one book ranking in a list. launch passes a title and two request strings through the
 * intent, initView reads them, and loadRanking posts the encrypted second string to the first
 * string as a URL. A successful response is parsed with Gson into the ranks list. That list backs
 * the adapter, and the item click handler also indexes it directly to open the book detail screen.
 * The network subscription is registered with the base class and cleared in onDestroy.
 */
package com.selnovik.aiyou.activity;

import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.BookRankAdapter;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.PaiHang;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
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

public class NvRankPageActivity extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.lv_man)
    ListView listView;
    /**
     * Null until a successful response arrives; the list has no adapter before then, so the click
     * handler cannot run against it.
     */
    private List<PaiHang.Result.Data> ranks;
    private BookRankAdapter bookAdapter;
    private Gson gson;
    private String basicUrl;
    private String encryptionUrl;

    /**
     * Starts the screen with the extras that initView reads. basicUrl is the address posted to,
     * and encryptionUrl is the payload that gets encrypted into the data parameter.
     */
    public static void launch(Context context, String title, String basicUrl, String encryptionUrl) {
        Intent intent = new Intent(context, NvRankPageActivity.class);
        // Android requires this flag when context is not an Activity, as with the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("basic_url", basicUrl);
        intent.putExtra("encryption_url", encryptionUrl);
        context.startActivity(intent);
    }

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
        return R.layout.activity_girls;
    }

    @Override
    protected void initView() {
        // The extras must be read before loadRanking, which uses both strings and the gson created
        // below.
        basicUrl = getIntent().getStringExtra("basic_url");
        encryptionUrl = getIntent().getStringExtra("encryption_url");
        String title = getIntent().getStringExtra("title");
        initTitle(titleTv);
        titleTv.setText(title);
        gson = new Gson();
        loadRanking();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes ranks directly because the adapter is built on the same list;
                // rows without book info ignore the click.
                if (ranks.get(i).getInfo_book() != null) {
                    String id = ranks.get(i).getBook_id();
                    String name = ranks.get(i).getInfo_book().getName();
                    String chapter_id = ranks.get(i).getChapterid().getId();
                    Logger.d(name + "\n" + id + "\n" + chapter_id);
                    NvBookDesc.start2(AppContext.getContext(), name, id, chapter_id, i);
                }
            }
        });
    }

    private void loadRanking() {
        Subscription mSubscribe = OkGo.post(basicUrl)
                .params("data", CryptoUtil.encrypt(encryptionUrl))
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
                        // Only a body that isResponseOk accepts is parsed. Otherwise, as on a
                        // network error, the loading overlay stays visible and the list stays
                        // empty.
                        if (isResponseOk(s)) {
                            ranks = gson.fromJson(s, PaiHang.class).getResult().getData();
                            bookAdapter = new BookRankAdapter(AppContext.getContext(), R.layout.item_book3, ranks);
                            listView.setAdapter(bookAdapter);
                            hideViews(new View[]{loading});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Stored so clearSubscriptions in onDestroy can release the request if it is still
        // pending.
        addSubscription(mSubscribe);
    }


    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }
}
