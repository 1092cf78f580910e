/*
 * Shows the phone registration screen. The phone number, a target class name and extra parameters
 * arrive as intent extras, and an SMS code is requested as soon as the screen opens. The register
 * button becomes usable once a code is typed. Clicks go to RegisterPresenter, which reports back
 * on the main thread through the RegisterView callbacks. A successful login saves the user, stores
 * the sex setting, registers the push id, announces the login on EventBus, closes this screen and
 * may open the activity named by className.
 */
package com.selnovik.xuetang.register;

import android.content.Context;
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
import com.selnovik.xuetang.bookStore.BookStoreSwitchSex;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.JPushRegister;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;

/**
 * 手机注册界面
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

	private static final String LOG_TAG = LogUtils.getInstance().getTag(RegisterActivity.class);


	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.txt_phone)
	TextView mTxtPhone;
	@Bind(R.id.edt_verification_code)
	EditText mEdtVerificationCode;
	@Bind(R.id.tv_get_verification_code)
	TextView mTvGetVerificationCode;
	@Bind(R.id.tv_register)
	BaseButton tv_register;


	@Inject
	RegisterPresenter presenter;

	String phone;
	String className;
	Map<String, Object> parameter;


	/**
	 * Builds the register component on top of the app component and fills the presenter field.
	 * Without this, presenter stays null and initPresenter would throw.
	 */
	@Override
	protected void injectComponent(AppComponent appComponent) {
		RegisterComponentImpl.builder()
				.setBaseComponent(appComponent)
				.build().inject(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check keeps onDestroy from failing when the presenter was never injected.
		if (presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	protected void initPresenter() {
		presenter.attachView(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initView() {
		initToolbar(toolbar, true, getResources().getString(R.string.phone_register));
		// Any of these extras may be absent, leaving its field null. A null phone is caught in
		// clickGetVerificationCode, and a null or empty className skips the redirect after login.
		className = getIntent().getStringExtra("className");
		phone = getIntent().getStringExtra("phone");
		// Unchecked cast: the extra is taken as a Map, and after login it is passed unchanged to
		// the next activity.
		parameter = (Map<String, Object>) getIntent().getSerializableExtra("parameter");
		mTxtPhone.setText(phone);
		// The enabled look is configured first, then the button starts disabled until a long
		// enough code is typed.
		tv_register.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
		tv_register.setEnable(false);
		tv_register.setText(R.string.register);
		mEdtVerificationCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only codes of four or more characters enable the button: "123" keeps it disabled
				// and "1234" enables it. Deleting back to three characters disables it again.
				if (s.toString().length() > 3) {
					tv_register.setEnable(true);
				} else {
					tv_register.setEnable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Sends a code request on opening, so the user need not tap the send link first.
		clickGetVerificationCode();
	}

	/**
	 * 点击注册
	 */
	@OnClick(R.id.tv_register)
	public void clickRegister() {
		// Loading is cleared in onLoginSuccess or showContent.
		tv_register.setLoading(true);
		// The code is trimmed before it is sent, so leading and trailing spaces are not submitted.
		presenter.loginBySmsCode(phone, mEdtVerificationCode.getText().toString().trim());
		MobclickAgent.onEvent(this, "phonesignup");
	}

	/**
	 * 点击获取验证码
	 */
	@OnClick(R.id.tv_get_verification_code)
	public void clickGetVerificationCode() {
		// Without a phone number no countdown starts and no request is sent; only a message dialog
		// appears.
		if (TextUtils.isEmpty(phone)) {
			new MessageDialog(RegisterActivity.this).setMessage(R.string.phone_can_not_null).show();
			return;
		}
		//开始计时
		VerificationCodeTimer timer = new VerificationCodeTimer(this, 60000L, 1000L);
		// The countdown runs 60000 ms in 1000 ms steps and writes its progress into the send link.
		// Each call creates a new timer.
		timer.setTextView(mTvGetVerificationCode);
		timer.start();
		// The timer starts before the request, so the countdown runs whether or not the send
		// succeeds.
		presenter.sendVerificationCode(phone);
	}

	/**
	 * 用户协议
	 */
	@OnClick(R.id.tv_user_deal)
	public void clickUserDeal() {
		// Opens the agreement page in the web activity with the title "用户协议" and null as the last
		// argument.
		ActivityNavigator.getInstance().startWebActivity((Context) this, "用户协议", WebUrls.getAgreementUrl(), null);
	}



	@Override
	public void showContent() {
		// The presenter calls this from its onError handlers once retrying has stopped. It clears
		// the button's loading state and, when there is no network, explains the failure in a
		// dialog.
		tv_register.setLoading(false);
		if (!NetworkUtils2.getInstance().isNetworkConnected(this)) {
			new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
		}
	}

	/**
	 * Every presenter onCompleted calls this, and it does nothing on this screen.
	 */
	@Override
	public void showEmpty() {

	}

	@Override
	public void onLoginSuccess(UserLogin userLogin) {
		tv_register.setLoading(false);
		// Only status 200 counts as success. Any other status shows the server's message and keeps
		// the user on this screen.
		if (userLogin.status == 200) {
			userLogin.saveUserLogin(userLogin);
			new MessageDialog(this).setMessage(getString(R.string._register_success_go_welfare_center)).show();
			//保存性别
			if ("MALE".equals(userLogin.getSex())) {
				// "MALE" stores 0 and "FEMALE" stores 1, each posting the matching
				// BookStoreSwitchSex event; any other value leaves the stored sex unchanged.
				AppSettingsStore.setSex(0);
				EventBus.getDefault().post(BookStoreSwitchSex.MALE);
			} else if ("FEMALE".equals(userLogin.getSex())) {
				AppSettingsStore.setSex(1);
				EventBus.getDefault().post(BookStoreSwitchSex.FEMALE);
			}
			LogUtils.getInstance().info(LOG_TAG, "RegistrationId == " + AppSettingsStore.getInstance().getJPushRegistrationId());
			// Sends the saved push registration id together with the logged-in user's id, or "0"
			// when hasLogin is false.
			presenter.registerJPush(AppSettingsStore.getInstance().getJPushRegistrationId(),
					UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : "0");
			EventBus.getDefault().post(UserState.LOGIN);
			// finish only schedules the close, so this activity can still start the next one
			// below.
			finish();
			try {
				// The redirect happens only when a non-empty className was passed in.
				if (className != null && !"".equals(className) && className.length() > 0) {
					// When bindPhone is true, the class is loaded by name and started with
					// CLEAR_TOP and SINGLE_TOP, so an instance already in the task is brought
					// forward instead of being stacked again. Otherwise ActivityNavigator starts
					// it by name.
					if (UserLogin.bindPhone()) {
						Class<?> targetClazz = Class.forName(className);
						Intent intent = new Intent(this, targetClazz);
						intent.putExtra("parameter", (Serializable) parameter);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					} else {
						ActivityNavigator.getInstance().startActivityByClassName(this,className,parameter);
					}
				}
			} catch (ClassNotFoundException e) {
				// An unknown class name only prints a stack trace; the screen is already
				// finishing, so no redirect follows.
				e.printStackTrace();
			}
		} else {
			new MessageDialog(this).setMessage(userLogin.message).show();
		}
	}

	@Override
	public void onBaseResult(BaseBean baseBean) {
		// A successful code send shows nothing; only a non-200 status shows the message.
		if (baseBean.status != 200) {
			new MessageDialog(this).setMessage(baseBean.message).show();
		}
	}

	@Override
	public void onJPushRegistered(JPushRegister register) {

	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up button and the back key both finish the screen and log the "codeback"
		// event.
		if (item.getItemId() == android.R.id.home) {
			finish();
			MobclickAgent.onEvent(this, "codeback");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			MobclickAgent.onEvent(this, "codeback");
			// Returning true consumes the back key, so the default back handling does not run as
			// well.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
