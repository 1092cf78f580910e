/*
 * Shows the settings screen and wires its rows. initView binds the layout. initData sets the
 * toolbar and subscribes to the TIME_OVER bus event. initListener fills the cache-size label and
 * then attaches the click handlers in onPageTurnEnd. All three use the binding field, so initView
 * must have run first. The rows open the about page, open account security or the login screen,
 * clear the web and file caches, or call ScoreUtils.goToMarket with this app's package name.
 */
package com.selnovik.xuetang.ui.set;

import android.databinding.DataBindingUtil;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.api.WebUrls;
import com.tortalor.baselayer.base.SerializableMap;
import com.selnovik.xuetang.binding.SettingsBinding;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.utils.FileSizeUtil;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.utils.qiniu.ScoreUtils;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.toast.ToastBuilder;

/**
 * 设置
 */
public class SettingUI extends BaseUI {

    private SettingsBinding binding;

    @Override
    protected void initListener() {
        try {
            // A failure while measuring the cache is only printed. The label keeps its layout
            // text, and the click handlers below are still attached.
            binding.tvClearCache.setText(String.format(getString(R.string.cache), FileSizeUtil.getTotalCacheSize(getActivity())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        onPageTurnEnd();
    }

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, R.string.setting);

        rxManager.on("TIME_OVER", message -> {
            // paused is inherited state. The dialog is raised only while paused is false and an
            // activity is still available.
            if (!paused) {
                if (getActivity() != null) {
                    LoginDialog.createDialog(getActivity());
                }
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    private void onPageTurnEnd() {

        binding.llAboutUs.setOnClickListener(view -> {
            Navigator.getInstance().openWeb(getActivity(), WebUrls.getAboutUsUrl(), new SerializableMap(), getString(R.string.about_us));
            LogControlManager.getInstance().insertOrUpdateAppUserAboutClick();
        });

        binding.llAccountSecurity.setOnClickListener(view -> {

            // Account security needs a login. A signed-out user is sent to the login screen
            // instead, and the handler returns there.
            if (!UserLogin.hasLogin()) {
                Navigator.getInstance().openLogin(getActivity());
                return;
            }

            Navigator.getInstance().openAccountSecurity(getActivity());
        });

        binding.llClearCache.setOnClickListener(view -> {
            com.tencent.sonic.sdk.SonicEngine.getInstance().cleanCache();
            FileSizeUtil.clearAllCache(getActivity());
            new ToastBuilder(getActivity()).setText("清理缓存成功").show();
            // After clearing, the label is set to 0K directly rather than being measured again.
            binding.tvClearCache.setText(String.format(getString(R.string.cache), "0K"));
        });

        binding.llGoodReplay.setOnClickListener(view -> ScoreUtils.goToMarket(getActivity(), getActivity().getPackageName()));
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
