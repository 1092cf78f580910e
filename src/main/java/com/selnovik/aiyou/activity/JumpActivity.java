/*
 * Lists messages fetched by an encrypted POST request and opens one on tap. initView creates gson,
 * starts the request and registers the activity itself as the list's click listener. The success
 * callback stores the parsed data in notifications, which onItemClick later indexes. A non-empty
 * result gets a NotificationAdapter and hides the empty layout, while an empty result shows that
 * layout instead.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.NotificationAdapter;
import com.selnovik.aiyou.bean.NotificationBean;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.webView.OpenWebView;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class JumpActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.fl_no_news)
    FrameLayout emptyLayout;
    private Gson gson;
    /**
     * Set only by a successful response. The list has no adapter until then, so onItemClick cannot
     * run before this is filled.
     */
    private List<NotificationBean.Result.Data> notifications;

    @Override
    protected int getLayoutId() {
        return R.layout.jump;
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    @Override
    protected void initView() {


        // gson must exist before the request's callback parses the response.
        gson = new Gson();
        loadNotifications();

        listView.setOnItemClickListener(this);
    }

    private void loadNotifications() {
        addSubscription(OkGo.post("https://open.bookserver.example/client/message/messageLists?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.messageListParams()))
                .getCall(StringConvert.create(), RxAdapter.<String>create())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        // If isResponseOk fails, or the request errors, the list and the empty
                        // layout are both left as they were.
                        if (isResponseOk(json)) {
                            notifications = gson.fromJson(json, NotificationBean.class).getResult().getData();
                            if (notifications.size() > 0) {
                                NotificationAdapter adapter = new NotificationAdapter(AppContext.getContext(), R.layout.layout_notification, notifications);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                hideViews(emptyLayout);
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
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list has no header, so position indexes notifications directly. book_info is read
        // for every entry, including those that open a web page.
        String url = notifications.get(position).getUrl();

        String bookId = notifications.get(position).getBook_info().getBook_id();
        String bookName = notifications.get(position).getBook_info().getBook_name();
        String chapterId = notifications.get(position).getBook_info().getChapter_id();
        // An empty url opens the book detail using book_info. Any other url opens in
        // the web page screen (OpenWebView), since the else-if condition always holds there.
        if (url.equals("")) {
            Logger.d(bookName + "\n" + bookId + "\n" + chapterId);
            // Passes position as the last argument, the same index used in the message list.
            BookDesc.launch(AppContext.getContext(), bookName, bookId, chapterId, position);
        } else if (!url.equals("")) {
            Logger.d(url);
            startActivity(new Intent(AppContext.getContext(), OpenWebView.class).putExtra("url", url));
        }
    }

}
