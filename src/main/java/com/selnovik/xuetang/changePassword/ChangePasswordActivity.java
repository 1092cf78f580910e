/*
 * Screen where a logged-in user resets the password with an SMS code sent to the stored phone
 * number. The presenter is injected, the view attaches to it, and initViews fills and locks the
 * phone field. The confirm button stays disabled until all three inputs reach their minimum
 * lengths. Tapping the code view starts a countdown and asks the presenter to send a code. Tapping
 * confirm puts the button into loading and sends the change request. The presenter reports back on
 * the main thread through onPasswordChanged, showErrorMessage or showContent.
 */
package com.selnovik.xuetang.changePassword;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.timer.VerificationCodeTimer;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.widget.baseButton.BaseButton;

import javax.inject.Inject;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract
		.View2 {

	@Inject
	ChangePasswordPresenter presenter;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.edt_verification_code)
	EditText edt_verification_code;
	@Bind(R.id.edt_password)
	EditText edt_password;
	@Bind(R.id.tv_get_verification_code)
	TextView tv_get_verification_code;
	@Bind(R.id.tv_confirm)
	BaseButton tv_confirm;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_password;
	}

	@Override
	protected void injectDependencies(AppComponent appComponent) {
		// Builds the per-screen component from the app component and fills presenter; attachView
		// relies on that field already being set.
		DaggerChangePasswordComponent.builder().setBaseComponent(appComponent).build().inject
				(this);
	}

	@Override
	protected void attachView() {
		presenter.attachView(this);
	}

	@Override
	protected void initViews() {

		setupToolbar(toolbar, true, getResources().getString(R.string.change_password));

		// Filled before the text watchers are added, so this first text does not trigger the
		// enable check; the field is then locked so the number cannot be edited.
		et_phone.setText(UserLogin.getUserLogin().getPhone());
		et_phone.setEnabled(false);

		tv_confirm.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
		tv_confirm.setLayoutHeight(DensityUtils.getInstance().dp2px(ChangePasswordActivity.this,
				40.0F));
		// Starts disabled; the watchers below are the only code that turns it back on.
		tv_confirm.setEnable(false);
		tv_confirm.setText(R.string.confirm);

		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// All three watchers run the same check, reading their own field from s and the
				// other two from their views. The phone must have at least 11 characters, the code
				// at least 4 and the password at least 6. For example, a 5-character password with
				// a valid phone and code keeps the button off, and a sixth character enables it.
				// Spaces count here, although clickConfirm trims before sending.
				if (s.toString().length() > 10 && edt_verification_code.getText().toString()
						.length() > 3 && edt_password.getText().toString().length() > 5) {
					tv_confirm.setEnable(true);
				} else {
					tv_confirm.setEnable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edt_verification_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().length() > 3 && et_phone.getText().toString().length() > 10 &&
						edt_password.getText().toString().length() > 5) {
					tv_confirm.setEnable(true);
				} else {
					tv_confirm.setEnable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edt_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().length() > 5 && et_phone.getText().toString().length() > 10 &&
						edt_verification_code.getText().toString().length() > 3) {
					tv_confirm.setEnable(true);
				} else {
					tv_confirm.setEnable(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void showContent() {
		// This is the presenter's onError path. The button leaves its loading state, and a dialog
		// is shown only when the network is down.
		tv_confirm.setLoading(false);
		if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
			new MessageDialog(ChangePasswordActivity.this).setMessage(getResources().getString
					(R.string.no_wifi)).show();
		}
	}

	@Override
	public void showErrorMessage(BaseBean result) {

		// Used for the send-code response: a status of 200 shows nothing, and any other status
		// shows the server's message.
		if (result.status != 200) {
			new MessageDialog(ChangePasswordActivity.this).setMessage(result.message).show();
		}
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void onPasswordChanged(ChangePassword changePassword) {
		tv_confirm.setLoading(false);
		// On 200 the screen is finished and a success dialog is shown. Otherwise the server's
		// message is shown and the user stays on the screen to try again.
		if (changePassword.status == 200) {
			finish();
			new MessageDialog(ChangePasswordActivity.this).setMessage(R.string
					.change_password_success).show();
		} else {
			new MessageDialog(ChangePasswordActivity.this).setMessage(changePassword.message).show
					();
		}
	}

	@OnClick(R.id.tv_get_verification_code)
	public void clickGetVerificationCode() {
		// The countdown starts before the request is sent, so it runs whether or not sending
		// succeeds. The phone comes from the stored login, not from the text field.
		VerificationCodeTimer timer = new VerificationCodeTimer(ChangePasswordActivity.this,
				60000L, 1000L);
		timer.setTextView(tv_get_verification_code);
		timer.start();

		presenter.sendVerificationCode(UserLogin.getUserLogin().getPhone());
	}


	@OnClick(R.id.tv_confirm)
	public void clickConfirm() {
		// Stays loading until onPasswordChanged or showContent. All three inputs are trimmed before sending.
		tv_confirm.setLoading(true);
		// Arguments follow the presenter's parameter order: user id, new password, phone, code.
		presenter.changePassword(UserLogin.getUserLogin().getUserId(), edt_password.getText()
				.toString().trim(), et_phone.getText().toString().trim(), edt_verification_code
				.getText().toString().trim());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy before injection ran. The presenter's callbacks test
		// view for null before using it, so any late results are dropped once the view is
		// detached.
		if (presenter != null) {
			presenter.detachView();
		}

	}
}
