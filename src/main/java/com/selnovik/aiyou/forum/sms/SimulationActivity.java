/*
 * Runs a phone-number registration screen. When the number field reaches 11 characters, the screen
 * asks the server whether the number exists. Tapping the code button requests an SMS code and
 * starts a 60-second countdown, and submit posts the number, code, password and stored channel for
 * verification. Each request body is a ParamBuilder string run through CryptoUtil and sent as one
 * "data" form field, and each response is judged by result.status.msg. The code button's label
 * also serves as state: reqAuthCode sends only while the label shows the get-code or retry text,
 * and both the existence check and the countdown rewrite that label.
 */
package com.selnovik.aiyou.forum.sms;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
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
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.activity.UserAgreement;
import com.selnovik.aiyou.activity.UserLoginActivity;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.Constants;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class SimulationActivity extends BaseActivity {

    private LinearLayout llRegister;
    private Context context;
    private EditText edtAuthCode, edtPhoneNumber;
    private TogglePasswordVisibilityEditText edtPassword;
    private TextView getPhoneAuthCode;
    private TextView messageLine;
    private SmsReceiver receiver;
    private String phone, authCode, password;
    /**
     * Latest encrypted bodies for the send-code, verify and user-exist calls. Each one is
     * overwritten on every call and is only read to fill that call's "data" field.
     */
    private String sendReqData, mmReqData, checkReqData;
    /**
     * Seconds left in the resend countdown. The timer thread decrements it, the countdown handler
     * displays it, and it is set back to 60 when a countdown starts or ends. reqAuthCode also
     * quotes it in its wait toast.
     */
    private int flag = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation;
    }

    @Override
    protected void initData() {
        // Set before initViews because the listeners and toasts created there read context.
        context = this;
        initViews();
    }

    private void initViews() {
        llRegister = (LinearLayout) findViewById(R.id.activity_simulation);
        // Tapping the empty background hides the soft keyboard, using the tapped view's window
        // token.
        llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        edtAuthCode = (EditText) findViewById(R.id.edt_phone_auth_code);
        edtPassword = (TogglePasswordVisibilityEditText) findViewById(R.id.edt_phone_mm);
        edtPhoneNumber = (EditText) findViewById(R.id.edt_phoneNumber);
        getPhoneAuthCode = (TextView) findViewById(R.id.tv_getPhone_auth_code);
        messageLine = (TextView) findViewById(R.id.tv_message_line);
        // Changes the underline colour while the code field has focus, giving a darker line when
        // focused and a lighter one otherwise.
        edtAuthCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    messageLine.setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    messageLine.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });

        // After each edit, runs the existence check if the text is exactly 11 characters. Any
        // other length greys the code button and restores its get-code label, which lets
        // reqAuthCode send again. Replacing one digit passes through 10 characters and back to 11,
        // so the check runs again for the new number.
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the latest text so afterTextChanged can test its length.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edtPhoneNumber.getSelectionStart();
                editEnd = edtPhoneNumber.getSelectionEnd();
                if (temp.length() == 11) {
                    checkPhoneRegistered();
                } else {
                    getPhoneAuthCode.setBackgroundColor(Color.parseColor("#dfdfdf"));
                    getPhoneAuthCode.setText("获取验证码");
                }
            }
        });

    }

    //检测手机号是否注册
    private void checkPhoneRegistered(){
        // This local handler hides the activity's countdown handler field of the same name, so
        // messages sent from this method never reach the countdown. Message 1 enables and
        // highlights the button with the get-code label. Message 2 disables it, labels it as
        // already registered and shows a toast that points the user to login.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        getPhoneAuthCode.setClickable(true);
                        getPhoneAuthCode.setBackgroundColor(Color.parseColor("#51D1C4"));
                        getPhoneAuthCode.setText("获取验证码");
                        break;
                    case 2:
                        getPhoneAuthCode.setText("号码已注册");
                        NewsPaperActivity.showToast(context,"号码已经注册，请直接登录");
                        getPhoneAuthCode.setClickable(false);
                        break;
                    default:
                        break;
                }
            }
        };

        // Requests use the same size split everywhere: a parameter string longer than 100
        // characters goes to encryptByBlocks with 100, and anything shorter goes to encrypt.
        final String checkReqParams = ParamBuilder.buildUserExistParams(edtPhoneNumber.getText().toString().trim());
        Logger.d("https://api.reader.example/client/user/userExist?app_key=YOUR_APP_KEY&company=1");
        Logger.d(checkReqParams);
        if (checkReqParams.length() > 100) {
            checkReqData =  CryptoUtil.encryptByBlocks(checkReqParams, 100);
            Logger.d(checkReqData);
        }else {
            checkReqData = CryptoUtil.encrypt(checkReqParams);
            Logger.d(checkReqData);
        }
        HttpUtils httpClient = new HttpUtils();
        RequestParams httpParams = new RequestParams();
        httpParams.addBodyParameter("data", checkReqData);
        httpClient.send(HttpRequest.HttpMethod.POST, "https://api.reader.example/client/user/userExist?app_key=YOUR_APP_KEY&company=1", httpParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                Log.e("glk", result);
                Logger.d(result);
                try {
                    // This response is parsed as plain JSON, unlike the other two calls, which
                    // decrypt theirs. A status msg of "succ" means the number already exists. Any
                    // other msg makes the code button available. A parse error only prints the
                    // stack trace, so the button keeps its current state.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("status");
                    String code = jsonObject2.getString("msg");
                    if (code.equals("succ")) {//号码已注册
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Only network access and a non-empty code are checked here. Every other outcome comes
        // back from the server as one of the status codes handled in the callback below.
        if (!Util.is_Intent(context)) {
            NewsPaperActivity.showToast(context, "网络连接有误，请检查您的网络连接");
            return;
        }
        if (TextUtils.isEmpty(edtAuthCode.getText().toString())) {
            NewsPaperActivity.showToast(context, "请确认您已经填写验证码！");
            return;
        }
        phone = edtPhoneNumber.getText().toString().trim();
        authCode = edtAuthCode.getText().toString().trim();
        password = edtPassword.getText().toString().trim();
        // Channel is read from shared preferences and defaults to an empty string if none was
        // stored.
        String channel = SpUtil.getString(AppContext.getContext(),"channel","");
        final String verifyReqParams = ParamBuilder.buildVerifyParams(phone, authCode, password,channel);
        String verifyUrl = "https://api.reader.example/client/user/verify?app_key=YOUR_APP_KEY&company=1";
        Log.e("glk", verifyUrl);
        if (verifyReqParams.length() > 100) {
            mmReqData =  CryptoUtil.encryptByBlocks(verifyReqParams, 100);
            Logger.d(mmReqData);
        } else {
            mmReqData = CryptoUtil.encrypt(verifyReqParams);
            Logger.d(mmReqData);
        }

        HttpUtils httpClient = new HttpUtils();
        RequestParams httpParams = new RequestParams();
        httpParams.addBodyParameter("data", mmReqData);
        httpClient.send(HttpRequest.HttpMethod.POST, "https://api.reader.example/client/user/verify?app_key=YOUR_APP_KEY&company=1", httpParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;
                Logger.d(result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The verify reply is a JSON array given to CryptoUtil.decrypt. The
                        // decrypted text has the same result.status.msg shape as the other
                        // replies. An empty body skips all handling.
                        JSONArray resultarr = new JSONArray(result);
                        String r = CryptoUtil.decrypt(resultarr);
                        Logger.d(r);
                        JSONObject jsonObject = new JSONObject(r);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("status");
                        String code = jsonObject2.getString("msg");
                        // The "nouser" and "nouserInfo" codes call
                        // Ac_class_main.collectDeviceInfo. The other codes show a toast, and
                        // "succ" also leaves the screen.
                        if (code.equals("nouser")) {
                            Ac_class_main.collectDeviceInfo();
                        } else if (code.equals("nophone")) {
                            NewsPaperActivity.showToast(context, "手机号码错误，请确认手机号后重新提交！");
                        } else if (code.equals("succ")) {
                            NewsPaperActivity.showToast(context, "注册成功！");
                            // The "rj" preference defaults to 1 and is set to 2 right after the
                            // first report. The channel registration count is therefore sent only
                            // once while that preference holds 2, and a second successful
                            // registration skips it.
                            if (SpUtil.getInt(context,"rj",1) == 1){
                                reportChannelCount();
                                SpUtil.putInt(context,"rj",2);
                            }
                            // Opens the login screen and finishes this one, so Back does not
                            // return to the registration form.
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (code.equals("nocode")) {
                            NewsPaperActivity.showToast(context, "请确认验证码是否填写！");
                        } else if (code.equals("codeerror")) {
                            NewsPaperActivity.showToast(context, "验证码错误，请检查后提交！");
                        } else if (code.equals("nouserInfo")) {
                            NewsPaperActivity.showToast(context, "网络有误，请重新提交");
                                Ac_class_main.collectDeviceInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });

    }

    /**
     * Handles clicks by view id. Back closes the screen with a slide animation, the code button
     * disables itself before requesting a code, next submits the form, and the agreement link
     * opens the agreement screen with a "user_desc" title extra.
     */
    public void clickButton(View v) {
        switch (v.getId()) {
            case R.id.img_book_back:
                finish();
                 overridePendingTransition(android.R.anim.slide_in_left,R.anim.base_slide_right_out);
                break;
            case R.id.tv_getPhone_auth_code:
                // Turned off so a second tap cannot start another request while one is in flight.
                // The send request's success and failure callbacks turn it back on.
                getPhoneAuthCode.setClickable(false);
                reqAuthCode();
                break;
            case R.id.tv_phone_next:
                submitRegister();
                break;
            case R.id.tv_user_deal:
                Intent intent = new Intent(SimulationActivity.this, UserAgreement.class);
                intent.putExtra("user_desc", "用户协议");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 请求验证码
     */
    private void reqAuthCode() {
        // The number must first pass isMobileNO on the raw, untrimmed text. Only after that is the
        // network checked.
        if (!isMobileNO(edtPhoneNumber.getText().toString())) {
            Toast.makeText(getApplicationContext(),
                    "不支持您所输入的号码，请输入正确的手机号！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!Util.is_Intent(this)) {
            NewsPaperActivity.showToast(context, "网络连接有误，请检查您的网络连接");
            return;
        }

        // The label decides what happens. The get-code or retry text sends a request. The
        // already-registered text shows a toast. Any other text, meaning the countdown is running,
        // reports flag's remaining seconds.
        if (getPhoneAuthCode.getText().toString().equals("获取验证码") || getPhoneAuthCode.getText().toString().equals("重新获取")) {
            final String authCodeReqParams = ParamBuilder.buildSendCodeParams(edtPhoneNumber.getText().toString().trim());
            Logger.d("https://api.reader.example/client/user/send?app_key=YOUR_APP_KEY&company=1");
            Logger.d(authCodeReqParams);
            if (authCodeReqParams.length() > 100) {
                sendReqData = CryptoUtil.encryptByBlocks(authCodeReqParams, 100);
                Logger.d(sendReqData);
            }else {
                sendReqData = CryptoUtil.encrypt(authCodeReqParams);
                Logger.d(sendReqData);
            }
            HttpUtils httpClient = new HttpUtils();
            RequestParams httpParams = new RequestParams();
            httpParams.addBodyParameter("data", sendReqData);
            httpClient.send(HttpRequest.HttpMethod.POST, "https://api.reader.example/client/user/send?app_key=YOUR_APP_KEY&company=1", httpParams, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    String result = arg0.result;
                    // Clickability is restored as soon as any reply arrives, whatever its status.
                    getPhoneAuthCode.setClickable(true);
                    try {
                       JSONArray resultarr = new JSONArray(result);
                        String r = CryptoUtil.decrypt(resultarr);
                        Logger.d(r);
                        JSONObject jsonObject = new JSONObject(r);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("status");
                        String code = jsonObject2.getString("msg");
                        // Only "succ" starts the countdown. The "failure" and "nophone" codes just
                        // toast, so the label stays sendable and the user can try again at once.
                        if (code.equals("succ")) {
                            NewsPaperActivity.showToast(SimulationActivity.this, "获取验证码成功！");
                            startCountdown();
                        } else if (code.equals("nouser")) {
                            Ac_class_main.collectDeviceInfo();
                        } else if (code.equals("nophone")) {
                            NewsPaperActivity.showToast(SimulationActivity.this, "请求验证码错误，请确认手机号后重新获取！");
                        } else if (code.equals("failure")) {
                            NewsPaperActivity.showToast(SimulationActivity.this, "请求验证码失败，请重新获取！");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override

                public void onFailure(HttpException arg0, String arg1) {
                    // Restores clickability when the request fails, so the user can retry.
                    getPhoneAuthCode.setClickable(true);
                }
            });

        } else if (getPhoneAuthCode.getText().toString().equals("号码已注册")) {
            NewsPaperActivity.showToast(context, "该号码已验证，请输入其他手机号");
        } else {
            NewsPaperActivity.showToast(this, "还有" + flag + "秒可以重新获取验证码！");
        }
    }


    /**
     * One Timer thread shared by all countdowns on this screen. onDestroy cancels it, which
     * discards any scheduled task.
     */
    Timer timer = new Timer();
    private TimerTask task;
    /**
     * 发送验证码倒计时
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Each tick shows flag. Once flag goes below zero, the task is cancelled, the label
            // becomes the retry text and flag returns to 60. Trace: the ticks show 59 down to 0,
            // then the tick that reaches -1 replaces its text with retry about 61 seconds after
            // the start.
            switch (msg.what) {
                case 1:
                    getPhoneAuthCode.setText("还有" + flag + "秒");
                    if (flag < 0) {
                        if (task != null) {
                            task.cancel();
                        }
                        getPhoneAuthCode.setText("重新获取");
                        flag = 60;
                    }
                    break;
            }
        }
    };

    /**
     * Cancels any running task first so two tasks never decrement flag at the same time. The new
     * task first runs after one second and then once every second.
     */
    private void startCountdown() {
        if (task != null) {
            task.cancel();
        }
        flag = 60;
        task = new TimerTask() {
            @Override
            public void run() {
                // This code runs on the Timer's thread, so it posts message 1 to mHandler instead
                // of touching the view directly. mHandler was created with the activity, so it
                // handles the message on the thread that created the activity.
                flag--;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };

        timer.schedule(task, 1000, 1000);

    }

    @Override
    protected void onStart() {

        super.onStart();
        // Registers a fresh receiver for SMS_RECEIVED at the highest priority on each start. The
        // listener overwrites the code field with whatever extractSixDigitCode returns, including
        // an empty string when the message has no six-character run.
        receiver = new SmsReceiver();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
        receiver.setOnSmsListener(new SmsReceiver.OnSmsListener() {
            @Override
            public void onSmsReceived(String msg) {
                String authCode = extractSixDigitCode(msg);
                edtAuthCode.setText(authCode);
            }
        });

    }

    private boolean isMobileNO(String mobiles) {
        // Matches exactly 11 digits: a leading 1, then any 3x or one of the listed pairs (such as
        // 45, 70 or 88), then eight digits. For example, 13800000000 matches, but 12000000000
        // fails because no listed pair starts with 2. The ^ and $ anchors make find() act as a
        // whole-string match.
        String telRegex = "^[1]([3][0-9]{1}|45|47|50|51|52|53|55|56|57|58|59|88|89|70|77|78|80|81|82|83|84|76|85|86|87)[0-9]{8}$";
        Matcher matcher = Pattern.compile(telRegex).matcher(mobiles);
        return matcher.find();
    }

    public static String extractSixDigitCode(String msg) {
        // Scans runs of digits and dots and keeps the last run that is exactly six characters
        // long, or returns an empty string if there is none. For example, "code 123456, valid 10
        // min" yields 123456. Dots count toward the length.
        String regEx = "[0-9\\.]+";//过滤掉非数字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(msg);
        String code ="";
        while (m.find()) {
            if (m.group().length()==6){
                code = m.group();
            }

        }
        return code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart. Cancelling the timer stops any countdown task
        // that is still running.
        unregisterReceiver(receiver);
        timer.cancel();
    }

    /**
     * 注册后上报渠道统计
     */
    private void reportChannelCount(){
        // Sends a GET with the stored channel and Constants.deviceId as query values, tagged as a
        // register event. Both callbacks are empty, so the result affects nothing on this screen.
        HttpUtils httpClient = new HttpUtils();
        String channel = SpUtil.getString(context,"channel","");
        String url = "https://api.reader.example/client/util/countChannel?app_key=YOUR_APP_KEY&company=1&platform=61&channel_id=" + channel+"&type=register&device_id="+Constants.deviceId;
        Log.e("glk", url);
        httpClient.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

            }
        });

    }


}
