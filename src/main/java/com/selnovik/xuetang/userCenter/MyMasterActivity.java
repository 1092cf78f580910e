/*
 * Shows the logged-in user's master with an invite code, apprentice count, income and an ingot
 * progress bar, and lets the user claim a red packet once the count reaches the threshold.
 * initData attaches the presenter and asks it for the current user's master, and the presenter
 * answers through showUserMaster, which stores the record and sets up the claim button. Tapping an
 * enabled button opens an EnvelopeDialog whose open action requests the draw. showAchieveTask then
 * fills that same dialog and later dismisses it. The other View2 callbacks are left empty here.
 */
package com.selnovik.xuetang.userCenter;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.tortalor.baselayer.widget.dialog.MessageDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

public class MyMasterActivity extends BaseActivity implements UserCenterContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tv_master_name)
    TextView mTvMasterName;

    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;

    @Bind(R.id.tv_invite_code)
    TextView mTvInviteCode;

    @Bind(R.id.tv_apprentice_num)
    TextView mTvApprenticeNum;

    @Bind(R.id.tv_income)
    TextView mTvIncome;

    @Bind(R.id.tv_des)
    TextView mTvDes;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.tv_progress)
    TextView mTvProgress;

    @Bind(R.id.iv_receive)
    ImageView mIvReceive;

    @Bind(R.id.tv_distance_num)
    TextView mTvDistanceNum;

    @Bind(R.id.tv_notice)
    TextView mTvNotice;

    @Inject
    UserCenterPresenter presenter;

    /**
     * Last record from showUserMaster. showAchieveTask reads its ingotThreshold to reset the
     * progress text, so a draw result is expected only after a master has been shown.
     */
    private UserMaster master;
    /**
     * Created anew on each tap of the enabled claim button, and showAchieveTask fills and
     * dismisses whichever dialog that tap made.
     */
    private EnvelopeDialog dialog;

    @Override
    protected void initImmersionBar() {
        // Treats the toolbar as the title bar so it sits below the status bar, and keyboardEnable
        // lets the layout adjust when the soft keyboard opens.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the user-center component on top of the app component and injects presenter,
        // which stays null until this runs.
        DaggerUserCenterComponent.builder()
                .setBaseComponent(appComponent)
                .build()
                .injectMyMasterActivity(this);
    }

    @Override
    protected void initData() {
        // The view is attached before the request so the presenter has a target for
        // showUserMaster.
        presenter.attachView(this);
        presenter.loadUserMaster(UserLogin.getUserLogin().getUserId());
    }

    @Override
    protected void initView() {
        initToolbar(mToolbar, true, getString(R.string.my_master));
    }

    @Override
    public void showUserMaster(UserMaster userMaster) {
        master = userMaster;
        mTvMasterName.setText(userMaster.nickname);
        Glide.with(this).load(userMaster.avatar).transform(new CircleTransform(getApplicationContext()))
                .placeholder(R.drawable.img_default_head_pic).into(mIvAvatar);
        // masterId is shown as the invite code through the invite_code format string.
        mTvInviteCode.setText(String.format(getString(R.string.invite_code), String.valueOf(userMaster.masterId)));
        mTvApprenticeNum.setText(String.format(getString(R.string._1_s_several), userMaster.apprenticeCount));
        mTvIncome.setText(String.format(getString(R.string._1_s_yuan), userMaster.expectedIncome));
        mTvDes.setText(String.format(getString(R.string.my_imperial_for_master_des1), userMaster.ingotThreshold));

        // Both ingot values must be integer strings, because Integer.valueOf throws
        // NumberFormatException otherwise. With threshold "10" and count "7" the bar runs from 0
        // to 10 and sits at 7.
        mProgressBar.setMax(Integer.valueOf(userMaster.ingotThreshold));
        mProgressBar.setProgress(Integer.valueOf(userMaster.ingotCount));
        // Joins the raw strings, giving "7/10" for the example above.
        mTvProgress.setText(String.valueOf(userMaster.ingotCount + "/" + userMaster.ingotThreshold));

        mTvNotice.setText(String.format(getString(R.string.notice_item_des), userMaster.everyDayIngotThreshold));

        // The claim button is enabled only when the two strings are equal, and any other count
        // takes the disabled branch.
        if (userMaster.ingotCount.equals(userMaster.ingotThreshold)) {
            mIvReceive.setImageResource(R.drawable.bg_receive_red_packet_enable);
            // The click opens a fresh EnvelopeDialog, and pressing open in it requests the draw
            // for the current user, whose result comes back in showAchieveTask.
            mIvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = new EnvelopeDialog(MyMasterActivity.this);
                    dialog.setOpenListener(new EnvelopeDialog.OpenListener() {
                        @Override
                        public void onOpen() {
                            presenter.loadTributeDraw(UserLogin.getUserLogin().getUserId());
                        }
                    }).show();
                }
            });
            mTvDistanceNum.setText(getString(R.string.my_imperial_for_master_des3));
        } else {
            mIvReceive.setImageResource(R.drawable.bg_receive_red_packet_unable);
            // Clearing the listener makes taps do nothing while the button looks disabled, even if
            // an earlier call had enabled it.
            mIvReceive.setOnClickListener(null);

            // Remaining ingots as a decimal string: threshold "10" minus count "7" gives "3".
            // BigDecimal keeps fractional inputs such as "10.5" exact.
            String s = new BigDecimal(userMaster.ingotThreshold).subtract(new BigDecimal(userMaster.ingotCount)).toString();
            mTvDistanceNum.setText(String.format(getString(R.string.my_imperial_for_master_des2), s));
        }
    }

    @Override
    public void showAchieveTask(final AchieveTask task) {
        // Status 200 counts as a successful draw, and any other status closes the dialog and shows
        // the server's message.
        if (task.status == 200) {
            // After a draw the button is disabled again and the texts restart from zero, using the
            // threshold kept in master.
            mIvReceive.setImageResource(R.drawable.bg_receive_red_packet_unable);
            mIvReceive.setOnClickListener(null);

            mTvProgress.setText(String.valueOf("0" + "/" + master.ingotThreshold));
            mTvDistanceNum.setText(String.format(getString(R.string.my_imperial_for_master_des2), master.ingotThreshold));

            // One second later the dialog shows the prize. The timer emits a single value, which
            // tick receives but does not use.
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {


                @Override
                public void call(Object o) {
                    tick((Long) o);
                }

                public void tick(Long second) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Without a cash amount the dialog shows only num and name, and with
                            // one it shows cash and num as two separate amounts.
                            if (TextUtils.isEmpty(task.cashNum)) {
                                dialog.setEnvelopeType(task.taskName).setContent(task.num).setEnvelopeNumType(task.name).showEnvelopeDefault();
                            } else {
                                dialog.setEnvelopeType(task.taskName).setEnvelopeNum1(task.cashNum).setEnvelopeNumType1
                                        (task.cashName).setEnvelopeNum2(task.num).setEnvelopeNumType2(task.name)
                                        .showEnvelope(true);
                            }
                        }
                    });

                }
            });

            // Three seconds after the result the dialog closes, so the prize stays visible for
            // about two seconds.
            Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {

                @Override
                public void call(Object o) {
                    tick((Long) o);
                }

                public void tick(Long second) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });

                }
            });

        } else {
            // The failure path closes the dialog that sent the request before showing
            // task.message.
            dialog.dismiss();
            new MessageDialog(this).setMessage(task.message).show();
        }
    }

    @Override
    public void showAcceptList(List<AcceptList> list) {

    }

    @Override
    public void showUserInfoEdit(UserInfoEdit edit) {

    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform platform) {

    }

    @Override
    public void showOssToken(OssTokenGen gen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view that initData attached.
        presenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_master;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster master) {

    }
}
