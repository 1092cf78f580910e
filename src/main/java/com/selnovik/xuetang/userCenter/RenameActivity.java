/*
 * Lets the user edit their nickname. initData fills the field from intent extras and attaches the
 * presenter, the save button sends updateUserInfo with the new text, and the presenter answers
 * through showUserInfoEdit. On status 200 the screen stores a non-blank nickname in UserLogin,
 * posts a sticky UPDATE event and closes. EventBus registration follows onResume and onPause.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.main.AchieveTask;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenameActivity extends BaseActivity implements UserCenterContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_rename)
    EditText edt_rename;
    @Bind(R.id.rename_save)
    TextView rename_save;

    String userId;
    String nickname;
    String sex;
    String birth;

    @Inject
    UserCenterPresenter presenter;

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause means subscriber methods receive events
        // only while this screen is in the foreground, and sticky events posted earlier are
        // delivered on register.
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerUserCenterComponent
                .builder()
                .setBaseComponent(appComponent)
                .build()
                .injectRenameActivity(this);
    }

    @Override
    protected void initData() {
        // Reads the user fields passed by the caller, and userId is the one sent with the update.
        userId = getIntent().getStringExtra("userId");
        nickname = getIntent().getStringExtra("nickname");
        sex = getIntent().getStringExtra("sex");
        birth = getIntent().getStringExtra("birth");

        edt_rename.setText(nickname);
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rename;
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, true, getResources().getString(R.string.rename));
    }

    @Override
    public void showContent() {
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showUserMaster(UserMaster master) {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster master) {

    }

    @Override
    public void showAcceptList(List<AcceptList> list) {

    }

    @Override
    public void showAchieveTask(AchieveTask task) {

    }

    @Override
    public void showUserInfoEdit(UserInfoEdit edit) {
        // Only status 200 has an effect, and any other result leaves the screen open with no
        // message.
        if (edit.status == 200) {
            UserLogin login = UserLogin.getUserLogin();
            // A blank or whitespace-only entry is not saved locally. Otherwise the untrimmed text
            // is stored.
            if (!TextUtils.isEmpty(edt_rename.getText().toString().trim())) {
                login.setNickname(edt_rename.getText().toString());
                login.saveUserLogin(login);
            }
            new MessageDialog(this).setMessage("修改成功").show();
            // Posted as sticky so screens that register later still receive UPDATE.
            EventBus.getDefault().postSticky(UserInfoStatus.UPDATE);
            finish();

        }
    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform platform) {

    }

    @Override
    public void showOssToken(OssTokenGen gen) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {

    }

    @OnClick(R.id.rename_save)
    public void clickRenameSave() {
        // Sends the untrimmed text as the nickname, with null for the three remaining arguments.
        presenter.updateUserInfo(userId,edt_rename.getText().toString(),null,null,null);
    }
}
