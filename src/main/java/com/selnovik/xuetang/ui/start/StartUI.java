/*
 * Runs the launch screen. It requests runtime permissions and continues in onPageTurnEnd whether
 * they are granted or denied. Separately, it stores the network-minus-local clock offset that
 * TabUI reads later. onPageTurnEnd removes a stored user with a short id, schedules message 101
 * for 1750 ms later and starts a visitor login with the device id. When the message arrives, the
 * handler opens home or the first guide page, depending on whether the guide was shown, and
 * finishes this screen. onDestroy removes pending messages, nulls the handler and detaches the
 * presenter.
 */
package com.selnovik.xuetang.ui.start;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.FrameBinding;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.navigation.Navigator;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.net.RetryDelay;
import com.iyoo.framework.ntp.NtpUtils;
import com.iyoo.framework.rxbus.RxSchedulers;
import com.iyoo.framework.utils.DeviceUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;

public class StartUI extends BaseUI implements StartContract.View2 {

    /**
     * This field is set to null in onDestroy. handleMessage checks it, so a message delivered
     * after destruction is ignored.
     */
    private StartHandler handler = new StartHandler(this);
    private FrameBinding binding;
    private StartPresenter presenter;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS, Manifest.permission
                        .MOUNT_UNMOUNT_FILESYSTEMS).onGranted(permissions -> onPageTurnEnd()).onDenied(permissions -> onPageTurnEnd()).start();

        // 记录网络时间与本地时间的差值
        NtpUtils.requestTime().compose(RxSchedulers.ioMain()).subscribe((rx.functions.Action1<Long>) time -> {
            // The stored value is network time minus local time in milliseconds. For example,
            // network 1,000,500 and local 1,000,000 store 500. A failed request leaves any earlier
            // value in place.
            MMKV.defaultMMKV().encode(RetryDelay.getTimeDiffKey(), time - System.currentTimeMillis());
        }, (rx.functions.Action1<Throwable>) throwable -> {
            // No time difference is stored when the request fails.
        });
    }


    /**
     * 页面跳转
     */
    private void onPageTurnEnd() {

        if (UserLogin.hasLogin()) {
            // A stored login whose user id has fewer than 30 characters is removed, so that user
            // starts signed out. Ids of 30 or more characters are kept.
            if (UserLogin.getUserLogin().getUserId().length() < 30) {
                UserLogin.removeUserLogin();
            }
        }

        /**
         * 1750毫秒后，开始跳转页面
         */
        if (handler != null) {
            // Navigation is scheduled before the visitor login starts, and it does not wait for
            // that reply.
            handler.sendEmptyMessageDelayed(101, 1750);
        }

        // The presenter is created only inside the permission callback. That is why onDestroy
        // checks it for null: it may never have been built.
        presenter = new StartPresenter(getActivity());
        presenter.setView(this);

        /**
         * 访客登录
         */
        String guid = DeviceUtils.getInstance().getDeviceId();
        presenter.requestVisitorLogin(guid);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
    }

    /**
     * 访客登录
     *
     * @param visitorLogin visitorLogin
     */
    @Override
    public void onVisitorLogin(VisitorLogin visitorLogin) {
        // Only a reply with status 200 is saved. Any other status is dropped without feedback.
        if (visitorLogin.status == 200) {
            VisitorLogin.saveVisitorLogin(visitorLogin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getImmersionViewId() {
        return 0;
    }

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

    /**
     * The handler is static and holds the activity through a weak reference. A message still
     * queued therefore does not keep the activity alive, and a collected activity makes
     * handleMessage do nothing.
     */
    private static class StartHandler extends Handler {

        private final WeakReference<StartUI> activityRef;

        public StartHandler(StartUI activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            StartUI activity = activityRef.get();

            if (activity != null && activity.handler != null) {
                if (msg.what == 101) {
                    if (CacheStore.getInstance().isGuideShown()) {
                        Navigator.getInstance().openHome(activity);
                    } else {//引导页
                        Navigator.getInstance().openGuideOne(activity);
                    }
                    activity.finish();
                }
            }
        }
    }
}
