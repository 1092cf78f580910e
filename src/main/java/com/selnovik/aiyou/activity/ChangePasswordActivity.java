/*
 * Changes the signed-in user's password. onSubmit reads both fields and passes each through
 * PasswordUtils.encode. It requires both raw inputs to be non-empty and different. It then builds
 * a JSON parameter from the encoded values and the stored user id, encrypts it whole or in
 * 100-character segments, and posts it to the modify-password endpoint. The response is read from
 * result.status: code 20001 shows a mismatch toast, and msg "succ" shows success, hides the
 * keyboard and finishes. The encrypted request and the inputs are kept in fields that each submit
 * overwrites.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okrx.RxAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;
import com.selnovik.aiyou.util.PasswordUtils;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @核心功能： 修改密码页
 */
public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.ed_pwd_old)
    TogglePasswordVisibilityEditText edPwdOld;

    @Bind(R.id.ed_pwd_new)
    TogglePasswordVisibilityEditText edPwdNew;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    private String userId;

    /**
     * These hold the raw text from the last submit. They are overwritten on every tap of the
     * submit button.
     */
    private String oldPassword;
    private String newPassword;
    /**
     * These hold the PasswordUtils.encode results. These values, not the raw text, go into the
     * request parameter.
     */
    private String encryptedOldPassword;
    private String encryptedNewPassword;
    /**
     * This is the encrypted parameter sent as the "data" field of the request.
     */
    private String requestData;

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
        return R.layout.activity_change_mm;
    }

    @Override
    protected void initData() {
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");

    }

    @OnClick(R.id.iv_back)
    public void onImgBack() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        //原始密码
        oldPassword = edPwdOld.getText().toString();
        //新密码
        newPassword = edPwdNew.getText().toString();
        //原始密码加密
        this.encryptedOldPassword = PasswordUtils.encode(oldPassword);
        //新密码加密
        this.encryptedNewPassword =PasswordUtils.encode(newPassword);

        // Encoding has already run above, even for empty input, but its results are used only past
        // this check. The checks compare raw, untrimmed text, so "abc" and " abc" count as
        // different passwords, while "abc" and "abc" are rejected before any request is sent.
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)) {
            if(newPassword.equals(oldPassword)){
                showToast(getResources().getString(R.string.twice_pwd_same));
            }else {

                String json_param = ParamBuilder.buildChangePasswordParam(this.encryptedOldPassword,this.encryptedNewPassword,userId);
                // A parameter of up to 100 characters is encrypted in one call. Longer ones go
                // through encryptInSegments with a segment length of 100. For example, a
                // 100-character string uses encrypt, and a 230-character one takes the segmented
                // path.
                if (json_param.length() <= 100) {
                    requestData = CryptoUtil.encrypt(json_param);
                } else {
                    requestData = CryptoUtil.encryptInSegments(json_param, 100);
                }
                addSubscription(
                        OkGo.post("https://api.example/client/user/modifyPassword?app_key=YOUR_APP_KEY&company=1")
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
                                handleResult(s);
                            }

                            public void handleResult(String s) {
                                try {
                                    // The expected body shape is
                                    // {"result":{"status":{"code":...,"msg":...}}}. A missing key
                                    // or a non-JSON body throws into the catch below, so the user
                                    // sees nothing.
                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    JSONObject status = result.getJSONObject("status");
                                    String msg = status.getString("msg");
                                    // Code 20001 is tested before msg, so it wins even when msg is
                                    // "succ". Any other code whose msg is not "succ" falls through
                                    // with no feedback.
                                    if(status.getInt("code") == 20001){
                                        showToast(getResources().getString(R.string.pwd_not_same));
                                    }else if(msg.equals("succ")){
                                        showToast(getResources().getString(R.string.pwd_update_success));
                                        // The keyboard is closed only while the input method
                                        // reports it active, just before the screen finishes.
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        if(imm.isActive()){
                                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                                        }
                                        finish();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            // A failed request only prints its stack trace. The screen stays open
                            // with no message.
                            public void handleError(Throwable e) {
                                e.printStackTrace();
                            }
                        }));
            }

        } else {
            // This branch runs when either field is empty.
            showToast(getResources().getString(R.string.pwd_can_not_null));
        }
    }
}
