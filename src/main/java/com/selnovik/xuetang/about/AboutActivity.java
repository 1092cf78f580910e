/*
 * Shows the app version and channel, offers contact and update-check actions, and opens a debug
 * screen after rapid taps on the header image. Dagger fills the presenter in setupComponent, which
 * must run before initViews because initViews attaches this view to it. onDestroy detaches it
 * again. The presenter's version request reports back through showLastVersion, showEmpty or
 * showContent, which hand the result to UpdateChecker or warn that no network is available.
 */
package com.selnovik.xuetang.about;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.debug.DebugActivity;
import com.selnovik.xuetang.start.LastVersion;
import com.selnovik.xuetang.updateApp.UpdateChecker;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.webView.WebUrls;
import com.tortalor.baselayer.utils.AppVersionUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.Map;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements AboutContract.AboutView {

    private static final String TAG = LogUtils.getInstance().getTag(AboutActivity.class);
    @Inject
    AboutPresenter presenter;

    @Bind(R.id.ll_root)
    LinearLayout rootView;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    //点击检查版本更新
    @Bind(R.id.txt_version_update)
    TextView mTxtVersionUpdate;
    @Bind(R.id.txt_channel)
    TextView txtChannel;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the reset runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Number of header taps in the current burst; it is cleared one second after the last tap or
     * when the debug screen opens.
     */
    private int clickCount = 0;

    //重置点击次数的Runnable
    private Runnable resetClickRunnable = () -> resetClickCount();

    //重置点击统计
    final void resetClickCount() {
        clickCount = 0;
    }

    /**
     * Detaching lets the presenter's null checks on view drop any result that arrives after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerAboutComponent.builder().setAppComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);
        setupToolbar(mToolbar, true, getResources().getString(R.string.about));
    }

    @Override
    protected void showAppInfo() {
        // 版本号
        mTxtVersionUpdate.setText(String.format(getString(R.string.app_version), AppVersionUtils.getInstance().getVersionName(AboutActivity.this)));
        // 渠道号
        txtChannel.setText(AppVersionUtils.getInstance().getChannel(AboutActivity.this));
    }

    /**
     * 联系我们
     */
    @OnClick(R.id.txt_contact_us)
    public void onClickContactUs() {
        // Opens the contact page in the app's web view with no extra parameters.
        ActivityNavigator.getInstance().openWebPage(
                (Context) this,
                getString(R.string.contact_us),
                WebUrls.getContactUrl(),
                (Map) null);
    }

    /**
     * 检测版本
     */
    @OnClick({R.id.layout_version_update, R.id.txt_version_update})
    public void onClickVersionUpdate() {
        presenter.checkVersion();
    }

    /**
     * 点击五次进入debug功能
     */
    @OnClick(R.id.img_head)
    public void onClickDebug() {
        LogUtils.getInstance().debug(TAG, "mClickTimes ==" + clickCount + ",渠道 == " + AppVersionUtils.getInstance().getChannel(AboutActivity.this));
        handler.removeCallbacks(resetClickRunnable);
        clickCount++;
        //点击五次,且渠道号是1015的渠道有debug功能
        if (clickCount >= 5 && "1015".equals(AppVersionUtils.getInstance().getChannel(AboutActivity.this))) {
            startActivity(new Intent(this, DebugActivity.class));
            clickCount = 0;
        } else {
            handler.postDelayed(resetClickRunnable, 1000);
        }
    }

    /**
     * The presenter calls this when the request completes; nothing needs updating here.
     */
    @Override
    public void showEmpty() {
        //do nothing
    }

    /**
     * The presenter calls this on a request error; the dialog appears only when no network is
     * available, so other failures stay silent.
     */
    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isNetworkAvailable(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showLastVersion(LastVersion version) {
        // rootView is passed so UpdateChecker has a view to attach its update prompt to.
        UpdateChecker.getInstance().checkUpdate(version, AboutActivity.this, rootView);
    }

}
