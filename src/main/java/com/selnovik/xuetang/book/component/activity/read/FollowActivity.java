/*
 * Copies the app name to the clipboard and, one second later, launches the WeChat launcher screen.
 * Clicking the copy button puts the text on the clipboard, shows a confirmation dialog and posts
 * message 0 to a handler. The handler reaches the activity only through a weak reference and calls
 * openWeChat when the message arrives. onDestroy drops any pending message and nulls the handler
 * field, so a queued launch cannot fire after teardown.
 */
package com.selnovik.xuetang.book.component.activity.read;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.databinding.FollowActivityBinding;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.utils.ActivityUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.lang.ref.WeakReference;

public class FollowActivity extends BaseAppActivity {

    FollowActivityBinding binding;
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * constructs the activity.
     */
    private FollowHandler handler = new FollowHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // message 0 posted by the copy button.
            handler.removeCallbacksAndMessages(null);
            // handleMessage checks this field as a second guard, so a message already being
            // dispatched still does nothing once the activity is destroyed.
            handler = null;
        }
        ActivityUtils.release(this);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_book_activity_follow);

    }

    @Override
    protected void initViews() {
        //添加toolbar
        setupToolbar(binding.toolbar, true, getString(R.string.app_name));

        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyAppName();
                // Message code 0 is the only code handleMessage acts on; the 1000 ms delay means
                // the dialog appears first and WeChat opens a second later.
                handler.sendEmptyMessageDelayed(0,1000);

            }
        });

    }

    @Override
    protected void initData() {

    }

    protected void copyAppName() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(this.getString(R.string.app_name));
        //提示用户
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getString(R.string.the_book_has_been_copied_successfully_to_the_clipboard)).show();
    }

    /**
     * 跳转并打开微信.
     */
    protected void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The component is named explicitly, so when WeChat is not installed startActivity
            // throws ActivityNotFoundException, which the catch below turns into a dialog.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts WeChat in its own task instead of this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.check_your_phone_does_not_nstall_weChat)).show();
        }
    }


    /**
     * The class is static and holds the activity weakly, so a pending delayed message does not
     * keep a finished activity in memory.
     */
    private static class FollowHandler extends Handler {

        private final WeakReference<FollowActivity> activityRef;

        public FollowHandler(FollowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FollowActivity activity = activityRef.get();
            // A cleared reference means the activity was collected, and a null handler field means
            // onDestroy ran; in either case the launch is skipped.
            if (activity != null && activity.handler != null) {
                if (msg.what == 0) {
                    activity.openWeChat();
                }
            }
        }
    }

}
