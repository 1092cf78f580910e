/*
 * Binds a phone number to the logged-in account in two steps. clickGetVerificationCode checks the
 * number, starts a 60-second countdown and asks the presenter to send a code; clickBind then sends
 * the user id, phone and code. The bind button is enabled only while both fields are long enough.
 * A successful bind saves the phone locally, opens a reward dialog whose open action requests a
 * package, and asks for fresh user info. onPackageResult then shows the reward, closes the dialog
 * and this screen, and posts an event.
 */
package com.selnovik.xuetang.login.component.activity.bindphone;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.selnovik.xuetang.login.component.R;
import com.selnovik.xuetang.login.component.activity.model.BindPhoneModel;
import com.selnovik.xuetang.login.component.activity.model.PackageModel;
import com.selnovik.xuetang.login.component.databinding.BindPhoneBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.BindModeHelper;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.view.dialog.RewardDialog;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BindPhoneNumberActivity extends BaseAppActivity implements BindPhoneContract.BindPhoneView {

    BindPhoneBinding binding;
    BindPhonePresenter presenter;

    /**
     * Caller-supplied parameters read from the "intentPamas" extra. They are handed back as the
     * "parameter" extra when the back key reopens the target.
     */
    private Map<String, Object> intentParams;
    /**
     * Activity class name read from the "intentTo" extra. If it is empty or equals "toBindPhone",
     * the back key returns to no specific screen.
     */
    private String intentTarget;
    /**
     * Created only on a successful bind. onPackageResult assumes it already exists.
     */
    private RewardDialog loadingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        BindModeHelper.getInstance().setBindMode(false);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_login_activity_bind_phone_number);
    }

    @Override
    protected void initPresenter() {
        presenter = new BindPhonePresenter(this);
        presenter.attachView(this);
        BindModeHelper.getInstance().setBindMode(true);
    }

    @Override
    protected void initView() {
        initToolbar(binding.toolbar, true, getResources().getString(R.string.bind_phone_number));
        intentTarget = getIntent().getStringExtra("intentTo");
        // The extra must hold a Map, or this unchecked cast throws ClassCastException. If the
        // extra is missing, the value is null.
        intentParams = (Map<String, Object>) getIntent().getSerializableExtra("intentPamas");
        binding.btnBind.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        // The button starts disabled; the two watchers below turn it on.
        binding.btnBind.setEnable(false);
        binding.btnBind.setText(getString(R.string.app_login_bind_phone));

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Enables the button only if the phone text is longer than 10 characters and the
                // trimmed code is longer than 5. For example, an 11-digit number with a 6-digit
                // code enables it, but a 5-digit code does not. The phone text is not trimmed
                // here.
                if (s.toString().length() > 10 && binding.etCode.getText().toString().trim().length() > 5) {
                    binding.btnBind.setEnable(true);
                } else {
                    binding.btnBind.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Repeats the phone watcher's check. Both watchers are needed because either field
                // may be the last one edited.
                if (s.toString().length() > 5 && binding.etPhone.getText().toString().trim().length() > 10) {
                    binding.btnBind.setEnable(true);
                } else {
                    binding.btnBind.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onRequestError() {
        // Ends the loading state so the user can retry. Clearing the code fires the code watcher,
        // which disables the button again.
        binding.btnBind.setLoading(false);
        binding.etCode.setText("");
        // This message appears for every failed request. When the device is offline, a second
        // no-network dialog is shown as well.
        new MessageDialog(this).setMessage(getString(R.string.get_verification_code_fail)).display();
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            // 没有网络时提示
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).display();
        }
    }

    @Override
    public void onSendCodeResult(BaseBean baseModel) {
        // A successful send gives no feedback here because the countdown is already running.
        if (200 != baseModel.status) {
            new MessageDialog(this).setMessage(baseModel.message).display();
        }
    }

    @Override
    public void onBindPhoneResult(BindPhoneModel bindPhoneModel) {
        binding.btnBind.setLoading(false);
        if (200 == bindPhoneModel.status) {
            UserLogin userLogin = UserLogin.getUserLogin();
            // Saves the phone as it reads in the field when the reply arrives, not when the
            // request was sent.
            userLogin.setPhone(binding.etPhone.getText().toString().trim());
            userLogin.saveUserLogin(userLogin);

            loadingDialog = new RewardDialog(this);
            // Opening the dialog requests the package, and the reply arrives in onPackageResult.
            loadingDialog.setOnOpenListener(() -> presenter.getPackage(UserLogin.getUserLogin().getUserId(), bindPhoneModel.taskType)
            ).showDialog();

            presenter.fetchUserInfo(UserLogin.getUserLogin().getUserId());
        } else {
            new MessageDialog(this).setMessage(bindPhoneModel.message).display();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes. Any other non-empty target names the activity class to return to;
        // it starts with CLEAR_TOP and SINGLE_TOP, carrying intentParams as "parameter".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (!TextUtils.isEmpty(intentTarget)
                    && !"toBindPhone".equals(intentTarget)) {
                Intent intent = new Intent().setClassName(this, intentTarget);
                intent.putExtra("parameter", (Serializable) intentParams);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow only closes the screen. Unlike the back key, it never reopens the
        // caller's target activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 完成
     *
     * @param view
     */
    public void clickBind(View view) {
        // The loading state stays on until onBindPhoneResult or onRequestError clears it.
        binding.btnBind.setLoading(true);
        presenter.bindPhone(UserLogin.getUserLogin().getUserId(), binding.etPhone.getText().toString().trim(),
                binding.etCode.getText().toString().trim());
    }

    /**
     * 获取验证码
     *
     * @param v
     */
    public void clickGetVerificationCode(View v) {
        // Both checks run before the timer starts, so an empty or invalid number never starts a
        // countdown.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
            new MessageDialog(this).setMessageRes(R.string.phone_can_not_null).display();
            return;
        }

        if (!PhoneUtils.getInstance().isMobileNumber(binding.etPhone.getText().toString().trim())) {
            new MessageDialog(this).setMessageRes(R.string.illegal_phoneNum).display();
            return;
        }

        // Runs for 60000 ms with 1000 ms ticks on tvGetCode, which gives 60 one-second steps. It
        // starts before the request, so it keeps running even if sending the code fails.
        VerificationCodeTimer timer = new VerificationCodeTimer(this, 60000, 1000);
        timer.bindView(binding.tvGetCode);
        timer.start();
        presenter.sendVerificationCode(binding.etPhone.getText().toString().trim());
    }

    @Override
    public void onPackageResult(PackageModel packageModel) {
        // After 1 s the reward details appear. At 3 s the dialog closes, this screen finishes and
        // an empty PackageModel is posted on the default EventBus.
        if (packageModel.status == 200) {
            //1s后执行
            Subscription tickSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> runOnUiThread(() -> {
                        loadingDialog.setTaskName(packageModel.taskName).setNum(packageModel.num)
                                .setName(packageModel.name).showReward();
                    }));
            rxManager.add(tickSubscription);
            //3s后执行
            Subscription tickSubscription2 = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> runOnUiThread(() -> {
                        loadingDialog.close();
                        finish();
                        EventBus.getDefault().post(new PackageModel());
                    }));
            rxManager.add(tickSubscription2);
        } else {
            // On failure the dialog closes at once and the server's message is shown, while the
            // screen stays open.
            loadingDialog.close();
            new MessageDialog(this).setMessage(packageModel.message).display();
        }
    }

    @Override
    public void onRequestComplete() {

    }

}
