/*
 * Screen that copies the app name to the clipboard on a button press and, one second later, starts
 * the external app whose launcher component openWeChat names. The delay goes through a static
 * Handler that holds only a weak reference to the activity, so a pending message does not keep a
 * destroyed activity alive. onDestroy drops pending messages and nulls the handler.
 */
package com.selnovik.xuetang.follow;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.tortalor.baselayer.utils.ActivityUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.lang.ref.WeakReference;

public class FollowActivity extends BaseActivity {


    @Bind(R.id.button)
    Button button;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private WeChatOpenHandler handler = new WeChatOpenHandler(this);

    /**
     * Acts only on message 0, and only while the activity is still reachable and its handler field
     * has not been cleared by onDestroy.
     */
    private static class WeChatOpenHandler extends Handler {
        private final WeakReference<FollowActivity> activityRef;

        public WeChatOpenHandler(FollowActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            FollowActivity activity = activityRef.get();
            if (activity != null && activity.handler != null) {
                if (msg.what == 0) {
                    activity.openWeChat();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message and callback, so a queued launch cannot
            // fire after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ActivityUtils.release(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, true, getString(R.string.app_name));
    }


    @OnClick(R.id.button)
    public void onViewClicked() {

        copyToClipboard();
        // Message 0 reaches the handler after 1000 ms and it then calls openWeChat; the clipboard
        // dialog is shown in the meantime.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 复制应用名到剪贴板
     */
    protected void copyToClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(getString(R.string.app_name));
        new MessageDialog(this).setMessage(getString(R.string.the_book_has_been_copied_successfully_to_the_clipboard)).show();
    }

    /**
     * 打开微信
     */
    protected void openWeChat() {
        try {
            // Targets an explicit component with the launcher category and a new task flag; if
            // that component is not installed, startActivity throws ActivityNotFoundException and
            // a dialog is shown instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new MessageDialog(this).setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show();
        }
    }

}
