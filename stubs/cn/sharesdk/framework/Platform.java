// Stand-in for ShareSDK (share and sign-in, not rebuilt): never signed in; authorize and showUser answer onCancel on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Never valid; authorize and showUser only post onCancel to the main thread, and only when a
 * listener is set.
 */
public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        cancel(ACTION_USER_INFOR);
    }

    private void cancel(final int action) {
        final PlatformActionListener callback = listener;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCancel(this, action));
        }
    }
}
