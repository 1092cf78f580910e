/*
 * Shows the about screen with version name and channel, and hands update checks to an
 * AboutPresenter that is attached in initView and detached in onDestroy. The presenter reports
 * back through onLastVersion and onCheckUpdateFailed. A hidden debug entry opens after rapid
 * repeated taps on the 1015 channel. When a screen started with request code 100 returns OK, the
 * stored last version is installed if installing is now allowed.
 */
package com.selnovik.xuetang.my.component.about;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.View;

import com.selnovik.xuetang.my.component.R;
import com.selnovik.xuetang.my.component.databinding.ComponentMyActivityAboutBinding;
import com.selnovik.xuetang.my.component.router.MyRouter;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.LastVersion;
import com.tortalor.baselayer.config.AppSettings;
import com.tortalor.baselayer.update.ApkInstaller;
import com.tortalor.baselayer.update.VersionUpdateHelper;
import com.tortalor.baselayer.utils.ChannelHelper;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

/**
 * 关于页面
 */
public class AboutActivity extends BaseAppActivity implements AboutContract.AboutView {

    /**
     * Runs clickResetTask on the thread that created the activity.
     */
    private Handler handler = new Handler();

    private AboutPresenter updater;

    private ComponentMyActivityAboutBinding binding;
    private int clickCount = 0;
    private LastVersion lastVersion;

    //重置点击次数
    private Runnable clickResetTask = () -> clickCount = 0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updater is only assigned in initView, so this guards a destroy that happens before
        // initView has run.
        if (updater != null) {
            updater.detachView();
        }
    }
    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_my_activity_about);
    }

    @Override
    protected void initView() {
        updater = new AboutPresenter(this);
        updater.attachView(this);
        initTitleBar(binding.titleBar, true, getResources().getString(R.string.about));
    }

    @Override
    protected void initData() {
        binding.tvVersion.setText(String.format(getString(R.string.app_version),
                ChannelHelper.getInstance().getVersionName(this)));
        binding.tvChannel.setText(ChannelHelper.getInstance().getChannel(this));
    }


    @Override
    public void onComplete() {

    }

    public void onClickContactUs(View view) {
        MyRouter.getInstance().openWeb(getString(R.string.contact_us),
                AppSettings.getContactUrl(), null);
    }

    public void onClickVersionUpdate(View view) {
        updater.checkUpdate();
    }

    /**
     * 点击进入调试界面(1015渠道下1秒内连续点击5次)
     *
     * @param view 控件
     */
    public void onClickDebug(View view) {
        // Removing the pending reset first makes each tap restart the one-second window. For
        // example, taps at 0, 0.8, 1.5, 2.2 and 2.9 seconds reach a count of 5 and open the debug
        // screen. On any other channel the count keeps growing and a reset is scheduled after each
        // tap.
        handler.removeCallbacks(clickResetTask);
        // 点击次数
        clickCount++;
        if (clickCount >= 5 && "1015".equals(ChannelHelper.getInstance().getChannel(this))) {
            MyRouter.getInstance().openDebug(this);
            clickCount = 0;
        } else {
            handler.postDelayed(clickResetTask, 1000L);
        }

    }

    @Override
    public void onCheckUpdateFailed() {
        // The dialog appears only when there is no network; other failures show nothing.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void onLastVersion(LastVersion version) {
        // Kept so that onActivityResult can install this version after the permission screen
        // returns.
        lastVersion = version;
        VersionUpdateHelper.getInstance().showUpdate(version, this, binding.layoutUpdate, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the result is OK for request code 100, install permission is now
        // granted and a version has been received.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (PermissionRequester.getInstance().canInstallApk(this) && lastVersion != null) {
                ApkInstaller.install(this, lastVersion.currentVersion);
            }
        }

    }
}
