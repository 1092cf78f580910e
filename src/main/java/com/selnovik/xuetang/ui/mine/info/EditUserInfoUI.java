/*
 * Shows an EditText pre-filled with the current value and a save button, built in code instead of
 * from a layout. save checks the trimmed input and the stored login, sends only the one changed
 * key to userInfoEdit with a V2 signature, and disables the button while the request runs. On
 * status 200 the returned user is saved as the login and the screen finishes, so UserInfoUI shows
 * the new value when it resumes. The subscription is dropped in onDestroy.
 */
package com.selnovik.xuetang.ui.mine.info;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.net.ApiManager;
import com.iyoo.framework.net.AppRetrofit;
import com.iyoo.framework.toast.ToastBuilder;
import com.selnovik.xuetang.api.MobileApi;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edits one profile value ("changeName": NICKNAME, SEX or BIRTH; "changeKey": its current value).
 * Saving sends userInfoEdit; the user the server answers with is stored and the screen closes.
 */
public class EditUserInfoUI extends BaseUI {

    /**
     * These values double as indexes into KEYS and TITLES, so the three arrays must stay in this
     * order.
     */
    public static final int NICKNAME = 0;
    public static final int SEX = 1;
    public static final int BIRTH = 2;
    private static final String[] KEYS = {"nickName", "sex", "birth"};
    private static final String[] TITLES = {"修改昵称", "修改性别", "修改生日"};

    private EditText input;
    private Button saveButton;
    private int changeName;
    private Subscription subscription;

    @Override
    protected void initView() {
        changeName = getIntent().getIntExtra("changeName", NICKNAME);
        // An out-of-range value falls back to NICKNAME so the array lookups stay in bounds; for
        // example, 5 edits the nickname.
        if (changeName < NICKNAME || changeName > BIRTH) changeName = NICKNAME;
        setTitle(TITLES[changeName]);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        input = new EditText(this);
        // The current value is passed in as changeKey; when it is null the field stays empty.
        input.setText(getIntent().getStringExtra("changeKey"));
        saveButton = new Button(this);
        saveButton.setText("保存");
        root.addView(input);
        root.addView(saveButton);
        setContentView(root);
    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(v -> save(input.getText().toString().trim()));
    }

    private void save(String value) {
        UserLogin user = UserLogin.getUserLogin();
        // Empty input and a missing login both show the same prompt, and nothing is sent.
        if (value.isEmpty() || user == null) {
            new ToastBuilder(this).setText("请输入内容").show();
            return;
        }
        String timestamp = ApiManager.getInstance().getTimestamp();
        HashMap<String, String> params = ApiManager.getInstance().getCommonParams();
        params.put("userId", user.getUserId());
        // Only the field being edited is added; for example, SEX sends "sex" with the new value.
        params.put(KEYS[changeName], value);
        String data = JSON.toJSONString(params);
        // Uses signV2 and API version "2.0", unlike the "1.0" bookStatistics call, which uses
        // sign.
        String sign = ApiManager.getInstance().signV2("userInfoEdit", timestamp, data);
        // Disabled while the request is in flight so it cannot be sent twice; both callbacks turn
        // it back on.
        saveButton.setEnabled(false);
        subscription = AppRetrofit.getInstance().create(MobileApi.class)
                .editUserInfo("2.0", timestamp, ApiManager.getInstance().salt, data, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    saveButton.setEnabled(true);
                    // Only status 200 counts as success; the server's answer replaces the stored
                    // login before the screen closes.
                    if (result != null && result.status == 200) {
                        UserLogin.saveUserLogin(result);
                        finish();
                    } else {
                        // On failure the server's message is shown, or a generic failure text when
                        // there is no answer.
                        new ToastBuilder(this).setText(result == null ? "修改失败" : result.message).show();
                    }
                }, error -> {
                    saveButton.setEnabled(true);
                    new ToastBuilder(this).setText("网络异常，请稍后再试").show();
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late answer from reaching this finished screen.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Loading hooks are left empty; the disabled save button marks a request in progress instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
