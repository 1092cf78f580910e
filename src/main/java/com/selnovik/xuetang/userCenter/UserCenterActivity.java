/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, phone and
 * links to WeChat, QQ and Weibo accounts. refreshUserInfo redraws the screen from the UserLogin
 * singleton. Edits go out through UserCenterPresenter, and the changed value waits in a pending
 * field until showUserInfoEdit saves it into UserLogin on status 200 and redraws. Account links
 * fetch platform info with UMShareAPI, send one id through bindThirdPlatform, and
 * showBindThirdPlatform stores that id according to platformName. A new avatar goes from camera or
 * gallery (requests 100 and 101) to ClipImageActivity (request 102), then to an OSS upload and an
 * updateUserInfo call.
 */
package com.selnovik.xuetang.userCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.bindPhoneNumber.BindPhoneNumberActivity;
import com.selnovik.xuetang.changePassword.ChangePasswordActivity;
import com.selnovik.xuetang.imageloader.ClipImageActivity;
import com.selnovik.xuetang.imageloader.ClipViewLayout;
import com.selnovik.xuetang.login.QQLogin;
import com.selnovik.xuetang.login.SinaLogin;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.login.UserState;
import com.selnovik.xuetang.login.WechatLogin;
import com.selnovik.xuetang.main.AchieveTask;
import com.selnovik.xuetang.taskhall.NewbiePackage;
import com.selnovik.xuetang.taskhall.NewbiePackageContract;
import com.selnovik.xuetang.taskhall.NewbiePackagePresenter;
import com.selnovik.xuetang.taskhall.UserCenterComponentImpl;
import com.selnovik.xuetang.upload.ImagePathGen;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.view.CircleTransform;
import com.selnovik.xuetang.view.dialog.EnvelopeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortalor.baselayer.utils.ClassNameUtils;
import com.tortalor.baselayer.utils.DateUtils;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PhoneUtils;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserCenterActivity extends BaseActivity implements NewbiePackageContract.NewbiePackageView, UserCenterContract.View2 {

    /**
     * Set by injectDependencies, given this view in attachViews, and detached in onDestroy.
     */
    @Inject
    UserCenterPresenter presenter;
    /**
     * Used only to claim the newbie package after the envelope dialog is opened; it calls back
     * into showNewbiePackage.
     */
    @Inject
    NewbiePackagePresenter taskPresenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_head)
    ImageView mImgHead;
    @Bind(R.id.txt_nickname)
    TextView mTxtNickname;
    @Bind(R.id.txt_gender)
    TextView mTxtGender;
    @Bind(R.id.txt_birthday)
    TextView mTxtBirthday;
    @Bind(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @Bind(R.id.txt_phone)
    TextView mTxtPhone;
    @Bind(R.id.layout_account_security)
    LinearLayout mLayoutAccountSecurity;
    @Bind(R.id.layout_account_bind)
    LinearLayout mLayoutAccountBind;
    @Bind(R.id.layout_wechat)
    RelativeLayout mLayoutWechat;
    @Bind(R.id.tb_wechat)
    SwitchCompat mTbWechat;
    @Bind(R.id.layout_qq)
    RelativeLayout mLayoutQq;
    @Bind(R.id.tb_qq)
    SwitchCompat mTbQq;
    @Bind(R.id.layout_sina)
    RelativeLayout mLayoutSina;
    @Bind(R.id.tb_sina)
    SwitchCompat mTbSina;

    /**
     * Rebuilt on every clickGender call, so each dialog starts fresh.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * These four hold the views of the most recently opened gender dialog; its listeners flip
     * their selected state.
     */
    private ImageView maleImg;
    private LinearLayout maleLayout;
    private ImageView femaleImg;
    private LinearLayout femaleLayout;
    TimePickerView birthdayPicker;
    /**
     * Output file for the camera intent (request 100). It is kept across recreation so the camera
     * result still finds the photo.
     */
    private File tempFile;
    private boolean profileChanged = false;
    private boolean genderChanged = false;
    private boolean birthdayChanged = false;

    /**
     * The last profile parsed from each platform. showBindThirdPlatform reads the id from it after
     * the server answers.
     */
    private WechatLogin wechatLogin;
    private QQLogin qqLogin;
    private SinaLogin sinaLogin;

    /**
     * Each pending value is sent to the server and only copied into UserLogin by showUserInfoEdit
     * on success, then set back to null. A failed request leaves it set.
     */
    private String pendingNickname;
    private String pendingSex;
    private String pendingBirth;
    private String pendingAvatar;
    /**
     * The platform of the latest bind request. showBindThirdPlatform uses it to pick which id to
     * store, so it must still match when the response arrives.
     */
    private String platformName;

    /**
     * Created in showUserInfoEdit when a task reward is offered. showNewbiePackage later fills and
     * dismisses this same instance.
     */
    private EnvelopeDialog envelopeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super so tempFile is set before any camera result can be handled.
        restoreTempFile(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions exist only while the screen is in the foreground. Because both subscribers
        // are sticky, registering delivers the latest sticky event of each type and triggers a
        // redraw on each resume.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against presenters that were never injected.
        if (presenter != null) presenter.detachView();
        if (taskPresenter != null) taskPresenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        // Two Dagger components inject into this activity. Between them they must fill both
        // presenters before attachViews dereferences them.
        DaggerUserCenterComponent.builder().setBaseComponent(appComponent).build().injectUserCenterActivity(this);
        UserCenterComponentImpl.builder().setAppComponent(appComponent).build().injectUserCenter(this);
    }

    @Override
    protected void attachViews() {
        presenter.attachView(this);
        taskPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        initToolbar(toolbar, true, getResources().getString(R.string.user_center));
        refreshUserInfo();
    }

    /**
     * Rebuilds every displayed value from UserLogin, so any change must reach UserLogin first.
     * Each call also asks for a fresh OSS token.
     */
    private void refreshUserInfo() {
        presenter.loadOssToken(UserLogin.getUserLogin().getUserId());
        // Spaces are stripped from the avatar URL. Disk caching is off, so a changed avatar is
        // fetched again rather than read from disk. The default head image covers loading and
        // errors.
        Glide.with(getApplicationContext()).load(UserLogin.getUserLogin().getAvatar().replace(" ", ""))
                .placeholder(R.drawable.img_default_head_pic)
                .error(R.drawable.img_default_head_pic)
                .transform(new CircleTransform(getApplicationContext()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImgHead);
        // With no nickname, the user id is shown instead.
        if (UserLogin.hasNickname()) mTxtNickname.setText(UserLogin.getUserLogin().getNickname());
        else mTxtNickname.setText(UserLogin.getUserLogin().getUserId());
        if (UserLogin.hasSex()) {
            mTxtGender.setText(convertGender(UserLogin.getUserLogin().getSex(), false));
            mTxtGender.setTextColor(ContextCompat.getColor(this, R.color.font_999));

        } else {
            // An unset gender shows a "去设置" prompt in the primary blue colour instead of the grey
            // value colour.
            mTxtGender.setText("去设置");
            mTxtGender.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));

        }
        if (UserLogin.hasBirth()) {
            // The birth value is a millisecond timestamp stored as a string (see clickBirthday). A
            // non-numeric value would make parseLong throw.
            mTxtBirthday.setText(DateUtils.getInstance()
                    .formatTime(Long.parseLong(UserLogin.getUserLogin().getBirth()),
                            DateUtils.dateFormat));
            mTxtBirthday.setTextColor(ContextCompat.getColor(this, R.color.font_999));

        } else
            mTxtBirthday.setText("1949-10-01");
        if (UserLogin.bindPhone()) {
            // Once a phone is bound, the row stops responding to taps and shows the number masked.
            mLayoutPhone.setClickable(false);
            mTxtPhone.setText(PhoneUtils.getInstance().maskPhone(UserLogin.getUserLogin().getPhone()));
            mTxtPhone.setTextColor(ContextCompat.getColor(this, R.color.font_999));

        } else {
            mLayoutPhone.setClickable(true);
            mTxtPhone.setText("去绑定");
            mTxtPhone.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
        }
        // The same rule applies to each platform: a bound account turns its switch on and makes
        // its row unclickable, so binding cannot be started twice.
        if (UserLogin.bindWechat()) {
            mLayoutWechat.setClickable(false);
            mTbWechat.setChecked(true);
        } else {
            mLayoutWechat.setClickable(true);
            mTbWechat.setChecked(false);
        }
        if (UserLogin.bindQQ()) {
            mLayoutQq.setClickable(false);
            mTbQq.setChecked(true);
        } else {
            mLayoutQq.setClickable(true);
            mTbQq.setChecked(false);
        }
        if (UserLogin.bindSina()) {
            mLayoutSina.setClickable(false);
            mTbSina.setChecked(true);
        } else {
            mLayoutSina.setClickable(true);
            mTbSina.setChecked(false);
        }
    }

    @OnClick(R.id.layout_nickname)
    public void clickNickname() {
        // The rename screen receives all current profile values, not only the nickname.
        ActivityNavigator.getInstance().openRename(this, UserLogin.getUserLogin().getUserId(), UserLogin.getUserLogin().getNickname(), UserLogin.getUserLogin().getSex(), UserLogin.getUserLogin().getBirth());
    }

    /**
     * Any stored sex other than "MALE", including an unset one, preselects female. Picking an
     * option immediately sends only the sex (the other arguments are null) and closes the dialog.
     */
    @OnClick(R.id.layout_gender)
    public void clickGender() {
        dialogBuilder = new AlertDialog.Builder(this);
        View popView = View.inflate(this, R.layout.popup_change_gender, null);
        final android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
        dialog.setView(popView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        maleImg = (ImageView) popView.findViewById(R.id.maleImg);
        maleLayout = (LinearLayout) popView.findViewById(R.id.male_layout);
        femaleImg = (ImageView) popView.findViewById(R.id.femaleImg);
        femaleLayout = (LinearLayout) popView.findViewById(R.id.female_layout);
        if ("MALE".equals(UserLogin.getUserLogin().getSex())) {
            maleImg.setSelected(true);
            femaleImg.setSelected(false);
        } else {
            maleImg.setSelected(false);
            femaleImg.setSelected(true);
        }

        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderChanged = true;
                // pendingSex must be set before the request so showUserInfoEdit can commit it when
                // the response comes back.
                pendingSex = "MALE";
                maleImg.setSelected(true);
                femaleImg.setSelected(false);
                presenter.updateUserInfo(UserLogin.getUserLogin().getUserId(),
                        null, pendingSex, null, null);
                dialog.dismiss();
            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderChanged = true;
                pendingSex = "FEMALE";
                femaleImg.setSelected(true);
                maleImg.setSelected(false);
                presenter.updateUserInfo(UserLogin.getUserLogin().getUserId(),
                        null, pendingSex, null, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.layout_birthday)
    public void clickBirthday() {
        birthdayPicker = new TimePickerView(UserCenterActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.show();
        // Years run from 1947 up to the year before the current one. If the current year is Y, the
        // last selectable year is Y-1.
        birthdayPicker.setRange(1947, Integer.parseInt(DateUtils.getInstance().formatDate(new Date(), DateUtils.yearFormat)) - 1);
        // The start date is parsed back from the displayed text, which is either the formatted
        // birthday or the placeholder date.
        if (mTxtBirthday.getText().toString().trim().length() > 0) {
            birthdayPicker.setTime(DateUtils.getInstance().parseDate(mTxtBirthday.getText().toString().trim(), DateUtils.dateFormat));
        } else {
            birthdayPicker.setTime(new Date());
        }
        birthdayPicker.setCyclic(true);
        birthdayPicker.setCancelable(true);
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Stored as epoch milliseconds in a string, the form refreshUserInfo reads with
                // parseLong.
                pendingBirth = String.valueOf(date.getTime());
                presenter.updateUserInfo(UserLogin.getUserLogin().getUserId(),
                        null, null, pendingBirth, null);
                birthdayChanged = true;
            }
        });
    }

    @OnClick(R.id.layout_phone)
    public void clickPhone() {
        ActivityNavigator.getInstance().openBindPhoneNumber(this, ClassNameUtils.getInstance().getClassName(BindPhoneNumberActivity.class), null);
    }

    @OnClick(R.id.layout_change_password)
    public void clickChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.layout_wechat)
    public void clickWechat() {
        // Fetches the WeChat profile, round-trips the map through Gson JSON to fill a WechatLogin,
        // and sends its unionid. QQ sends openid and Sina sends id. Errors and cancels do nothing.
        UMShareAPI.get(UserCenterActivity.this).getPlatformInfo(UserCenterActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                platformName = "WECHAT";
                LogUtils.getInstance().debug("login", "微信:" + map.keySet());
                Type type = new TypeToken<WechatLogin>() {
                }.getType();
                Gson gson = new Gson();
                // Serialising the map and parsing it again lets Gson match map keys to the
                // WechatLogin fields by name.
                String json = gson.toJson(map);
                wechatLogin = gson.fromJson(json, type);
                LogUtils.getInstance().debug("login", "微信:" + wechatLogin.toString());
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(),
                        wechatLogin.unionid, platformName);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @OnClick(R.id.layout_qq)
    public void clickQQ() {
        UMShareAPI.get(UserCenterActivity.this).getPlatformInfo(UserCenterActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                platformName = "QQ";
                LogUtils.getInstance().debug("login", "QQ:" + map.keySet());

                Type type = new TypeToken<QQLogin>() {
                }.getType();
                Gson gson = new Gson();
                String json = gson.toJson(map);
                qqLogin = gson.fromJson(json, type);
                LogUtils.getInstance().debug("login", "QQ:" + qqLogin.toString());
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(),
                        qqLogin.openid, platformName);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @OnClick(R.id.layout_sina)
    public void clickSina() {
        UMShareAPI.get(UserCenterActivity.this).getPlatformInfo(UserCenterActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                platformName = "SINA";
                LogUtils.getInstance().debug("login", "微博:" + map.keySet());

                Type type = new TypeToken<SinaLogin>() {
                }.getType();
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sinaLogin = gson.fromJson(json, type);
                LogUtils.getInstance().debug("login", "微博:" + sinaLogin.toString());
                presenter.bindThirdPlatform(UserLogin.getUserLogin().getUserId(),
                        sinaLogin.id, platformName);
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
    public void showEmpty() {
    }

    @Override
    public void showContent() {
        // Warns when the device is not on Wi-Fi and otherwise shows nothing.
        if (!NetworkUtils2.getInstance().isWifiConnected(this)) {

            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi))
                    .show();
        }
    }

    @Override
    public void showUserInfoEdit(final UserInfoEdit info) {
        // On status 200, each pending value is checked in turn. A set value is written into
        // UserLogin, saved, cleared and redrawn, so a later response cannot apply it again. Any
        // other status shows the server message and leaves pending values in place.
        if (info.status == 200) {
            final UserLogin userLogin = UserLogin.getUserLogin();
            if (!TextUtils.isEmpty(pendingNickname)) {
                userLogin.setNickname(pendingNickname);
                userLogin.saveUserLogin(userLogin);
                pendingNickname = null;
                refreshUserInfo();
            }
            if (!TextUtils.isEmpty(pendingSex)) {
                userLogin.setSex(pendingSex);
                userLogin.saveUserLogin(userLogin);
                pendingSex = null;
                refreshUserInfo();
            }
            if (!TextUtils.isEmpty(pendingBirth)) {
                userLogin.setBirth(pendingBirth);
                userLogin.saveUserLogin(userLogin);
                pendingBirth = null;
                refreshUserInfo();
                //可以获取礼包
                if (!TextUtils.isEmpty(info.taskType)) {
                    envelopeDialog = new EnvelopeDialog(this);
                    envelopeDialog.setOpenListener(new EnvelopeDialog.OpenListener() {
                        @Override
                        public void onOpen() {
                            taskPresenter.loadNewbiePackage(UserLogin.getUserLogin().getUserId(), info.taskType);
                        }
                    }).show();
                }
            }
            if (!TextUtils.isEmpty(pendingAvatar)) {
                userLogin.setAvatar(pendingAvatar);
                userLogin.saveUserLogin(userLogin);
                pendingAvatar = null;
                refreshUserInfo();
            }
            // Posted to every registered subscriber, including onUserInfoStatus here while this
            // screen is resumed, which redraws again.
            EventBus.getDefault().post(UserInfoStatus.UPDATE);
        } else {
            new MessageDialog(this)
                    .setMessage(info.message)
                    .show();
        }
    }

    @Override
    public void showBindThirdPlatform(UserBindThirdPlatform e) {
        // The success dialog is shown first. Then the id field chosen by platformName is copied
        // from the last parsed profile, saved and redrawn, which turns the matching switch on.
        if (e.status == 200) {
            new MessageDialog(this)
                    .setMessage(R.string.bind_success)
                    .show();
            final UserLogin userLogin = UserLogin.getUserLogin();
            if ("WECHAT".equals(platformName)) {
                userLogin.setWxId(wechatLogin.unionid);
            } else if ("QQ".equals(platformName)) {
                userLogin.setQqId(qqLogin.openid);
            } else if ("SINA".equals(platformName)) {
                userLogin.setSinaId(sinaLogin.id);
            }
            userLogin.saveUserLogin(userLogin);
            refreshUserInfo();
        } else {
            new MessageDialog(this)
                    .setMessage(e.message)
                    .show();
        }
    }

    /**
     * With c2e true, the Chinese label maps to a code: null or empty gives "UNKNOWN", "男" gives
     * "MALE", and anything else gives "FEMALE". With false the mapping runs the other way:
     * "UNKNOWN" gives "", "MALE" gives "男", and anything else, including null, gives "女". So
     * "FEMALE" with false gives "女".
     */
    private String convertGender(String gender, boolean c2e) {
        if (c2e) {
            if (gender == null || "".equals(gender) || gender.length() == 0) {
                return "UNKNOWN";
            } else if ("男".equals(gender)) {
                return "MALE";
            } else {
                return "FEMALE";
            }
        } else {
            if ("UNKNOWN".equals(gender)) {
                return "";
            } else if ("MALE".equals(gender)) {
                return "男";
            } else {
                return "女";
            }
        }
    }

    /**
     * Both handlers only redraw from UserLogin. They run on the main thread because they touch
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserState(UserState userState) {
        refreshUserInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserInfoStatus(UserInfoStatus userInfoStatus) {
        refreshUserInfo();
    }

    @OnClick(R.id.layout_comment_back)
    public void uploadAvatar() {
        showAvatarPopup();
    }

    /**
     * Returns "" for an empty path. Otherwise it creates the directory if it is missing and
     * returns the path unchanged.
     */
    private static String ensureDirectory(String path) {
        String storeDir;
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            storeDir = path;
        }
        File mobile = new File(storeDir);
        if (!mobile.exists()) {
            mobile.mkdirs();
        }
        return storeDir;
    }

    /**
     * After recreation the saved file is reused, so a pending camera result still points at it.
     * Otherwise a new file named from the current millisecond time with ".jpg" is placed under
     * external storage's image folder.
     */
    private void restoreTempFile(Bundle inState) {
        if (inState != null && inState.containsKey("tempFile")) {
            tempFile = (File) inState.getSerializable("tempFile");
        } else {
            tempFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so restoreTempFile can recover the same camera output file.
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * Shows the camera/gallery chooser popup and dims the activity window to half alpha until the
     * popup closes. Camera output goes to tempFile under request 100; the gallery picker uses
     * request 101.
     */
    private void showAvatarPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView camera = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView photo = (TextView) contentView.findViewById(R.id.btn_photo);

        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // 创建一个PopuWidow对象
        final PopupWindow window = new PopupWindow(contentView, width, height);
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        window.setOutsideTouchable(true);

        // Built with MATCH_PARENT width, then switched to WRAP_CONTENT; update applies the new
        // width.
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.update();    // 刷新状态
        final View rootview = LayoutInflater.from(this).inflate(R.layout.activity_user_center, null);
        window.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on any dismissal, whether by choosing an option or
                // touching outside.
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(intent, 100);
                window.dismiss();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
                window.dismiss();
            }
        });
    }

    @Override
    public void showOssToken(OssTokenGen ossToken) {
        // Only a successful token is cached. The upload for request 102 reads the cached token
        // back.
        if (ossToken.status == 200) {
            OssTokenGen.saveOssTokenGen(ossToken);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        switch (requestCode) {
            case 100:   //  获取图片完成
                if (resultCode == RESULT_OK) {
                    startClip(Uri.fromFile(tempFile));

                }
                break;
            case 101:   //  获取图片完成
                if (resultCode == RESULT_OK) {
                    // A null gallery Uri is stopped by startClip's null check.
                    startClip(data.getData());
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    Uri uritempFile = data.getData();
                    if (uritempFile == null) {
                        return;
                    }
                    // The clipped image is resolved to a local file path, because the upload
                    // request takes a file path.
                    String file = ClipViewLayout.getRealFilePathFromUri(this, uritempFile);
                    final OssTokenGen ossTokenGen = OssTokenGen.getOssTokenGen();
                    // STS credentials come from the token cached by showOssToken, which
                    // refreshUserInfo requests.
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenGen.accessKeyId, ossTokenGen.accessKeySecret, ossTokenGen.securityToken);
                    OSS oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
                    String objectKey = ImagePathGen.getInstance().generatePath(1, UserLogin.getUserLogin().getUserId());
                    PutObjectRequest put = new PutObjectRequest("app-images", objectKey, file);
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });
                    // The upload runs asynchronously. On HTTP 200 the public URL is built from the
                    // object key and sent as the avatar, and showUserInfoEdit commits
                    // pendingAvatar when the server accepts it. A failure only prints the client
                    // exception and leaves the screen unchanged.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            if (result.getStatusCode() == 200) {
                                final String path = "https://app-images.oss-cn-hangzhou.example/" + request.getObjectKey();
                                pendingAvatar = path;
                                presenter.updateUserInfo(UserLogin.getUserLogin().getUserId(),
                                        null, null, null, pendingAvatar);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * A null Uri starts nothing. The clipped result returns under request 102.
     */
    private void startClip(Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", android.R.attr.type);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    public void showNewbiePackage(final NewbiePackage pkg) {
        // On status 200, the envelope content is filled after one second. After three seconds the
        // dialog is dismissed and a NewbiePackage is posted sticky. Any other status dismisses the
        // dialog and shows the server message. envelopeDialog must already exist, which holds when
        // the request came from showUserInfoEdit's open listener.
        if (pkg.status == 200) {
            // Both timers already deliver on the main thread through observeOn, so runOnUiThread
            // runs its Runnable directly.
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    UserCenterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            envelopeDialog.setEnvelopeType(pkg.taskName)
                                    .setContent(pkg.num)
                                    .setEnvelopeNumType(pkg.name)
                                    .showEnvelopeDefault();

                        }
                    });

                }
            });
            Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    UserCenterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            envelopeDialog.dismiss();
                            //发送通知户中心刷新。
                            EventBus.getDefault().postSticky(new NewbiePackage());
                        }
                    });

                }
            });
        } else {
            envelopeDialog.dismiss();
            new MessageDialog(this)
                    .setMessage(pkg.message)
                    .show();
        }
    }

    /**
     * These view callbacks have empty bodies on this screen.
     */
    @Override
    public void showUserMaster(UserMaster userMaster) {

    }

    @Override
    public void showGoldMedalMaster(GoldMedalMaster goldMedalMaster) {

    }

    @Override
    public void showAchieveTask(AchieveTask achieveTask) {

    }

    @Override
    public void showAcceptList(List<AcceptList> list) {

    }
}
