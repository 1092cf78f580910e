/*
 * Password reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password typed twice. Both requests build a parameter string with ParamBuilder
 * and encrypt it with CryptoUtil, in 100-character segments when it is longer than 100. Each is
 * posted as the data field, and the JSON-array reply is decrypted and checked for "succ" at
 * result.status.msg. A successful code request starts a one-second Timer countdown whose ticks
 * reach the main thread through handler and rewrite the request button's label, and onGetAuthCode
 * reads that same label to decide whether a new request is allowed. An SMS receiver registered in
 * onStart fills the code field from incoming messages.
 */
package com.selnovik.aiyou.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.forum.sms.SmsReceiver;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.PhoneUtils;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;
import com.lzy.okgo.convert.StringConvert;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import android.support.v4.content.ContextCompat;

/**
 * 功能：忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity{
    @Bind(R.id.img_book_back)
    RelativeLayout mImgBookBack;
    @Bind(R.id.phoneNumber)
    EditText mEdtPhoneNumber;
    @Bind(R.id.getPhone_auth_code)
    TextView mGetPhoneAuthCode;
    @Bind(R.id.tv_phone_number_bottom)
    TextView mTvPhoneNumberBottom;
    @Bind(R.id.phone_auth_code)
    TogglePasswordVisibilityEditText mEdtPhoneAuthCode;
    @Bind(R.id.phone_mm)
    TogglePasswordVisibilityEditText mEdtPhonePwd;
    @Bind(R.id.config_mm)
    TogglePasswordVisibilityEditText mEdtConfigPwd;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    @Bind(R.id.activity_forget_mm)
    LinearLayout activity_forget_mm;
    /**
     * Form values are re-read from the views on each click; channel is loaded once in initView and
     * sent only with the reset request.
     */
    private String phone,authCode,password,confirmPassword,encryptedPhone,verifyPayload,channel;
    private Context context;
    private SmsReceiver smsReceiver;
    /**
     * Remaining countdown seconds: decremented on the timer thread, read on the main thread by
     * handler and by the wait message in onGetAuthCode, and reset to 60 when a countdown starts or
     * ends.
     */
    private int seconds = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_mm;
    }

    @Override
    protected void initView() {
        // channel falls back to an empty string when no value is stored under that key.
        channel = SpUtil.getString(AppContext.getContext(),"channel","");

        //隐藏键盘
        activity_forget_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        v.getWindowToken(), 0);
            }
        });

        // The underline view under the phone field turns black while the field has focus and grey
        // when focus leaves.
        mEdtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mTvPhoneNumberBottom.setBackgroundColor(Color.parseColor("#000000"));
                }else{
                    mTvPhoneNumberBottom.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
        // The code button turns blue once the phone field holds exactly 11 characters and grey
        // otherwise. Both branches reset its label to the request text, and onGetAuthCode accepts
        // that text as permission to send a request.
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart,selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                this.text = text;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart=mEdtPhoneNumber.getSelectionStart();
                selectionEnd=mEdtPhoneNumber.getSelectionEnd();
                // text is the raw value captured in onTextChanged, so its length is counted before
                // trimming; for example, 11 digits with a leading space gives 12 and takes the
                // grey branch.
                if(text.length() == 11){
                    mGetPhoneAuthCode.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(),R.color.item_blue_normal));
                    mGetPhoneAuthCode.setText("获取验证码");
                }else{
                    mGetPhoneAuthCode.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(),R.color.common_border_CircleImageView));
                    mGetPhoneAuthCode.setText("获取验证码");
                }
            }
        });

    }

    /**
     * Requests an SMS code only when the number passes PhoneUtils.isMobileNumber and the button
     * label shows the request or retry text. While a countdown runs the label reads "还有N秒", so a
     * click then only reports the remaining seconds.
     */
    @OnClick(R.id.getPhone_auth_code)
    public void onGetAuthCode(){
        phone = mEdtPhoneNumber.getText().toString().trim();
        authCode = mEdtPhoneAuthCode.getText().toString().trim();
        password = mEdtPhonePwd.getText().toString().trim();
        confirmPassword = mEdtConfigPwd.getText().toString().trim();
        if (PhoneUtils.isMobileNumber(phone)){
            // The button label acts as the state here. A label of "号码已注册" produces the
            // existing-number message instead of a request.
            if (mGetPhoneAuthCode.getText().toString().equals("获取验证码") || mGetPhoneAuthCode.getText().toString().equals("重新获取")){
                // Clicks are disabled until the reply or the error arrives, which blocks a second
                // request while one is in flight.
                mGetPhoneAuthCode.setClickable(false);
                //调用获取验证码接口
                String phoneToNetData = ParamBuilder.buildSendCodeParams(phone);
                // Payloads up to 100 characters are encrypted in one piece; longer ones go through
                // encryptBySegment with 100 as the segment size, so a 150-character string takes
                // the segmented path.
                if (phoneToNetData.length() <= 100){
                    encryptedPhone = CryptoUtil.encrypt(phoneToNetData);
                }else{
                    encryptedPhone = CryptoUtil.encryptBySegment(phoneToNetData,100);
                }
                // The Rx call is registered through addSubscription. observeOn moves both
                // callbacks to the main thread so they can touch views.
                addSubscription(
                        OkGo.post("https://api.example/client/user/send?app_key=YOUR_APP_KEY&company=1")
                                .params("data",encryptedPhone)
                                .getCall(StringConvert.create(),RxAdapter.<String>create())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {

                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<String>(){
                                    @Override
                                    public void call(String s) {
                                        handleResult(s);
                                    }
                                    public void handleResult(String result){
                                        // The button is re-enabled before parsing, so a malformed
                                        // reply still leaves it clickable.
                                        mGetPhoneAuthCode.setClickable(true);
                                        try {
                                            // The body is parsed as a JSON array and decrypted
                                            // into a JSON object string. Any parse or decryption
                                            // failure is only printed and no message is shown.
                                            String resultData = CryptoUtil.decrypt(new JSONArray(result));
                                            JSONObject root_json = new JSONObject(resultData);
                                            JSONObject result_json = root_json.getJSONObject("result");
                                            JSONObject status_json = result_json.getJSONObject("status");
                                            String msg = status_json.getString("msg");
                                            // Only a "succ" reply starts the countdown. Any other
                                            // msg shows the failure text and keeps the current
                                            // label, so the user can tap again.
                                            if (msg.equals("succ")){
                                                showMessage(getResources().getString(R.string.get_code_success));
                                                startCountdown();
                                            }else{
                                                showMessage(getResources().getString(R.string.get_code_failure));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Action1<Throwable>(){
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleError(throwable);
                                    }
                                    public void handleError(Throwable error){
                                        // On a network error the button is re-enabled, with no
                                        // message and no countdown.
                                        mGetPhoneAuthCode.setClickable(true);
                                        error.printStackTrace();
                                    }
                                }));
            }else if(mGetPhoneAuthCode.getText().toString().equals("号码已注册")){
                showMessage(getResources().getString(R.string.exist_phone));
            } else{
                showMessage("还有" + seconds + "秒可以重新获取验证码");
            }
        }else{
            showMessage(getResources().getString(R.string.error_phone));
        }
    }

    /**
     * Checks the phone, then the code, then both passwords, then whether they match, and shows
     * only the first failing check's message. Values are tested after trimming, so a field holding
     * only spaces counts as empty; an empty code with empty passwords reports just the code.
     */
    @OnClick(R.id.tv_submit)
    public void onSubmit(){
        phone = mEdtPhoneNumber.getText().toString().trim();
        authCode = mEdtPhoneAuthCode.getText().toString().trim();
        password = mEdtPhonePwd.getText().toString().trim();
        confirmPassword = mEdtConfigPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showMessage(getResources().getString(R.string.phone_can_not_null));
        }else if (TextUtils.isEmpty(authCode)){
            showMessage(getResources().getString(R.string.code_can_not_null));
        }else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)){
            showMessage( getResources().getString(R.string.pwd_can_not_null));
        }else{
            if(!password.equals(confirmPassword)){
                showMessage(getResources().getString(R.string.twice_pwd_not_same));
            }else {
                // The channel loaded in initView is sent together with the phone, code and new
                // password. The same 100-character rule picks single or segmented encryption.
                String loginToNetData = ParamBuilder.buildResetPasswordParams(phone,authCode,password,channel);
                if (loginToNetData.length() <= 100){
                    verifyPayload = CryptoUtil.encrypt(loginToNetData);
                }else{
                    verifyPayload = CryptoUtil.encryptBySegment(loginToNetData,100);
                }
                addSubscription(
                        OkGo.post("https://api.example/client/user/verify?app_key=YOUR_APP_KEY&company=1")
                                .params("data",verifyPayload)
                                .getCall(StringConvert.create(),RxAdapter.<String>create())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {

                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<String>(){
                                    @Override
                                    public void call(String s) {
                                        handleResult(s);
                                    }
                                    public void handleResult(String result){
                                        try {
                                            String resultData = CryptoUtil.decrypt(new JSONArray(result));
                                            JSONObject root_json = new JSONObject(resultData);
                                            JSONObject result_json = root_json.getJSONObject("result");
                                            JSONObject status_json = result_json.getJSONObject("status");
                                            String msg = status_json.getString("msg");
                                            // On "succ" the screen opens Ac_class_main and
                                            // finishes itself. Any other msg leaves the form as it
                                            // is and shows the failure message.
                                            if (msg.equals("succ")){
                                                showMessage(getResources().getString(R.string.pwd_update_success));
                                                Intent userIntent = new Intent(context,Ac_class_main.class);
                                                startActivity(userIntent);
                                                finish();
                                            }else{
                                                showMessage(getResources().getString(R.string.pwd_update_fildure));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Action1<Throwable>(){
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleError(throwable);
                                    }
                                    // There is no button state to restore for this request, so
                                    // errors are only printed.
                                    public void handleError(Throwable error){
                                        error.printStackTrace();
                                    }
                                }));
            }//两次输入的密码是一致的
        }//两次输入的密码不为null
    }
    /**
     * A single timer serves every countdown, and its own thread runs the TimerTask ticks, which is
     * why views are updated only through handler.
     */
    Timer timer = new Timer();
    /**
     * The activity is built on the main thread, so this handler handles its messages there. Each
     * what==1 message shows the remaining seconds. Once seconds drops below zero, the task is
     * cancelled, the label becomes the retry text and seconds returns to 60. Starting from 60, the
     * 61st tick brings seconds to -1, and its "还有-1秒" text is replaced at once by the retry text.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mGetPhoneAuthCode.setText("还有"+seconds+"秒");
                    if (seconds < 0){
                        if (task != null){
                            task.cancel();
                        }
                        mGetPhoneAuthCode.setText("重新获取");
                        seconds = 60;
                    }
                    break;
            }
        }
    };
    private TimerTask task;
    /**
     * Any running task is cancelled first so only one task decrements seconds. The new task's
     * first tick comes after one second.
     */
    private void startCountdown(){
        if (task != null){
            task.cancel();
        }
        seconds = 60;
        task = new TimerTask() {
            public void run() {
                seconds--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task,1000, 1000); // 1s后启动任务，每1s执行一次
    }
    @OnClick(R.id.img_book_back)
    public void onImgBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onStart and cancels the timer, so no further
        // ticks are scheduled.
        unregisterReceiver(smsReceiver);
        timer.cancel();
        releaseResources();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //监听验证码短信
        smsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
        smsReceiver.setOnSmsListener(new SmsReceiver.OnSmsListener() {
            @Override
            public void onSmsReceived(String s) {

                String authCode = PhoneUtils.extractAuthCode(s);
                mEdtPhoneAuthCode.setText(authCode);
            }
        });
    }

}
