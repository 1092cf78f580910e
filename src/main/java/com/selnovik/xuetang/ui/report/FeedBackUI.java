/*
 * Shows the feedback form, counts typed characters, validates the text and passes it with the
 * optional phone number to FeedBackPresenter. A loading dialog opens on submit and closes when the
 * presenter reports completion or failure; a reply with status 200 shows a toast and closes the
 * page. The screen also focuses the text field and opens the keyboard shortly after setup, and
 * shows a login dialog on the TIME_OVER event while not paused.
 */
package com.selnovik.xuetang.ui.report;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.FeedbackBinding;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.toast.ToastBuilder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 反馈界面
 */

public class FeedBackUI extends BaseUI implements FeedBackContract.View2{

    private FeedbackBinding binding;
    private FeedBackPresenter presenter;
    private Dialog loadingDialog;

    @Override
    protected void initListener() {

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 300, e.g. 45 characters gives
                // "45/300"; it only displays the number.
                binding.tvEtLength.setText(s.length() + "/300");
            }
        });

        binding.tvFeedBackSubmit.setOnClickListener(v -> {
            // Content is trimmed before both checks, so "  abc  " counts as 3 characters; anything
            // under 20 characters after trimming is refused with a toast and nothing is sent.
            String content = binding.etText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                new ToastBuilder(this).setMessage("请填写您要提交的问题").show();
                return;
            }

            if (content.length() < 20) {
                new ToastBuilder(this).setMessage("内容不能少于20字").show();
                return;
            }

            // The dialog is kept in a field so showError or hideError can dismiss it when the
            // request ends.
            loadingDialog = LoadingDialogUtils.createDialog(getActivity());
            presenter.submitFeedback(binding.etPhone.getText().toString().trim(), content);
        });
    }

    @Override
    protected void initData() {
        presenter = new FeedBackPresenter(getActivity());
        presenter.setView(this);
        setupToolbar(binding.toolbar, true, R.string.help_feedback);
        binding.toolbar.setNavigationOnClickListener(v -> {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(getActivity());
            finish();
        });

        showKeyboard(binding.etText);

        // Opens the login dialog on the TIME_OVER event only while this screen is not paused and
        // still has an activity.
        rxManager.on("TIME_OVER", o -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        // binding is created here and read by every other method, so it has to exist before
        // initData and initListener use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);
    }

    @Override
    public void onFeedBackSuccess(BaseBean baseBean) {
        // Any other status keeps the page open; the loading dialog is still dismissed by hideError
        // when the stream completes.
        if (baseBean.status == 200) {
            new ToastBuilder(this).setMessage("提交成功").show();
            finish();
        }
    }

    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is opened 200 ms later from a Timer thread, so the call is posted back with
        // runOnUiThread because view and keyboard calls belong on the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(editText);
                });
            }
        }, 200);
    }

    /**
     * Both error callbacks only close the loading dialog, covering the failed and the completed
     * request alike.
     */
    @Override
    public void showError() {
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void hideError() {
        LoadingDialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }
}
