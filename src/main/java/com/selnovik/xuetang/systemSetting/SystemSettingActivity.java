/*
 * Shows the system settings screen and applies each choice immediately: push on/off, quiet mode,
 * Wi-Fi auto play, cache clearing, account security and logout. Switch states are read from and
 * written to AppSettingsStore. Quiet mode is the one setting changed through the server, by
 * SystemSettingPresenter, and its local flag flips only when onQuietResult sees status 200.
 * initView attaches this view to the presenter that injectComponent sets, so it needs injection to
 * have run first; onDestroy detaches it.
 */
package com.selnovik.xuetang.systemSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.about.AboutActivity;
import com.selnovik.xuetang.accountSecurity.AccountSecurityActivity;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.base.BaseApplication;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.dataStore.BookFileStore;
import com.selnovik.xuetang.dataStore.BookShelfStore;
import com.selnovik.xuetang.dataStore.StoragePaths;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.news.VideoEvent;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.rx.CacheStore;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.FileUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.SharedPreferencesUtils;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SystemSettingActivity extends BaseActivity implements SystemSettingContract.View {
    /**
     * These fields are filled by the view binder during bind and nulled in its unbind; they are
     * package-visible so the binder can assign them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_exit)
    BaseButton mBtnExit;
    @Bind(R.id.switchCompat)
    SwitchCompat switchCompat;
    @Bind(R.id.switchDisturb)
    SwitchCompat switchDisturb;
    @Bind(R.id.layout_notice_setting)
    LinearLayout layoutNoticeSetting;
    @Bind(R.id.layout_disturb_setting)
    LinearLayout layoutDisturbSetting;
    @Bind(R.id.layout_account_security)
    LinearLayout layoutAccountSecurity;
    @Bind(R.id.auto_play)
    SwitchCompat switchCompatAutoPlay;
    @Bind(R.id.layout_auto_play)
    RelativeLayout layoutAutoPlay;
    // Cleared on the first exit click so the logout runs only once
    private boolean exiting = true;

    /**
     * Assigned through SystemSettingMembersInjector when injectComponent calls inject; onDestroy
     * checks it for null in case that never happened.
     */
    @Inject
    SystemSettingPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerSystemSettingComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        initToolbar(toolbar, true, getResources().getString(R.string.system_setting));
        mBtnExit.setEnableTrue(R.drawable.base_btn_radius_ture_selector);
        mBtnExit.setEnable(true);
        mBtnExit.setText(R.string.exit);
    }

    /**
     * Rebuilds every switch from AppSettingsStore, so the screen shows the stored flags rather
     * than the result of earlier taps. The exit button and the notice and quiet rows are shown
     * only to a logged-in user.
     */
    @Override
    protected void refreshSwitches() {
        if (UserLogin.hasLogin()) {
            showViews(mBtnExit, layoutNoticeSetting, layoutDisturbSetting);
        } else {
            hideViews(mBtnExit, layoutNoticeSetting, layoutDisturbSetting);
        }
        if (AppSettingsStore.getInstance().isJPushStatus()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        if (AppSettingsStore.getInstance().isJPushQuite()) {
            switchDisturb.setChecked(true);
        } else {
            switchDisturb.setChecked(false);
        }
        if (AppSettingsStore.getInstance().isKeyWifiAutoPlay()) {
            switchCompatAutoPlay.setChecked(true);
        } else {
            switchCompatAutoPlay.setChecked(false);
        }
    }

    /**
     * Quiet mode needs push enabled. With push off, it shows a message and forces the switch back
     * off, since the tap has already toggled it. Otherwise it asks the server for the opposite of
     * the stored quiet flag; the switch and the flag are updated only in onQuietResult.
     */
    @OnClick(R.id.layout_disturb_setting)
    public void onClickDisturb() {
        if (!AppSettingsStore.getInstance().isJPushStatus()) {
            new MessageDialog(this).setMessage("请先打开推送通知开关").show();
            switchDisturb.setChecked(false);
            return;
        }
        // "0" turns quiet mode off, "1" turns it on
        if (AppSettingsStore.getInstance().isJPushQuite()) {
            presenter.updateQuietSetting(AppSettingsStore.getInstance().getJPushRegistrationId(),
                    UserLogin.getUserLogin().getUserId(),
                    String.valueOf(0));
        } else {
            presenter.updateQuietSetting(AppSettingsStore.getInstance().getJPushRegistrationId(),
                    UserLogin.getUserLogin().getUserId(),
                    String.valueOf(1));
        }
    }

    /**
     * Tapping the row acts exactly like tapping the switch itself.
     */
    @OnClick(R.id.layout_auto_play)
    public void onLayoutAutoPlayClicked() {
        onAutoPlayClicked();
    }

    /**
     * Flips the stored Wi-Fi auto play flag and sets the switch explicitly to match, overriding
     * the toggle the tap caused. The event on the default EventBus is posted after the new flag is
     * saved.
     */
    @OnClick(R.id.auto_play)
    public void onAutoPlayClicked() {
        if (AppSettingsStore.getInstance().isKeyWifiAutoPlay()) {
            switchCompatAutoPlay.setChecked(false);
            AppSettingsStore.getInstance().setKeyWifiAutoPlay(false);
        } else {
            switchCompatAutoPlay.setChecked(true);
            AppSettingsStore.getInstance().setKeyWifiAutoPlay(true);
        }
        EventBus.getDefault().post(VideoEvent.AUTO_PLAY_VIDEO_NO_WIFI);
    }

    /**
     * Turns push off or on for both JPush and MiPush and stores the new state. Turning push off
     * while quiet mode is on also asks the server to clear quiet mode, and the stored quiet flag
     * stays set until onQuietResult reports status 200.
     */
    @OnClick(R.id.layout_notice_setting)
    public void clickNoticeSetting() {
        if (AppSettingsStore.getInstance().isJPushStatus()) {
            JPushInterface.stopPush(this);
            switchCompat.setChecked(false);
            AppSettingsStore.getInstance().setJPushStatus(false);
            MiPushClient.pausePush(this, null);
            if (AppSettingsStore.getInstance().isJPushQuite()) {
                presenter.updateQuietSetting(AppSettingsStore.getInstance().getJPushRegistrationId(),
                        UserLogin.getUserLogin().getUserId(),
                        String.valueOf(0));

            }
        } else {
            JPushInterface.resumePush(this);
            MiPushClient.resumePush(this, null);
            switchCompat.setChecked(true);
            AppSettingsStore.getInstance().setJPushStatus(true);
        }
    }

    @OnClick(R.id.layout_clear_cache)
    public void clickClearCache() {
        // The negative button gets a no-op handler, so cancelling deletes nothing; only the
        // positive button runs clearCache.
        new AlertDialogBuilder(this).setTitle(R.string.operation_tips)
                .setMessage("确定要清理缓存吗?").setGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setNegativeButton(R.string.quxiao, SystemSettingActivity::ignoreDialogClick)
                .setPositiveButton(R.string.queding, this::clearCache).show();
    }

    private static void ignoreDialogClick(DialogInterface di, int which) {

    }

    /**
     * Recursively deletes the read-book, chapter-directory and chapter-detail directories, then
     * shows a success message.
     */
    private void clearCache(DialogInterface di, int which) {
        List<String> dirList = new ArrayList<>();
        dirList.add(StoragePaths.getReadBookDir());
        dirList.add(StoragePaths.getChapterDirectoryDir());
        dirList.add(StoragePaths.getChapterDetailDir());
        for (int i = 0; i < dirList.size(); i++) {
            File file = new File(dirList.get(i));
            FileUtils.getInstance().deleteRecursively(file);
        }

        new MessageDialog(this).setMessage("清理缓存成功").show();
    }

    @OnClick(R.id.layout_about)
    public void clickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.btn_exit)
    public void clickExit() {
        if (exiting) {
            exiting = false;
            // The wallet is saved under the user id read here, before the stored login key is
            // removed by the next statement.
            AppSettingsStore.getInstance().saveUserWallet(UserLogin.getUserLogin().getUserId(),
                    BaseApplication.getInstance().getUserWallet());
            SharedPreferencesUtils.getInstance().remove(this, AppSettingsStore.getInstance()
                    .userLoginKey());
            BookShelfStore.getInstance().clearBookShelves();
            BookFileStore.getInstance().clearBaseDir();
            MobclickAgent.onProfileSignOff();
            new MessageDialog(this).setMessage("退出成功").show();
            // A sticky LOGIN (bind phone posts one) must not reach screens opened after the logout.
            EventBus.getDefault().removeStickyEvent(UserState.class);
            EventBus.getDefault().post(UserState.EXIST);
            // Records in CacheStore that a login or logout happened. The key is a plain string, so
            // readers must use exactly the same text.
            CacheStore.getInstance().put("login_or_logout", true);
            finish();
            ActivityNavigator.getInstance().openMainTab(this, 3, null);
        }
    }

    @Override
    public void showContent() {
        // The presenter calls this when the quiet request errors. It shows the no-Wi-Fi message
        // only when no network is available and otherwise shows nothing.
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    /**
     * The presenter calls this when the quiet request completes; onQuietResult has already handled
     * any response, so nothing is left to do.
     */
    @Override
    public void showEmpty() {

    }

    /**
     * Switch taps arrive here through the binder and go to the same handlers as their rows, so a
     * switch and its row behave alike; other ids fall through.
     */
    @OnClick({R.id.switchCompat, R.id.switchDisturb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchCompat:
                clickNoticeSetting();
                break;
            case R.id.switchDisturb:
                onClickDisturb();
                break;
        }
    }

    /**
     * Status 200 flips the stored quiet flag and the switch together; for example, a stored quiet
     * of true becomes false with the switch unchecked. Any other status shows the server's message
     * and changes neither.
     */
    @Override
    public void onQuietResult(JPushQuiet quiet) {
        if (quiet.status == 200) {
            switchDisturb.setEnabled(true);
            if (AppSettingsStore.getInstance().isJPushQuite()) {
                switchDisturb.setChecked(false);
                AppSettingsStore.getInstance().setJPushQuite(false);

            } else {
                switchDisturb.setChecked(true);
                AppSettingsStore.getInstance().setJPushQuite(true);
            }

        } else {
            new MessageDialog(this).setMessage(quiet.message).show();
        }
    }

    /**
     * Logged-in users go straight to account security; others are sent to login, with
     * AccountSecurityActivity's class name passed to openMultipleLogin.
     */
    @OnClick(R.id.layout_account_security)
    public  void  onLayoutAccountSecurity(){
        if (UserLogin.hasLogin()){
            ActivityNavigator.getInstance().openAccountSecurity(this);
        }else {
            ActivityNavigator.getInstance().openMultipleLogin(this, ClassNameUtils.getInstance().getClassName(AccountSecurityActivity.class), null);
        }
    }
}
