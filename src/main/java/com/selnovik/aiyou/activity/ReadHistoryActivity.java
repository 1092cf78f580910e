/*
 * Shows the logged-in user's reading history and lets them clear it. initData takes the user id
 * from SpUtil and closes the screen if none is stored. loadReadHistory posts the encrypted id to
 * readLists and either fills ReadAdapter with the parsed list or shows emptyLayout. onDeleteRead
 * opens a BookDeleteDialog; its confirm button posts a clearRead request, and on success the local
 * list is emptied in place and the empty layout is shown.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.adapter.ReadAdapter;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.Chaohaokan3;
import com.selnovik.xuetang.dialog.BookDeleteDialog;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ReadHistoryActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.delete_read)
    TextView delete_read;
    @Bind(R.id.lv_read)
    ListView listView;
    @Bind(R.id.fl_no_news)
    FrameLayout emptyLayout;
    /**
     * The same list object is handed to ReadAdapter, so clearing it in place and notifying empties
     * the rows without a new adapter.
     */
    private List<Chaohaokan3.Result.Data> readList;
    private ReadAdapter adapter;
    private String userId;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it. It is assigned before
     * show is called.
     */
    private BookDeleteDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        // The empty default means no login, and no request is sent.
        if(userId.length()==0){
            showToast(getResources().getString(R.string.please_login));
            finish();
        } else {
            loadReadHistory();
        }
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    /**
     * Builds a listener that opens the confirm dialog and installs it on delete_read, replacing
     * the debounced one, so later taps go straight to it. It then runs the listener once for the
     * current tap.
     */
    @OnClick(R.id.delete_read)
    public void onDeleteRead() {
        View.OnClickListener showDialog = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog = BookDeleteDialog.createDialog(ReadHistoryActivity.this, new BookDeleteDialog.BookDeleteListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel and confirm buttons are told apart by view id. Any other id
                        // does nothing.
                        switch (view.getId()) {
                            case R.id.tv_delete_book_cancel:
                                deleteDialog.dismiss();
                                deleteDialog.cancel();
                                break;
                            case R.id.tv_delete_book_sure:
                                // Confirm path: posts the encrypted clearRead request, then closes
                                // the dialog without waiting for the reply.
                                String data = ParamBuilder.buildClearRead(userId);
                                Subscription subscription = OkGo.post("https://api.example/client/user/clearRead?app_key=YOUR_APP_KEY&company=1")
                                        .params("data", CryptoUtil.encryptData(data))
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
                                                if (isSuccess(s)) {
                                                    // These null checks cover a clear before any history
                                                    // has loaded. They also cover a history that loaded
                                                    // empty, where no adapter was created.
                                                    if (readList != null) {
                                                        readList.clear();
                                                    }
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                    showView(emptyLayout);
                                                    showToast(getResources().getString(R.string.clear_success));
                                                }
                                            }

                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                onFailure(throwable);
                                            }

                                            public void onFailure(Throwable throwable) {
                                                // A failed clear is only printed. The list and the
                                                // empty layout keep their current state.
                                                throwable.printStackTrace();
                                            }

                                        });
                                addSubscription(subscription);
                                deleteDialog.dismiss();
                                deleteDialog.cancel();
                                break;
                        }
                    }
                });
                deleteDialog.show();
            }
        };
        delete_read.setOnClickListener(showDialog);
        showDialog.onClick(delete_read);
    }

    /**
     * Requests the reading list for userId, then shows either the list or the empty layout.
     */
    private void loadReadHistory(){
        String readHistoryUrl = "https://api.example/client/user/readLists?app_key=YOUR_APP_KEY&company=1";
        String data = ParamBuilder.buildReadList(userId);
        Subscription subscription = OkGo.post(readHistoryUrl)
                .params("data", CryptoUtil.encryptData(data))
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
                        if(isSuccess(s)){
                            readList = new Gson().fromJson(s, Chaohaokan3.class).result.data;
                            // An empty list shows emptyLayout and leaves adapter unset, which is
                            // why the clear path checks adapter for null.
                            if(readList.size() > 0){
                                adapter = new ReadAdapter(AppContext.getContext(), R.layout.item_read, readList);
                                // A fresh adapter is set on every successful load, and the empty
                                // layout is then hidden.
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
                        onFailure(throwable);
                    }

                    // Load errors are only printed, so the list and the empty layout stay as they
                    // were.
                    public void onFailure(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                });
        addSubscription(subscription);
    }
}
