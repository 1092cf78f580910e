/*
 * Shows a chat-style message list for the logged-in user and lets them post new messages. initData
 * reads the stored avatar and user id through SpUtil. Without a user id it closes the screen;
 * otherwise it calls loadMessages. loadMessages and submitMessage each build a parameter string,
 * encrypt it, post it as the "data" field and parse the JSON reply on the main thread. A
 * successful submit reloads the list. ProblemAdapter draws each entry straight from the shared
 * proBean and picks one of two row layouts from the entry's type.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.bean.ProBean;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ProblemActivity extends BaseActivity {

    /**
     * Bound by the generated ViewBinder, which also routes clicks on it to onImgBack.
     */
    @Bind(R.id.img_back)
    ImageView img_back;
    /**
     * The last successful list reply. Each successful loadMessages replaces it, and ProblemAdapter
     * reads its count, types and text directly from this field.
     */
    private ProBean proBean;
    private String userId;
    private ListView listView;
    private ProblemAdapter adapter;
    /**
     * Encrypted payload of the most recent list request. requestData below holds the payload of
     * the most recent submit.
     */
    private String listData;
    private String requestData;
    private String content;
    private EditText contentInput;
    /**
     * Base64 text of the avatar read from preferences. It is null when nothing is stored, and then
     * the rows show the launcher icon instead.
     */
    private String imagePath;
    /**
     * Decoded once in initData and shared by every left-hand row.
     */
    private Bitmap avatarBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.problem_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are looked up by hand. The ViewBinder binds only img_back.
        contentInput = (EditText) findViewById(R.id.et_name);
        TextView keep = (TextView) findViewById(R.id.tv_keep);
        listView = (ListView) findViewById(R.id.lv_pro);
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so whitespace-only input counts as empty: "   " becomes
                // "", which shows the toast and sends no request.
                content = contentInput.getText().toString().trim();
                if (content.equals("")) {
                    showToast("您还未输入任何内容");
                } else {
                    submitMessage(content);
                }
            }
        });
    }

    @Override
    protected void initData() {
        imagePath = SpUtil.getString(AppContext.getContext(), "imagepath", null);
        if (imagePath != null) {
            avatarBitmap = null;
            // BitmapFactory.decodeByteArray returns null if the bytes are not a decodable image.
            byte[] data = Base64.decode(imagePath, Base64.DEFAULT);
            avatarBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        // The empty default marks a missing login. The screen finishes without sending any
        // request.
        if (userId.length() == 0) {
            showToast(getResources().getString(R.string.please_login));
            finish();
        } else {
            loadMessages();
        }
    }

    /**
     * Posts one new message for userId. On success it reloads the list and clears the input.
     */
    private void submitMessage(String content) {
        String submitData = ParamBuilder.buildMessageAdd(content, userId);
        Logger.d(submitData);
        // longer payloads go through the segmented encryption
        if (submitData.length() <= 100) {
            // The threshold is inclusive. A 100-character string is encrypted in one call, while
            // 101 characters goes to encryptSegmented with 100 as its second argument.
            requestData = CryptoUtil.encrypt(submitData);
        } else {
            requestData = CryptoUtil.encryptSegmented(submitData, 100);
        }
        // RxAdapter wraps the OkGo call as an Observable of the response body string. observeOn
        // then delivers both callbacks on the main thread.
        Subscription subscription = OkGo.post("https://api.example/client/message/add?app_key=YOUR_APP_KEY&company=1")
                .params("data", requestData)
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

                    // Reads result.status.msg, and only "succ" counts as success. A reply that is
                    // not JSON or lacks these keys throws inside the try, is printed, and leaves
                    // the screen unchanged.
                    public void onSuccess(String s) {
                        Logger.d(s);
                        try {
                            JSONObject json = new JSONObject(s);
                            JSONObject result = json.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            String msg = status.getString("msg");
                            if (msg.equals("succ")) {
                                // The reload is itself asynchronous, so the toasts appear before
                                // the refreshed list arrives.
                                loadMessages();
                                showToast(getResources().getString(R.string.submit_success));
                                // A second toast, shown through NewsPaperActivity's static helper
                                // with the application context.
                                NewsPaperActivity.showToast(AppContext.getContext(), "提交成功");
                                // Replaces the input with a single space. Because the submit
                                // handler trims its input, sending that unchanged would count as
                                // empty.
                                contentInput.setText(" ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailure(throwable);
                    }

                    // Network errors are only printed, and the user sees no message.
                    public void onFailure(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                });
        // Registers the request with the base activity's addSubscription.
        addSubscription(subscription);
    }

    @OnClick(R.id.img_back)
    public void onImgBack() {
        finish();
    }

    /**
     * Fetches the message list for userId. It prepares the payload the same way as submitMessage
     * and builds or refreshes the adapter on success.
     */
    private void loadMessages() {
        String requestString = ParamBuilder.buildMessageList(userId);
        Logger.d("https://api.example/client/message/lists?app_key=YOUR_APP_KEY&company=1");
        Logger.d(requestString);
        // Uses the same inclusive 100-character threshold as submitMessage.
        if (requestString.length() <= 100) {
            listData = CryptoUtil.encrypt(requestString);
        } else {
            listData = CryptoUtil.encryptSegmented(requestString, 100);
        }
        Subscription subscription = OkGo.post("https://api.example/client/message/lists?app_key=YOUR_APP_KEY&company=1")
                .params("data", listData)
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
                        Logger.d(s);
                        try {
                            JSONObject json = new JSONObject(s);
                            JSONObject result = json.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            String str = status.getString("msg");
                            if (str.equals("succ")) {
                                // On success the whole reply is parsed again by Gson into ProBean,
                                // replacing the previous one.
                                proBean = new Gson().fromJson(s, ProBean.class);
                                // The first successful load creates the adapter. Later loads only
                                // notify it, which works because the adapter reads the replaced
                                // proBean field directly.
                                if (adapter == null) {
                                    adapter = new ProblemAdapter();
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
        addSubscription(subscription);
    }

    /**
     * Keeps no list of its own: every method reads the outer proBean. getItem and getItemId return
     * placeholders.
     */
    private class ProblemAdapter extends BaseAdapter {

        /**
         * These fields hold the views of the row bound most recently. Each getView call overwrites
         * them rather than keeping a holder per row.
         */
        private TextView rightText;
        private TextView leftText;
        private View rightItemView;
        private View leftItemView;
        private ImageView avatarView;

        @Override
        public int getCount() {
            // proBean is set before the adapter is first created, so the count always comes from a
            // parsed reply.
            return proBean.result.data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, ListView hands getView a recycled view only from a row of the
            // same type. That is why the branches below can assume the recycled view has the
            // matching layout.
            return 2;
        }

        @Override
        public int getItemViewType(int i) {
            // Type "2" maps to 1 (item_pro2, no avatar), and any other value maps to 0 (item_pro1
            // with avatar). For example, "1" gives 0.
            return proBean.result.data.get(i).type.equals("2") ? 1 : 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // If there is no view to recycle, a fresh row is inflated for the entry's type.
            // Otherwise the recycled row's children are looked up again and refilled.
            if (view == null) {
                if (proBean.result.data.get(i).type.equals("2")) {
                    // Inflated with the application context and no parent.
                    rightItemView = View.inflate(AppContext.getContext(), R.layout.item_pro2, null);
                    rightText = (TextView) rightItemView.findViewById(R.id.tv_content2);
                    rightText.setText(proBean.result.data.get(i).content);
                } else {
                    leftItemView = View.inflate(AppContext.getContext(), R.layout.item_pro1, null);
                    avatarView = (ImageView) leftItemView.findViewById(R.id.iv_user);
                    leftText = (TextView) leftItemView.findViewById(R.id.tv_content);
                    // The choice depends on whether a path was stored, not on whether avatarBitmap
                    // decoded successfully.
                    if (imagePath == null) {
                        avatarView.setImageResource(R.drawable.ic_launcher);
                    } else {
                        avatarView.setImageBitmap(avatarBitmap);
                    }
                    leftText.setText(proBean.result.data.get(i).content);
                }
            } else {
                if (proBean.result.data.get(i).type.equals("2")) {
                    rightText = (TextView) view.findViewById(R.id.tv_content2);
                    rightText.setText(proBean.result.data.get(i).content);
                    rightItemView = view;
                } else {
                    avatarView = (ImageView) view.findViewById(R.id.iv_user);
                    leftText = (TextView) view.findViewById(R.id.tv_content);
                    if (imagePath == null) {
                        avatarView.setImageResource(R.drawable.ic_launcher);
                    } else {
                        avatarView.setImageBitmap(avatarBitmap);
                    }
                    leftText.setText(proBean.result.data.get(i).content);
                    leftItemView = view;
                }
            }
            // Tests the type again to return the row that the branch above just filled for this
            // position.
            return proBean.result.data.get(i).type.equals("2") ? rightItemView : leftItemView;
        }
    }

}
