/*
 * Screen where the user enters a phone number and an SMS code, requests the code, binds the number
 * and then opens a reward envelope. Clicks go to BindPhoneNumberPresenter, whose results come back
 * through onBindSuccess, onBindFailed and showContent. A successful bind saves the phone in
 * UserLogin, posts a sticky login event, shows an EnvelopeDialog and starts the recruit request.
 * Opening the envelope asks NewbiePackagePresenter for the reward, and showNewbiePackage then
 * fills the dialog and closes the screen on timers. Back and up navigation can reopen the screen
 * named in the "className" extra, passing the "parameter" map back to it.
 */
package com.selnovik.xuetang.bindPhoneNumber;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.taskhall.NewbiePackageContract;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.UserCenterComponentImpl;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.selnovik.xuetang.welfarecenter.WelfareCenterPresenter;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BindPhoneNumberActivity extends BaseActivity implements BindPhoneNumberContract.BindPhoneNumberView, NewbiePackageContract.NewbiePackageView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.edt_phoneNumber)
    EditText mEdtPhoneNumber;

    @Bind(R.id.edt_verification_code)
    EditText editCode;

    @Bind(R.id.tv_get_verification_code)
    TextView mCode;

    @Bind(R.id.btn_bind)// 绑定
    BaseButton mBtnBind;

    @Inject
    BindPhoneNumberPresenter presenter;
    @Inject
    WelfareCenterPresenter welfareCenter;
    @Inject
    NewbiePackagePresenter taskPresenter;

    /**
     * Fully qualified class name from the "className" extra. Back and up navigation reopen it
     * unless it is empty or names this screen.
     */
    private String callerClassName;
    /**
     * Map from the "parameter" extra, handed unchanged to the reopened caller; it is null when the
     * extra is absent.
     */
    private Map<String, Object> parameters;
    /**
     * Envelope created in onBindSuccess. showNewbiePackage, showRewardDialog and finishWithReward
     * all use it, so they depend on a successful bind having run first.
     */
    private EnvelopeDialog dialog;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even when injection never assigned the presenters.
        if (presenter != null) {
            presenter.detachView();
        }
        if (taskPresenter != null) {
            taskPresenter.detachView();
        }
    }


    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Two components inject into this one instance, and attachViews needs both presenter and
        // taskPresenter to be assigned by then.
        DaggerBindPhoneNumberComponent.builder().appComponent(appComponent).build().injectActivity(this);
        UserCenterComponentImpl.builder().setAppComponent(appComponent).build().injectBindPhoneNumber(this);
    }

    @Override
    protected void attachViews() {
        presenter.attachView(this);
        taskPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        initToolbar(toolbar, true, getResources().getString(R.string.bind_phone_number));
        callerClassName = getIntent().getStringExtra("className");
        parameters = (Map<String, Object>) getIntent().getSerializableExtra("parameter");
        mBtnBind.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        mBtnBind.setEnable(false);
        mBtnBind.setText(getString(R.string.app_login_bind_phone));
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bind is enabled only when the phone has at least 11 characters and the trimmed
                // code has at least 6. For example, an 11-digit number with a 5-digit code leaves
                // the button disabled. The code watcher below applies the same test from the code
                // field's side.
                if (s.toString().length() > 10 && editCode.getText().toString().trim().length() > 5) {
                    mBtnBind.setEnable(true);
                } else {
                    mBtnBind.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 5 && mEdtPhoneNumber.getText().toString().trim().length() > 10) {
                    mBtnBind.setEnable(true);
                } else {
                    mBtnBind.setEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every presenter onError path calls this, including the bind and recruit requests. So a
     * failed bind also ends the loading state, clears the code and shows the verification-code
     * failure message, and a second dialog follows when no network is available.
     */
    @Override
    public void showContent() {
        mBtnBind.setLoading(false);
        editCode.setText("");
        new MessageDialog(this).setMessage(getString(R.string.get_verification_code_fail)).show();
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onBindFailed(BaseBean apiResponse) {
        // Status 200 shows nothing; any other status shows the server message.
        if (200 != apiResponse.status) {
            new MessageDialog(this).setMessage(apiResponse.message).show();
        }
    }

    @Override
    public void onBindSuccess(BindPhoneNumber apiResponse) {
        mBtnBind.setLoading(false);
        if (200 == apiResponse.status) {
            UserLogin userLogin = UserLogin.getUserLogin();
            userLogin.setPhone(mEdtPhoneNumber.getText().toString().trim());
            userLogin.saveUserLogin(userLogin);
            // Posted sticky so subscribers that register later still receive the login state.
            EventBus.getDefault().postSticky(UserState.LOGIN);
            dialog = new EnvelopeDialog(this);
            // The reward request starts only when the user opens the envelope, and it uses the
            // taskType from this bind response. The recruit request below starts at once, whatever
            // the user does with the dialog.
            dialog.setOpenListener(() -> submitTaskType(apiResponse)).show();
            // 接受第三方拉新任务
            presenter.acceptThirdRecruit(UserLogin.getUserLogin().getUserId());
        } else {
            new MessageDialog(this).setMessage(apiResponse.message).show();
        }
    }

    private void submitTaskType(BindPhoneNumber bean) {
        // 领取红包接口
        taskPresenter.loadNewbiePackage(UserLogin.getUserLogin().getUserId(), bean.taskType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen first. If a caller class is known and is not this one, it is
        // reopened with the saved parameters, and CLEAR_TOP plus SINGLE_TOP bring an existing
        // instance forward instead of stacking a new one; the key is then consumed. A class name
        // that cannot be loaded is only printed, and the key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            try {
                if (!TextUtils.isEmpty(callerClassName) && !"com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity".equals(callerClassName)) {
                    Class<?> clz = Class.forName(callerClassName);
                    Intent intent = new Intent(this, clz);
                    intent.putExtra("parameter", (Serializable) parameters);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Mirrors onKeyDown for the toolbar up arrow, except that the result always comes from
        // super, even after the caller is reopened.
        if (item.getItemId() == android.R.id.home) {
            finish();
            try {
                if (!TextUtils.isEmpty(callerClassName) && !"com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity".equals(callerClassName)) {
                    Class<?> clz = Class.forName(callerClassName);
                    Intent intent = new Intent(this, clz);
                    intent.putExtra("parameter", (Serializable) parameters);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 绑定手机号码
     */
    @OnClick(R.id.btn_bind)
    public void clickBind() {
        // Loading is cleared again in onBindSuccess, or in showContent when the request errors.
        mBtnBind.setLoading(true);
        presenter.bindPhone(UserLogin.getUserLogin().getUserId(), mEdtPhoneNumber
                .getText().toString().trim(), editCode.getText().toString().trim());
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_verification_code)
    public void clickGetVerificationCode() {
        // A code is requested only for a non-empty number that PhoneUtils accepts; otherwise a
        // dialog explains the problem and nothing is sent.
        if (TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.phone_can_not_null).show();
            return;
        } else if (!PhoneUtils.getInstance().isPhoneNumber(mEdtPhoneNumber.getText().toString().trim())) {
            new MessageDialog(this).setMessage(R.string.illegal_phoneNum).show();
            return;
        }
        // The countdown on mCode runs for 60000 ms in 1000 ms ticks, that is 60 ticks, and starts
        // before the request is sent, whatever the outcome.
        VerificationCodeTimer timer = new VerificationCodeTimer(this, 60000L, 1000L);
        timer.setTextView(mCode);
        timer.start();
        presenter.sendVerificationCode(mEdtPhoneNumber
                .getText().toString().trim());
    }

    @Override
    public void showNewbiePackage(NewbiePackage bean) {
        // Two timed steps on the main thread: after 1 s the envelope shows the reward, and after 3
        // s the dialog closes and the screen finishes. Both are kept in rxBus.
        if (bean.status == 200) {
            // 开启领取红包对话框
            Subscription mSubscription1 = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long l) -> scheduleRewardDialog(bean, l));
            rxBus.add(mSubscription1);
            Subscription mSubscription2 = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::scheduleFinish);
            rxBus.add(mSubscription2);
        } else {
            // A non-200 reward response closes the envelope opened in onBindSuccess and shows the
            // server message.
            dialog.dismiss();
            new MessageDialog(this).setMessage(bean.message).show();
        }
    }

    private void scheduleRewardDialog(NewbiePackage bean, Long l) {
        // The timer already delivers on the main thread, so runOnUiThread runs the update at once;
        // the emitted value l is ignored.
        runOnUiThread(() -> showRewardDialog(bean));
    }

    private void showRewardDialog(NewbiePackage bean) {
        // taskName, num and name go to the matching setters before showEnvelopeDefault switches
        // the open envelope's display.
        dialog.setEnvelopeType(bean.taskName)
                .setContent(bean.num)
                .setEnvelopeNumType(bean.name)
                .showEnvelopeDefault();// 显示拆红包默认界面
    }

    private void scheduleFinish(Long l) {
        // 发布事件
        runOnUiThread(this::finishWithReward);
    }

    final void finishWithReward() {
        // The dialog is dismissed before finish so its window does not outlive the activity. The
        // empty NewbiePackage is posted sticky so other screens can react after this one is gone.
        dialog.dismiss();
        finish();
        EventBus.getDefault().postSticky(new NewbiePackage());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }
}
