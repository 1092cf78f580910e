/*
 * Screen with a single go_register button on the activity_not_registered_send_envelope layout. It
 * tints the status bar, and tapping the button opens the multiple-login flow and closes this
 * screen. It sets up no presenter, loads no data and does no extra view setup.
 */
package com.selnovik.xuetang.main;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.tortalor.baselayer.utils.ClassNameUtils;

import java.util.Map;

/**
 * @class describe 当用户未登录时，并且本身没有手机号的情况下分享收徒领红包
 */
public class NotRegisteredSendEnvelopeActivity extends BaseActivity {
    @Bind(R.id.go_register)
    TextView goRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_registered_send_envelope;
    }

    @Override
    protected void initPresenter(AppComponent appComponent) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Runs after the base status-bar setup: the bar gets color_fe3340 with light text, and
        // init applies the settings.
        immersionBar.statusBarColor(R.color.color_fe3340)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick(R.id.go_register)
    public void onGoRegister() {
        // The login screen receives MainActivityNew's class name and no extra parameters; finish
        // then takes this screen off the back stack.
        ActivityNavigator.getInstance().openMultipleLogin((Context) this, ClassNameUtils.getInstance().getClassName(MainActivityNew.class), (Map) null);
        finish();
    }
}
