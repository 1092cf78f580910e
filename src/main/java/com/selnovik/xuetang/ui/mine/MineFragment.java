/*
 * Drives the profile screen. It inflates a data-bound layout and wires tap handlers that either
 * route through Navigator or prompt for login. It redraws the avatar, nickname and theme switch
 * whenever the fragment resumes or becomes visible again. Network work goes to MinePresenterImpl,
 * which is created in loadData and calls back into showBindResult and showAppVersion. The bind
 * path runs from a tap, through the share SDK's authorization callback, to the presenter and back
 * to showBindResult, which stores the returned id in the saved login. The pull-to-refresh layout
 * is used only for its drag offsets, which slide the background image.
 */
package com.selnovik.xuetang.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.MineBinding;
import com.selnovik.xuetang.bean.AppVersionBean;
import com.selnovik.xuetang.bean.third.WechatLogin;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.dialog.UpdateDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.tortalor.baselayer.utils.BrightnessUtils;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseFT;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.AppUtils;
import com.iyoo.framework.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFT implements MineContract.MineView {

    /**
     * Assigned in createView; every other method reaches its views through this binding, so
     * nothing may use it before createView has run.
     */
    MineBinding binding;

    /**
     * Created in loadData; the update tap and the bind callback call it without a null check, so
     * they rely on loadData having run first.
     */
    private MinePresenterImpl presenter;

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_mine, null);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void loadData() {
        presenter = new MinePresenterImpl(getActivity());
        presenter.setView(this);
    }

    @Override
    protected void initView() {
        setClickListeners();
        setStatusBarPlaceholder();
        // Load-more is switched off and onRefresh does nothing; the listener is kept only so the
        // background image follows the drag.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader refreshHeader, float v, int i, int i1, int i2) {
                // The offset i is the pull distance in pixels, so a 120px header pull shifts the
                // background down by 120px and keeps it behind the stretched header.
                binding.backgroundImage.setTranslationY(i);
            }
            @Override
            public void onFooterPulling(RefreshFooter refreshHeader, float v, int i, int i1, int i2) {
                // Footer drags move the content upward, so the sign is flipped to shift the
                // background the same way.
                binding.backgroundImage.setTranslationY(-i);
            }
            @Override
            public void onHeaderReleasing(RefreshHeader refreshHeader, float v, int i, int i1, int i2) {
                binding.backgroundImage.setTranslationY(i);
            }
            @Override
            public void onFooterReleasing(RefreshFooter refreshFooter, float v, int i, int i1, int i2) {
                binding.backgroundImage.setTranslationY(-i);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshHeader, int i, int i1) { }
            @Override
            public void onFooterStartAnimator(RefreshFooter refreshFooter, int extraHeight, int threshold) { }
            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean success) { }
            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) { }
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) { }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is toggled with hide/show does not get onResume, so the login display is
        // also redrawn here when the fragment becomes visible.
        if (!hidden){
            refreshLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    private void setStatusBarPlaceholder() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topView
                .getLayoutParams();
        // Sizes the top spacer to the status bar so content starts below it; if the height lookup
        // fails, the spacer gets height 0 and collapses.
        layoutParams.height = getStatusBarHeight();
        binding.topView.setLayoutParams(layoutParams);
    }

    // Reads the system status bar height through the internal dimen resource
    public int getStatusBarHeight() {
        int statusHeight;
        try {
            // Reads the resource id from the internal dimen class's status_bar_height field by
            // reflection, then converts it to a pixel size for this display.
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object o = aClass.newInstance();
            int resourceId = Integer.parseInt(aClass.getField("status_bar_height").get(o).toString());
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = 0;
        }
        return statusHeight;
    }

    private void setClickListeners(){
        binding.settingLayout.setOnClickListener(View -> Navigator.getInstance().openSetting(getActivity()));
        // Changing taste needs a login: a logged-out user gets the login dialog here, while the
        // other guarded entries below open the login screen instead.
        binding.changeTasteLayout.setOnClickListener(View -> {
            if (!UserLogin.hasLogin()){
                LoginDialog.createDialog(getActivity());
                return;
            }
            Navigator.getInstance().openGuideOne(getActivity());
            // The click is logged only for logged-in users, after navigation has been started.
            LogControlManager.getInstance().insertOrUpdateAppUserTasteClick();
        });
        binding.feedBackLayout.setOnClickListener(view -> Navigator.getInstance().openFeedBack(getActivity()));
        binding.readRecordLayout.setOnClickListener(view -> {
                    Navigator.getInstance().openBrowseRecord(getActivity());
                    LogControlManager.getInstance().insertOrUpdateAppReadRecordClick();
                }
        );
        // The avatar and the nickname follow the same rule: when logged out they open login, and
        // when logged in they open the user info page.
        binding.coverImage.setOnClickListener(view -> {
                if (!UserLogin.hasLogin()){
                    Navigator.getInstance().openLogin(getActivity());
                    return;
                }
                Navigator.getInstance().openUserInfo(getActivity());
            }
        );
        binding.nickView.setOnClickListener(view -> {
                if (!UserLogin.hasLogin()){
                    Navigator.getInstance().openLogin(getActivity());
                    return;
                }
                Navigator.getInstance().openUserInfo(getActivity());
            }
        );
        // Turning the switch on saves the current theme as the last one, then applies theme 5 with
        // brightness 51 (20 * 2 + 11). Turning it off restores the saved theme and sets brightness
        // 204.
        binding.changeModelSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                ReadSettings.getInstance().setLastReadTheme(ReadSettings.getInstance().getTheme());
                ReadSettings.getInstance().setTheme(5);
                BrightnessUtils.getInstance().setBrightness(getActivity(),20 * 2 + 11);
            }else {
                // A saved theme of 5 would leave the switch's own theme in place, so 0 is used
                // instead; for example, saved 2 restores 2 and saved 5 restores 0.
                ReadSettings.getInstance().setTheme(ReadSettings.getInstance().getLastReadTheme() == 5 ? 0: ReadSettings.getInstance().getLastReadTheme());
                BrightnessUtils.getInstance().setBrightness(getActivity(),204);
            }
            LogControlManager.getInstance().insertOrUpdateAppUserChangeModelClick();
        });

        binding.phoneBindLayout.setOnClickListener(View -> {
                    if (!UserLogin.hasLogin()){
                        Navigator.getInstance().openLogin(getActivity());
                        return;
                    }
                    Navigator.getInstance().openPhoneLogin(getActivity(), false);
                    LogControlManager.getInstance().insertOrUpdateAppBindPhoneClick();
                }
        );

        binding.wechatBindLayout.setOnClickListener(View -> {
            if (!UserLogin.hasLogin()){
                Navigator.getInstance().openLogin(getActivity());
                return;
            }
            // The client check runs before authorization, so a missing client produces a toast
            // rather than an SDK call.
            boolean wechatInstalled = isWechatInstalled(getActivity());
            if (!wechatInstalled) {
                new ToastBuilder(getActivity()).setMessage("请安装微信客户端").show();
                return;
            }
            loginWithWechat();

        });

        binding.updateLayout.setOnClickListener(view -> {
            // Starts the version request; the answer arrives asynchronously in showAppVersion.
            presenter.checkAppVersion();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so the authorization started in
        // loginWithWechat can deliver its callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private void loginWithWechat() {
        // Requests the user's profile through the share SDK; only onComplete acts, so an error or
        // a cancel leaves the screen unchanged.
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.getInstance().log("login", "微信:" + map.keySet().toString());
                // Round-trips the callback map through JSON so that its openid and unionid keys
                // fill the matching WechatLogin fields.
                WechatLogin wechatLogin = JSONObject.parseObject(JSONObject.toJSONString(map), WechatLogin.class);
                LogUtils.getInstance().log("login", "微信:" + wechatLogin.toString());
                // The result comes back through showBindResult, which receives this same openid.
                presenter.bindThirdPlatform("WECHAT",wechatLogin.openid, wechatLogin.unionid);
                // Clears the SDK's stored authorization once the ids have been read; none of its
                // callbacks do anything.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }
                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private void refreshLoginState(){
        // The switch mirrors whether the stored theme is 5; setChecked fires the change listener
        // when the state actually differs, which runs the theme and brightness logic above.
        binding.changeModelSwitch.setChecked(ReadSettings.getInstance().getTheme() == 5);

        if (UserLogin.hasLogin()){
            showLoggedInState();
        }else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        // Skips the redraw when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        binding.coverImage.setImageResource(R.drawable.user_default);
        binding.nickView.setText(R.string.click_login);
        binding.phoneBindLayout.setVisibility(View.GONE);
        binding.wechatBindLayout.setVisibility(View.GONE);

    }

    private void showLoggedInState() {
        if (getActivity() == null) {
            return;
        }
        GlideHelper.loadImage(getActivity(), R.drawable.user_default,R.drawable.user_default, UserLogin.getUserLogin().getAvatar(), binding.coverImage);

        // Without a nickname, the label is the fixed prefix followed by the phone number from
        // index 7 onward; an 11-digit number such as 12345678901 yields its last four digits,
        // 8901. The phone must be at least 7 characters long.
        if (TextUtils.isEmpty(UserLogin.getUserLogin().getNickname())){
            binding.nickView.setText("用户"+ UserLogin.getUserLogin().getPhone().substring(7, UserLogin.getUserLogin().getPhone().length()));
        }else {
            binding.nickView.setText(UserLogin.getUserLogin().getNickname());
        }
        // Both bind entries stay hidden in the logged-in state as well as the logged-out one.
        binding.phoneBindLayout.setVisibility(View.GONE);
        binding.wechatBindLayout.setVisibility(View.GONE);
    }

    /**
     * The error and loading hooks are empty, so presenter failures show nothing on this screen.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if loadData never ran; otherwise the presenter is detached from this view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showBindResult(BaseBean resultBean, String platform, String openId) {
        UserLogin userLogin = UserLogin.getUserLogin();
        // Only openId is stored, as the saved login's wx id; resultBean and platform are not
        // inspected, so any non-null response the presenter passes on counts as bound.
        userLogin.setWxId(openId);
        UserLogin.saveUserLogin(userLogin);
        // Redraws from the updated saved login.
        showLoggedInState();
    }

    @Override
    public void showAppVersion(AppVersionBean appVersionBean) {
        // Responses whose status is not 200 are ignored without feedback.
        if (appVersionBean.status == 200) {
            // Compares the installed version code with the server's; installed 12 against
            // currentVersion 13 opens the update dialog, while 13 against 13 shows the
            // already-latest toast.
            if (AppUtils.getInstance().getVersionCode(getActivity()) < appVersionBean.currentVersion) {
                // The final flag is true only when updateType equals 2.
                UpdateDialog.createDialog(getActivity(), appVersionBean.des, appVersionBean.name, appVersionBean.downloadUrl, appVersionBean.updateType == 2);
            }else {
                new ToastBuilder(getActivity()).setMessage("当前已是最新版本").show();
            }
        }
    }

    /**
     * Walks the installed packages until one matches the fixed package name; a null list, or no
     * match, returns false.
     */
    public boolean isWechatInstalled(Context context) {
        PackageInfo packageInfo;
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
