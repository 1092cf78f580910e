/*
 * Shows a ranked book list whose endpoint and request payload come from the launching intent.
 * start packs a title, a base URL and a string to encrypt into extras. initData reads them back,
 * shows the title and calls loadRankData, which posts the encrypted string to the base URL. A
 * successful reply is parsed by Gson into rankList, handed to BookRankAdapter, and the loading
 * view is hidden. Tapping a row that has book info opens BookDesc for that book and its chapter.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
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
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RankPageActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.rl_pb)
    RelativeLayout loading;
    @Bind(R.id.lv_man)
    ListView listView;
    /**
     * Null until the first successful load. The item click handler reads it by position.
     */
    private List<PaiHang.Result.Data> rankList;
    private String basicUrl;
    private String encryptionUrl;
    private Gson gson;
    private BookRankAdapter adapter;

    /**
     * Starts the screen with its title, URL and payload extras. FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-activity context such as the application context.
     */
    public static void start(Context context, String title, String basicUrl, String encryptionUrl) {
        Intent intent = new Intent(context, RankPageActivity.class);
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
        // Calls clearSubscriptions, the counterpart of the addSubscription call made for the
        // request.
        clearSubscriptions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_girls;
    }

    @Override
    protected void initData() {
        // Either extra is null if the activity was started without it, and that null goes straight
        // into the request.
        basicUrl = getIntent().getStringExtra("basic_url");
        encryptionUrl = getIntent().getStringExtra("encryption_url");
        String title = getIntent().getStringExtra("title");
        showView(titleTv);
        titleTv.setText(title);
        gson = new Gson();
        loadRankData();
        // Rows exist only after a successful load sets the adapter, so rankList is filled by the
        // time a click arrives.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows without info_book do nothing. When it is present, getChapterid must also be
                // non-null for the chapter id lookup below.
                if(rankList.get(i).getInfo_book() != null) {
                    String bookId = rankList.get(i).getBook_id();
                    String title = rankList.get(i).getInfo_book().getName();
                    String chapterId = rankList.get(i).getChapterid().getId();
                    Logger.d(title + "\n" + bookId + "\n" + chapterId);
                    // Passes the row position as the final argument.
                    BookDesc.launch(AppContext.getContext(), title, bookId, chapterId, i);
                }

            }
        });

    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    /**
     * Encrypts the whole payload with encryptData in one call. It does not use the length-based
     * split seen in ProblemActivity.
     */
    private void loadRankData(){
        Subscription s = OkGo.post(basicUrl)
                .params("data", CryptoUtil.encryptData(encryptionUrl))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        // If isSuccess rejects the reply, the loading view stays visible and no
                        // list is shown.
                        if(isSuccess(s)){
                            rankList = gson.fromJson(s, PaiHang.class).getResult().getData();
                            // Each successful load builds a new adapter over the freshly parsed
                            // list.
                            adapter = new BookRankAdapter(AppContext.getContext(), R.layout.item_book3, rankList);
                            listView.setAdapter(adapter);
                            hideViews(new View[]{loading});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailure(throwable);
                    }

                    public void onFailure(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        addSubscription(s);
    }

}
