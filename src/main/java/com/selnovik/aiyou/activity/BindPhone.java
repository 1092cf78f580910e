/*
 * Lets a logged-in user attach a phone number using an SMS verification code and a password.
 * Typing a phone number triggers a server check of whether that number is already registered,
 * which enables or disables the get-code button. Tapping get-code sends a code request, and on
 * success starts a 60-second countdown. A Timer thread drives the countdown and posts ticks to a
 * main-thread Handler that rewrites the button text. The button text doubles as state: onClick
 * compares it against string resources to decide whether a new request is allowed. Tapping bind
 * validates the inputs, posts the encrypted bind request, publishes a BindEvent on success and
 * closes the activity.
 */
package com.selnovik.aiyou.activity;

import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.bean.Base;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.event.BindEvent;
import com.selnovik.aiyou.forum.sms.SmsReceiver;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.aiyou.util.PhoneUtils;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.aiyou.view.TogglePasswordVisibilityEditText;
import com.selnovik.xuetang.R;
import com.selnovik.aiyou.util.PasswordUtils;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class BindPhone extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_phone)
    EditText edtPhone;
    @Bind(R.id.tv_bind)
    TextView tv_bind;
    @Bind(R.id.edt_bind_auth_code)
    EditText edtBindAuthCode;
    @Bind(R.id.tv_get_bind_auth_code)
    TextView getBindAuthCode;
    @Bind(R.id.tv_message_line)
    TextView messageLine;
    @Bind(R.id.edt_bind_pwd)
    TogglePasswordVisibilityEditText edtBindPwd;
    @Bind(R.id.activity_bind_phone)
    LinearLayout activity_bind_phone;

    /**
     * Holds the countdown task scheduled on timer. It is kept so that a new countdown, or the tick
     * that passes below zero, can cancel the running one.
     */
    private TimerTask countdownTask;
    private String phone;
    private SmsReceiver smsReceiver;
    /**
     * Read from SharedPreferences in initView and sent with the bind request; defaults to an empty
     * string when no "user_id" is stored.
     */
    private String userId;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        userId = SpUtil.getString(AppContext.getContext(), "user_id", "");
        // A tap on the root layout, outside the input fields, hides the soft keyboard for that
        // window.
        activity_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // The line under the code field turns dark while the field has focus and grey when it
        // loses focus.
        edtBindAuthCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    messageLine.setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    messageLine.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edtPhone.getSelectionStart();
                selectionEnd = edtPhone.getSelectionEnd();
                // beforeText is the sequence captured in beforeTextChanged. When its length is 11,
                // the registration check runs; for any other length, the get-code button is greyed
                // and reset to the get-code label.
                if (beforeText.length() == 11) {
                    checkPhoneRegistered();
                } else {
                    getBindAuthCode.setBackgroundColor(Color.parseColor("#dfdfdf"));
                    getBindAuthCode.setText(getResources().getString(R.string.getCode));
                }
            }
        });

    }

    /**
     * Written by the Timer thread in each tick and read on the main thread by handler and by
     * onClick's wait message.
     */
    private int countdownSeconds = 60;
    /**
     * One Timer serves every countdown, and onDestroy cancels it.
     */
    Timer timer = new Timer();

    /**
     * Receives the tick messages from countdownTask on the main thread, where the button text can
     * be changed.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The text shows the value just decremented by the tick. For example, the
                    // first tick after startCountdown shows 59.
                    getBindAuthCode.setText("还有" + countdownSeconds + "秒");
                    // Counting from 60, the 61st tick brings the value to -1. That tick cancels
                    // the task, sets the retry label and resets the count to 60, so onClick's
                    // label check allows a new request.
                    if (countdownSeconds < 0) {
                        if (countdownTask != null) {
                            countdownTask.cancel();
                        }
                        getBindAuthCode.setText("重新获取");
                        countdownSeconds = 60;
                    }
                    break;
            }
        }
    };

    /**
     * The first tick comes after 1000 ms and then every 1000 ms on the shared Timer thread. A new
     * task cancels the one it replaces and starts the count again from 60.
     */
    private void startCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownSeconds = 60;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(countdownTask, 1000, 1000);
    }

    private void checkPhoneRegistered() {
        // A separate Handler from the field handler. Its message 1 means the number is not
        // registered and enables the button; message 2 means it is registered and disables the
        // button.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        getBindAuthCode.setClickable(true);
                        getBindAuthCode.setBackgroundColor(Color.parseColor("#51D1C4"));
                        getBindAuthCode.setText(getResources().getString(R.string.getCode));
                        break;
                    case 2:
                        getBindAuthCode.setClickable(false);
                        getBindAuthCode.setText(getResources().getString(R.string.phoneExist));
                        showToast(getResources().getString(R.string.phoneExistPleaseLogin));
                        getBindAuthCode.setClickable(false);
                        break;
                }
            }
        };
        // The trimmed phone number is built into the request parameters, encrypted, and sent as
        // the single "data" field. The reply arrives as a String on the main thread.
        addSubscription(OkGo.post("https://api.example/client/user/userExist?app_key=YOUR_APP_KEY&company=1")
                .params("data", CryptoUtil.encrypt(ParamBuilder.buildPhoneParams(edtPhone.getText().toString().trim())))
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
                        // Here isSuccess returning true means the server found the number, so the
                        // button is locked with the phone-exists label.
                        if (BindPhone.this.isSuccess(s)) {
                            handler.sendEmptyMessage(2);
                            Logger.d("获取手机号码是否已经验证状态:已经注册");
                        } else {
                            handler.sendEmptyMessage(1);
                            Logger.d("获取手机号码是否已经验证状态:未注册");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error is only printed, and the button keeps its
                        // previous state.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        smsReceiver = new SmsReceiver();
        // The receiver listens for this action with the highest priority an IntentFilter accepts.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.INSERT");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
        smsReceiver.setOnSmsListener(new SmsReceiver.OnSmsListener() {
            @Override
            public void onSmsReceived(String str) {
                // PhoneUtils pulls the code out of the message body, and the result is written
                // into the get-code view's text.
                String code = PhoneUtils.extractCode(str);
                getBindAuthCode.setText(code);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onStart registered.
        unregisterReceiver(smsReceiver);
        // Cancelling the Timer discards every scheduled task, so no tick reaches handler after the
        // activity is gone.
        timer.cancel();
        clearSubscriptions();
    }

    @OnClick(R.id.tv_bind)
    public void onBindPhone() {
        phone = edtPhone.getText().toString().trim();
        String code = edtBindAuthCode.getText().toString().trim();
        // The password is encrypted before the emptiness check, so the check sees
        // PasswordUtils' output, not the raw input.
        String pwd = PasswordUtils.encode(edtBindPwd.getText().toString().trim());
        // Checks run in order, phone, then code, then password, and only the first empty one is
        // reported.
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.phone_can_not_null));
        } else if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.code_can_not_null));
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.pwd_can_not_null));
        } else if (PhoneUtils.isNumeric(phone) && phone.length() != 11) {
            return;
        } else {
            // The phone, code, encoded password and userId are combined, encrypted, and sent as
            // "data".
            addSubscription(OkGo.post("https://api.example/client/user/bindCellphone?app_key=YOUR_APP_KEY&company=1").params("data", CryptoUtil.encrypt(ParamBuilder.buildBindParams(phone, code, pwd, userId)))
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
                            // The status code is read before isSuccess so that the failure
                            // branches below can pick a message. Each of the three listed codes
                            // gets its own toast, and any other failure code shows nothing.
                            int code = gson.fromJson(s, Base.class).getResult().getStatus().getCode();
                            if (isSuccess(s)) {
                                showToast(getResources().getString(R.string.bind_success));
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setStatus("succ");
                                // Other screens subscribed to BindEvent on the default EventBus
                                // receive status "succ" before this activity finishes.
                                EventBus.getDefault().post(bindEvent);
                                finish();
                            } else if (code == 11115) {
                                showToast(getResources().getString(R.string.error_phone));
                            } else if (code == 11114) {
                                showToast(getResources().getString(R.string.exist_phone));
                            } else if (code == 11064) {
                                showToast(getResources().getString(R.string.code_not_match));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }));
        }
    }

    @OnClick(R.id.iv_back)
    public void onImgBack() {
        finish();
    }

    @OnClick(R.id.tv_get_bind_auth_code)
    public void onClick() {
        // The number must pass PhoneUtils.isValidPhone before anything else is checked.
        if (!PhoneUtils.isValidPhone(edtPhone.getText().toString().trim())) {
            showToast(getResources().getString(R.string.not_right_phone));
        } else if (getBindAuthCode.getText().toString().trim().equals(getResources().getString(R.string.getCode)) ||
                getBindAuthCode.getText().toString().trim().equals(getResources().getString(R.string.reacquired))) {
            // Blocks repeat taps while a request is pending. Only the outcome of the send request
            // makes the button clickable again.
            getBindAuthCode.setClickable(false);
            // A new send request is allowed only while the button shows the get-code or re-acquire
            // label, that is, when no countdown is running.
            addSubscription(OkGo.post("https://api.example/client/user/send?app_key=YOUR_APP_KEY&company=1")
                    .params("data", CryptoUtil.encrypt(ParamBuilder.buildSendCodeParams(edtPhone.getText().toString().trim())))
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
                            // The button becomes clickable again on every reply, whether or not
                            // the server sent a code.
                            getBindAuthCode.setClickable(true);
                            if (isCodeSent(s)) {
                                showToast(getResources().getString(R.string.get_code_success));
                                // The countdown starts only after the server confirms the code was
                                // sent, so a failed send leaves the label unchanged and a retry is
                                // possible right away.
                                startCountdown();
                            } else {
                                showToast(getResources().getString(R.string.get_code_failure));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            getBindAuthCode.setClickable(true);
                            showToast(getResources().getString(R.string.get_code_failure));
                            throwable.printStackTrace();
                        }
                    }));
        } else if (getBindAuthCode.getText().toString().trim().equals(getResources().getString(R.string.phoneExist))) {
            showToast(getResources().getString(R.string.exist_phone));
        } else {
            // Any other label means a countdown is in progress. For example, tapping 20 ticks
            // after the start shows 40 seconds left.
            showToast("还有" + countdownSeconds + "秒可以重新获取验证码");
        }
    }
}
