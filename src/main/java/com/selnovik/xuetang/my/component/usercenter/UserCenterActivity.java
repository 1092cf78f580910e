/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and address. Each
 * editor (the sex dialog, the date picker, the province/city/area picker, and image pick plus crop
 * plus OSS upload) stores its new value in a pending field and sends only that field through the
 * presenter's editUserInfo. The presenter answers through the view callbacks. onUserInfoEdit
 * copies every non-empty pending value into the cached UserLogin, saves it, clears it and redraws
 * the screen from UserLogin through refreshUserInfo. The presenter is created in initView and is
 * used by initData, which loads the user info and subscribes to nickname updates.
 */
package com.selnovik.xuetang.my.component.usercenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selnovik.xuetang.my.component.R;
import com.selnovik.xuetang.my.component.router.MyRouter;
import com.selnovik.xuetang.my.component.databinding.UserCenterBinding;
import com.selnovik.xuetang.my.component.imageloader.ClipImageActivity;
import com.selnovik.xuetang.my.component.imageloader.ClipViewLayout;
import com.contrarywind.view.WheelView;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.utils.ActivityStateHolder;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.view.dialog.TaskRewardDialog;
import com.tortalor.baselayer.widget.view.CircleTransform;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.tortalor.baselayer.rxbus.RxBus;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserCenterActivity
  extends BaseAppActivity
  implements UserCenterContract.UserCenterView
{
  private static final String logTag = "UserCenterActivity";
  private TimePickerView birthdayPicker;
  private UserCenterBinding binding;
  /**
   * STS credentials from onOssToken, kept only when the reply status was 200; a cropped avatar
   * cannot be uploaded until this is set.
   */
  private OssTokenGen ossToken;
  private UserCenterPresenter userInfoPresenter;
  /**
   * Pending edits: each is set just before its edit request. On a status-200 reply, onUserInfoEdit
   * applies it to UserLogin and clears it. Null or empty means nothing is waiting.
   */
  private String pendingNickname;
  private String pendingSex;
  private String pendingBirth;
  private String pendingAvatar;
  private String pendingAddress;
  private AlertDialog.Builder dialogBuilder;
  private ImageView maleImg;
  private LinearLayout maleLayout;
  private ImageView femaleImg;
  private LinearLayout femaleLayout;
  /**
   * Image file path, kept across activity recreation through onSaveInstanceState and
   * restoreTempFile.
   */
  private File tempFile;
  private TaskRewardDialog taskDialog;
  private LocationService locationService;
  private boolean sexChanged = false;
  private boolean profileChanged = false;
  /**
   * Parallel picker data filled by onProvinceData: cities.get(p) holds the city names of
   * provinces.get(p), and areas.get(p).get(c) holds the area names of that city.
   */
  private List<ProvinceBean> provinces = new ArrayList<>();
  private List<List<String>> cities = new ArrayList<>();
  private List<List<List<String>>> areas = new ArrayList<>();
  
  /**
   * Creates the directory and any missing parents when it does not exist, then returns the path
   * unchanged. A null or empty path returns an empty string without touching the file system.
   */
  private static String ensureDirectory(String path)
  {
    if (TextUtils.isEmpty(path)) {
      return "";
    }
    File directory = new File(path);
    if (!directory.exists()) {
      directory.mkdirs();
    }
    return path;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so tempFile is either restored from saved state or freshly named.
    restoreTempFile(savedInstanceState);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Guarded because the presenter is only created in initView.
    if (this.userInfoPresenter != null) {
      this.userInfoPresenter.detachView();
    }
    ActivityStateHolder.getInstance().setActive(false);
  }
  
  @Override
  protected void bindLayout()
  {
    this.binding = ((UserCenterBinding)DataBindingUtil.setContentView(this, R.layout.component_my_activity_user_center));
  }
  
  @Override
  protected void initView()
  {
    UserCenterHelper.getInstance().attach(this);
    this.userInfoPresenter = new UserCenterPresenter(this);
    this.userInfoPresenter.attachView(this);
    // Marked active here and inactive again in onDestroy.
    ActivityStateHolder.getInstance().setActive(true);
  }
  
  @Override
  protected void initData()
  {
    setupToolbar(this.binding.toolbar, true, getResources().getString(R.string.user_center));
    refreshUserInfo();
    // Any update_nick_name event posted on the bus makes this screen reload and redraw the
    // profile.
    this.rxManager.subscribe("update_nick_name", new Action1<Object>()
    {
      @Override
      public void call(Object event)
      {
        UserCenterActivity.this.refreshUserInfo();
      }
    });
  }
  
  /**
   * Asks the presenter to reload the profile from the server, then immediately redraws from the
   * locally cached UserLogin. Unset fields fall back as follows: the nickname shows the user id,
   * sex shows a blue prompt, the birthday shows a fixed default date and the address is blank.
   */
  private void refreshUserInfo()
  {
    this.userInfoPresenter.loadUserInfo(UserLogin.getUserLogin().getUserId());
    // Spaces are stripped from the avatar URL. Disk caching is off, so the image is fetched again
    // rather than served from the disk cache.
    Glide.with(getApplicationContext()).load(UserLogin.getUserLogin().getAvatar().replace(" ", "")).placeholder(R.drawable.img_default_head_pic).error(R.drawable.img_default_head_pic).transform(new BitmapTransformation[] { new CircleTransform(getApplicationContext()) }).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.binding.avatarImg);
    if (UserLogin.hasNickname()) {
      this.binding.nicknameText.setText(UserLogin.getUserLogin().getNickname());
    } else {
      this.binding.nicknameText.setText(UserLogin.getUserLogin().getUserId());
    }
    if (UserLogin.hasSex())
    {
      this.binding.sexText.setText(formatSex(UserLogin.getUserLogin().getSex(), false));
      this.binding.sexText.setTextColor(ContextCompat.getColor(this, R.color.font_999));
    }
    else
    {
      this.binding.sexText.setText("去设置");
      this.binding.sexText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
    }
    if (UserLogin.hasBirth())
    {
      // Birth is held as a millisecond timestamp string, the form onChangeBirthday sends.
      // parseLong throws if the stored value is anything else.
      this.binding.birthText.setText(TimeUtils2.getInstance().formatMillis(Long.parseLong(UserLogin.getUserLogin().getBirth()), TimeUtils2.FORMAT_DATE));
      this.binding.birthText.setTextColor(ContextCompat.getColor(this, R.color.font_999));
    }
    else
    {
      this.binding.birthText.setText("1949-10-01");
    }
    if (UserLogin.hasAddress()) {
      this.binding.addressText.setText(UserLogin.getUserLogin().getAddress());
    } else {
      this.binding.addressText.setText("");
    }
  }
  
  public void onRename(View view)
  {
    MyRouter.getInstance().startRename(this);
  }
  
  public void onChangeSex(View view)
  {
    this.dialogBuilder = new AlertDialog.Builder(this);
    View contentView = View.inflate(this, R.layout.component_my_popup_change_gender, null);
    final AlertDialog dialog = this.dialogBuilder.create();
    dialog.setView(contentView);
    dialog.getWindow().setGravity(17);
    dialog.setCanceledOnTouchOutside(true);
    this.maleImg = ((ImageView)contentView.findViewById(R.id.maleImg));
    this.maleLayout = ((LinearLayout)contentView.findViewById(R.id.male_layout));
    this.femaleImg = ((ImageView)contentView.findViewById(R.id.femaleImg));
    this.femaleLayout = ((LinearLayout)contentView.findViewById(R.id.female_layout));
    // The male option is preselected only when the stored sex is exactly MALE; any other value,
    // including null, preselects female.
    if ("MALE".equals(UserLogin.getUserLogin().getSex()))
    {
      this.maleImg.setSelected(true);
      this.femaleImg.setSelected(false);
    }
    else
    {
      this.maleImg.setSelected(false);
      this.femaleImg.setSelected(true);
    }
    this.maleLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        // Each choice records the pending sex, sends only the sex field (every other argument is
        // null) and closes the dialog. The cached value changes only once onUserInfoEdit sees
        // status 200.
        UserCenterActivity.this.sexChanged = true;
        UserCenterActivity.this.pendingSex = "MALE";
        UserCenterActivity.this.maleImg.setSelected(true);
        UserCenterActivity.this.femaleImg.setSelected(false);
        UserCenterActivity.this.userInfoPresenter.editUserInfo(UserLogin.getUserLogin().getUserId(), null, UserCenterActivity.this.pendingSex, null, null, null);
        dialog.dismiss();
      }
    });
    this.femaleLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        UserCenterActivity.this.sexChanged = true;
        UserCenterActivity.this.pendingSex = "FEMALE";
        UserCenterActivity.this.femaleImg.setSelected(true);
        UserCenterActivity.this.maleImg.setSelected(false);
        UserCenterActivity.this.userInfoPresenter.editUserInfo(UserLogin.getUserLogin().getUserId(), null, UserCenterActivity.this.pendingSex, null, null, null);
        dialog.dismiss();
      }
    });
    dialog.show();
  }
  
  public void onChangeBirthday(View view)
  {
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    startDate.set(1949, 1, 1);
    // The upper bound is today. Year, month and day are read as separate formatted strings, and
    // the month is reduced by one because Calendar months are zero-based.
    endDate.set(Integer.parseInt(TimeUtils2.getInstance().formatDate(new Date(), TimeUtils2.FORMAT_YEAR)), Integer.parseInt(TimeUtils2.getInstance().formatDate(new Date(), TimeUtils2.FORMAT_MONTH)) - 1, Integer.parseInt(TimeUtils2.getInstance().formatDate(new Date(), TimeUtils2.FORMAT_DAY)));
    // On submit, the picked date becomes its millisecond value as a string and is sent as the only
    // changed field.
    this.birthdayPicker = new TimePickerBuilder(this, (date, clickedView) -> {
      this.pendingBirth = String.valueOf(date.getTime());
      this.userInfoPresenter.editUserInfo(UserLogin.getUserLogin().getUserId(), null, null, this.pendingBirth, null, null);
      this.profileChanged = true;
    }).setType(new boolean[] { true, true, true, false, false, false }).setTitleSize(20).setTitleText("生日选择").setOutSideCancelable(true).setContentTextSize(18).setTextColorCenter(ContextCompat.getColor(this, R.color.color_ff262626)).setTextColorOut(ContextCompat.getColor(this, R.color.color_a9a9a9)).setDividerColor(ContextCompat.getColor(this, R.color.color666666)).setDividerType(WheelView.DividerType.FILL).isDialog(true).setTitleColor(ContextCompat.getColor(this, R.color.color_ff262626)).setSubmitColor(ContextCompat.getColor(this, R.color.blue_0098fe)).setCancelColor(ContextCompat.getColor(this, R.color.gray_999)).setTitleBgColor(ContextCompat.getColor(this, R.color.white)).setDate(selectedDate).setRangDate(startDate, endDate).isCyclic(false).build();
    this.birthdayPicker.show();
  }
  
  public void onSelectArea(View view)
  {
    // Area data is fetched once, and later taps reuse the lists. loadAreaData answers through
    // onProvinceData, which opens the picker itself.
    if ((this.provinces.size() > 0) && (this.cities.size() > 0) && (this.areas.size() > 0)) {
      showCityPicker();
    } else {
      this.userInfoPresenter.loadAreaData();
    }
  }
  
  @Override
  public void onProvinceData(String json)
  {
    // Replaces provinces with the parsed list, then appends one city-name list and one area list
    // per province to cities and areas, keeping the same index order.
    this.provinces = JSON.parseArray(json, ProvinceBean.class);
    int i = 0;
    while (i < this.provinces.size())
    {
      List<String> cityNames = new ArrayList<>();
      List<List<String>> cityAreas = new ArrayList<>();
      for (int j = 0; j < this.provinces.get(i).city.size(); j++)
      {
        cityNames.add(this.provinces.get(i).city.get(j).name);
        List<String> areaNames = new ArrayList<>();
        // A city with a null or empty area list gets a single empty-string entry, so the third
        // wheel always has an item to index. For example, a null area list yields [""].
        if ((this.provinces.get(i).city.get(j).area != null) && (this.provinces.get(i).city.get(j).area.size() != 0)) {
          areaNames.addAll(this.provinces.get(i).city.get(j).area);
        } else {
          areaNames.add("");
        }
        cityAreas.add(areaNames);
      }
      this.cities.add(cityNames);
      this.areas.add(cityAreas);
      i++;
    }
    showCityPicker();
  }
  
  private void showCityPicker()
  {
    OptionsPickerView cityPicker = new OptionsPickerBuilder(this, (provinceIndex, cityIndex, areaIndex, clickedView) -> {
      // The address is the three picked names joined with no separator. The empty area entry adds
      // nothing to it.
      this.pendingAddress = this.provinces.get(provinceIndex).getPickerViewText() + this.cities.get(provinceIndex).get(cityIndex) + this.areas.get(provinceIndex).get(cityIndex).get(areaIndex);
      this.userInfoPresenter.editUserInfo(UserLogin.getUserLogin().getUserId(), null, null, null, null, this.pendingAddress);
      this.profileChanged = true;
    }).setTitleText("城市选择").setTitleSize(20).isDialog(true).setContentTextSize(18).setTextColorCenter(ContextCompat.getColor(this, R.color.color_ff262626)).setTextColorOut(ContextCompat.getColor(this, R.color.color_a9a9a9)).setDividerColor(ContextCompat.getColor(this, R.color.color666666)).setDividerType(WheelView.DividerType.FILL).setTitleColor(ContextCompat.getColor(this, R.color.color_ff262626)).setSubmitColor(ContextCompat.getColor(this, R.color.blue_0098fe)).setCancelColor(ContextCompat.getColor(this, R.color.gray_999)).setTitleBgColor(ContextCompat.getColor(this, R.color.white)).setOutSideCancelable(true).build();
    cityPicker.setPicker(this.provinces, this.cities, this.areas);
    cityPicker.show();
  }
  
  @Override
  public void onNoWifi()
  {
    // The dialog appears only when the device actually reports no connection.
    if (!NetworkUtils2.getInstance().isConnected(this)) {
      new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
    }
  }
  
  @Override
  public void onLoadComplete() {}
  
  @Override
  public void onUserInfoEdit(final UserInfoEdit userInfoEdit)
  {
    // Status 200 means the server accepted the edit. Each non-empty pending field is then saved,
    // cleared and redrawn in turn, so one reply applies every edit still pending. Otherwise only
    // the server message is shown and the pending values are kept.
    if (userInfoEdit.status == 200)
    {
      UserLogin localObject = UserLogin.getUserLogin();
      if (!TextUtils.isEmpty(this.pendingNickname))
      {
        localObject.setNickname(this.pendingNickname);
        localObject.saveUserLogin(localObject);
        this.pendingNickname = null;
        refreshUserInfo();
      }
      if (!TextUtils.isEmpty(this.pendingSex))
      {
        localObject.setSex(this.pendingSex);
        localObject.saveUserLogin(localObject);
        this.pendingSex = null;
        refreshUserInfo();
      }
      if (!TextUtils.isEmpty(this.pendingBirth))
      {
        localObject.setBirth(this.pendingBirth);
        localObject.saveUserLogin(localObject);
        this.pendingBirth = null;
        refreshUserInfo();
        // A non-empty taskType on a birthday save opens the reward dialog. Claiming it calls
        // receiveNewbiePackage, whose reply arrives in onNewbiePackage, which reuses this same
        // dialog.
        if (!TextUtils.isEmpty(userInfoEdit.taskType))
        {
          this.taskDialog = new TaskRewardDialog(this);
          this.taskDialog.setOnClaimListener(() -> this.userInfoPresenter.receiveNewbiePackage(UserLogin.getUserLogin().getUserId(), userInfoEdit.taskType)).show();
        }
      }
      if (!TextUtils.isEmpty(this.pendingAvatar))
      {
        localObject.setAvatar(this.pendingAvatar);
        localObject.saveUserLogin(localObject);
        this.pendingAvatar = null;
        refreshUserInfo();
        // Listeners on change_avatar are notified that the avatar changed.
        RxBus.getInstance().post("change_avatar", "");
      }
      if (!TextUtils.isEmpty(this.pendingAddress))
      {
        localObject.setAddress(this.pendingAddress);
        localObject.saveUserLogin(localObject);
        this.pendingAddress = null;
        refreshUserInfo();
      }
    }
    else
    {
      new MessageDialog(this).setMessage(userInfoEdit.message).show();
    }
  }
  
  @Override
  public void onNewbiePackage(final NewbiePackage newbiePackage)
  {
    // On success, the reward details appear after one second. After three seconds the dialog is
    // dismissed and a reload_task_hall event is posted. Both timers are added to rxManager.
    // taskDialog must already exist, as created in onUserInfoEdit.
    if (newbiePackage.status == 200)
    {
      Subscription showSubscription = Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>()
      {
        @Override
        public void call(Long tick)
        {
          UserCenterActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              UserCenterActivity.this.taskDialog.setTaskName(newbiePackage.taskName).setRewardNum(newbiePackage.num).setRewardName(newbiePackage.name).showReward();
            }
          });
        }
      });
      this.rxManager.add(showSubscription);
      Subscription dismissSubscription = Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>()
      {
        @Override
        public void call(Long tick)
        {
          UserCenterActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              UserCenterActivity.this.taskDialog.dismiss();
              RxBus.getInstance().post("reload_task_hall", "");
            }
          });
        }
      });
      this.rxManager.add(dismissSubscription);
    }
    else
    {
      this.taskDialog.dismiss();
      new MessageDialog(this).setMessage(newbiePackage.message).show();
    }
  }
  
  /**
   * With toServerValue true, the label 男 maps to MALE, any other non-empty text to FEMALE, and
   * null or empty to UNKNOWN. Otherwise UNKNOWN maps to an empty label, MALE to 男, and anything
   * else, including null, to 女.
   */
  private String formatSex(String sex, boolean toServerValue)
  {
    if (toServerValue)
    {
      if ((sex != null) && (!"".equals(sex)) && (sex.length() != 0))
      {
        if ("男".equals(sex)) {
          return "MALE";
        }
        return "FEMALE";
      }
      return "UNKNOWN";
    }
    if ("UNKNOWN".equals(sex)) {
      return "";
    }
    if ("MALE".equals(sex)) {
      return "男";
    }
    return "女";
  }
  
  public void onUploadAvatar(View view)
  {
    String[] permissions = { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
    PermissionRequester.getInstance().requestPermissions(this, new PermissionRequester.PermissionCallback()
    {
      @Override
      public void onGranted(List<String> granted)
      {
        // Lets the user pick one PNG or JPEG, or capture a photo through the app's file provider.
        // The result returns to onActivityResult with request code 1008.
        Matisse.from(UserCenterActivity.this).choose(MimeType.of(MimeType.PNG, MimeType.JPEG)).countable(true).capture(true).captureStrategy(new CaptureStrategy(true, "com.selnovik.xuetang.fileprovider")).maxSelectable(1).restrictOrientation(-1).thumbnailScale(0.85F).imageEngine(new GlideEngine()).forResult(1008);
      }
      
      @Override
      public void onDenied(List<String> denied)
      {
        // More than one denial means both permissions failed; otherwise the message names
        // whichever single permission was denied.
        if (denied.size() > 1) {
          new MessageDialog(UserCenterActivity.this).setMessage("获取相机和存储权限失败!").show();
        } else if (denied.contains("android.permission.CAMERA")) {
          new MessageDialog(UserCenterActivity.this).setMessage("获取相机权限失败!").show();
        } else {
          new MessageDialog(UserCenterActivity.this).setMessage("获取存储权限失败!").show();
        }
      }
    }, permissions);
  }
  
  /**
   * Reuses the file saved in onSaveInstanceState, so a recreated activity keeps the same path.
   * Otherwise it names a new file with the current time in milliseconds plus .jpg, inside an image
   * folder on external storage.
   */
  private void restoreTempFile(Bundle savedInstanceState)
  {
    if ((savedInstanceState != null) && (savedInstanceState.containsKey("tempFile"))) {
      this.tempFile = ((File)savedInstanceState.getSerializable("tempFile"));
    } else {
      this.tempFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
    }
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putSerializable("tempFile", this.tempFile);
  }
  
  @Override
  public void onOssToken(OssTokenGen token)
  {
    // A reply with any other status leaves the earlier token, if any, in place.
    if (token.status == 200) {
      this.ossToken = token;
    }
  }
  
  // 1008: image picked from the gallery, 102: cropped image ready for upload
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != 102)
    {
      // -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
      if ((requestCode == 1008) && (resultCode == -1))
      {
        List<Uri> selected = Matisse.obtainResult(data);
        if ((selected != null) && (selected.size() > 0))
        {
          // Only the first selected image is prepared and handed to the crop screen, which returns
          // with code 102.
          ClipViewLayout.prepareImage(this, selected.get(0));
          startClipActivity(selected.get(0));
        }
      }
    }
    else if (resultCode == -1)
    {
      Uri imageUri = data.getData();
      // Without crop output or a stored OSS token, the upload is skipped and nothing is shown to
      // the user.
      if ((imageUri == null) || (this.ossToken == null)) {
        return;
      }
      String filePath = ClipViewLayout.getRealFilePath(this, imageUri);
      // A new client is built for each upload from the stored temporary credentials. The object
      // goes into the avatar bucket under a key built from the user id.
      OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(this.ossToken.accessKeyId, this.ossToken.accessKeySecret, this.ossToken.securityToken);
      OSS oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", provider);
      String objectKey = UserCenterHelper.getInstance().buildObjectKey(1, UserLogin.getUserLogin().getUserId());
      PutObjectRequest putRequest = new PutObjectRequest("avatar-images", objectKey, filePath);
      putRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>()
      {
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {}
      });
      // The upload runs asynchronously, and its outcome arrives in the callbacks below, which cast
      // to the put-object types.
      oss.asyncPutObject(putRequest, new OSSCompletedCallback()
      {
        @Override
        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException)
        {
          onPutError((PutObjectRequest)request, clientException, serviceException);
        }
        
        @Override
        public void onSuccess(OSSRequest request, OSSResult result)
        {
          onPutResult((PutObjectRequest)request, (PutObjectResult)result);
        }
        
        public void onPutResult(PutObjectRequest request, PutObjectResult result)
        {
          // On HTTP 200 the public URL is the fixed base plus the object key. It becomes the
          // pending avatar and is sent through editUserInfo, then applied locally in
          // onUserInfoEdit.
          if (result.getStatusCode() == 200)
          {
            String avatarUrl = "https://avatar-images.oss.example/" + request.getObjectKey();
            UserCenterActivity.this.pendingAvatar = avatarUrl;
            UserCenterActivity.this.userInfoPresenter.editUserInfo(UserLogin.getUserLogin().getUserId(), null, null, null, UserCenterActivity.this.pendingAvatar, null);
          }
        }
        
        public void onPutError(PutObjectRequest request, ClientException clientException, ServiceException serviceException)
        {
          // Only client-side exceptions are printed. A service exception produces no output, and
          // the user sees no message either way.
          if (clientException != null) {
            clientException.printStackTrace();
          }
        }
      });
    }
  }
  
  /**
   * Opens the crop screen with type 2 and the picked image as data. Its result returns to
   * onActivityResult as code 102.
   */
  private void startClipActivity(Uri uri)
  {
    if (uri == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, ClipImageActivity.class);
    intent.putExtra("type", 2);
    intent.setData(uri);
    startActivityForResult(intent, 102);
  }
  
  /**
   * Once bound to LocationService, registers a listener that logs the place and writes the street
   * into the address text on the UI thread. This changes only the display, not UserLogin or the
   * server.
   */
  private ServiceConnection locationConnection = new ServiceConnection()
  {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
      UserCenterActivity.this.locationService = ((LocationService.LocalBinder)binder).getService();
      UserCenterActivity.this.locationService.setOnLocationListener((latitude, longitude, address, province, country, locality, street) -> UserCenterActivity.this.runOnUiThread(() -> {
        LogUtils.getInstance().log(UserCenterActivity.logTag, "country = " + country + ", locality = " + locality + ", street = " + street);
        UserCenterActivity.this.binding.addressText.setText(street);
      }));
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {}
  };
}
