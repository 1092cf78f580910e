/*
 * Lets the user report a problem in a book chapter: pick one or more of five error types,
 * optionally describe it, and submit through ReportPresenter. bookId, chapterId and the chapter
 * name come from the launching intent. A reply with status 200 shows a toast and closes the
 * screen; the error, completion and loading callbacks are empty here, so no progress is shown.
 * Like the feedback screen, it opens the login dialog on TIME_OVER while not paused.
 */
package com.selnovik.xuetang.ui.report;

import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.ReportBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.toast.ToastBuilder;

/**
 * 报错提交界面
 */
public class ReportUI extends BaseUI implements ReportContract.View2{

    private ReportBinding binding;
    private ReportPresenter presenter;

    private int bookId;
    private int chapterId;
    private String chapterName;

    @Override
    protected void initListener() {

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Displays the length against 200, e.g. 12 characters gives "12/200".
                binding.tvEtLength.setText(s.length() + "/200");
            }
        });


        binding.tvSubmit.setOnClickListener(v -> {

            // At least one type must be checked; with none, a toast is shown and nothing is sent.
            if (!binding.cbReport1.isChecked() && !binding.cbReport2.isChecked() &&
                    !binding.cbReport3.isChecked() && !binding.cbReport4.isChecked() && !binding.cbReport5.isChecked()) {
                new ToastBuilder(this).setMessage("请选择您要反馈的错误类型").show();
                return;
            }

            // Joins the labels of the checked boxes in order 1 to 5 with commas; a comma is added
            // only when something already precedes, so checking boxes 2 and 4 gives
            // "label2,label4" with no leading comma.
            String reportType = "";
            if (binding.cbReport1.isChecked()) {
                reportType = reportType + binding.cbReport1.getText().toString();
            }
            if (binding.cbReport2.isChecked()) {
                if (TextUtils.isEmpty(reportType)) {
                    reportType = reportType + binding.cbReport2.getText().toString();
                } else {
                    reportType = reportType + "," + binding.cbReport2.getText().toString();
                }
            }
            if (binding.cbReport3.isChecked()) {
                if (TextUtils.isEmpty(reportType)) {
                    reportType = reportType + binding.cbReport3.getText().toString();
                } else {
                    reportType = reportType + "," + binding.cbReport3.getText().toString();
                }
            }
            if (binding.cbReport4.isChecked()) {
                if (TextUtils.isEmpty(reportType)) {
                    reportType = reportType + binding.cbReport4.getText().toString();
                } else {
                    reportType = reportType + "," + binding.cbReport4.getText().toString();
                }
            }
            if (binding.cbReport5.isChecked()) {
                if (TextUtils.isEmpty(reportType)) {
                    reportType = reportType + binding.cbReport5.getText().toString();
                } else {
                    reportType = reportType + "," + binding.cbReport5.getText().toString();
                }
            }

            // Unlike the feedback screen, the description has no length check here and may be
            // empty.
            String content = binding.etContent.getText().toString().trim();
            presenter.submitReport(bookId, chapterId, content, reportType);
        });
    }

    @Override
    protected void initData() {
        presenter = new ReportPresenter(getActivity());
        presenter.setView(this);
        setupToolbar(binding.toolbar, true, getString(R.string.report));

        // Missing extras default to 0 for both ids; chapterName is shown in the chapter field as
        // passed.
        bookId = getIntent().getIntExtra("bookId", 0);
        chapterId = getIntent().getIntExtra("chapterId", 0);
        chapterName = getIntent().getStringExtra("chapterName");
        binding.tvChapter.setText(chapterName);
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onReportSuccess(BaseBean baseBean) {
        // Only status 200 closes the screen; any other reply leaves the form as it is without a
        // message.
        if (baseBean.status == 200) {
            new ToastBuilder(getActivity()).setMessage("提交成功").show();
            finish();
        }
    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }

    /**
     * Error and completion are ignored because this screen shows no loading dialog.
     */
    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
