/*
 * Feedback form with a text box limited by a 100-character counter and up to three pictures picked
 * through Matisse. The picture list always keeps a null entry as the add button, so picture counts
 * subtract one. Submit writes the text to content.txt off the main thread. It then compresses each
 * picture and gives the paired local paths and remote keys to ImageUploader. The result comes back
 * as the hide_upload_loading event, which closes the screen on success. The submit button is
 * enabled whenever there is text or at least one picture.
 */
package com.selnovik.xuetang.my.component.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.selnovik.xuetang.my.component.R;
import com.selnovik.xuetang.my.component.databinding.ComponentMyActivityFeedbackBinding;
import com.selnovik.xuetang.imageloader.ClipViewLayout;
import com.selnovik.xuetang.my.component.usercenter.ImageUploader;
import com.tortalor.baselayer.base.BaseAppActivity;
import com.tortalor.baselayer.base.UserLogin;
import com.tortalor.baselayer.config.AppPaths;
import com.tortalor.baselayer.prefs.ReadPrefs;
import com.tortalor.baselayer.rxbus.RxBusHelper;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.PermissionRequester;
import com.tortalor.baselayer.utils.TimeUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseAppActivity {
    private static final String TAG = "FeedbackActivity";
    private ComponentMyActivityFeedbackBinding binding;
    private FeedbackPicAdapter picAdapter;
    private int primaryColor;
    private int grayColor;
    /**
     * Numbers the picture files in the remote keys; it is incremented before use, so the first
     * picture becomes 1.jpg.
     */
    private int picIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //监听图片上传完成返回的结果
        rxManager.on("hide_upload_loading", result -> {
            dismissLoading();
            if (((Boolean) result)) {
                //提交成功
                new MessageDialog(FeedbackActivity.this).setMessage(getString(R.string.component_my_commit_success)).show();
                finish();
            } else {
                new MessageDialog(FeedbackActivity.this).setMessage(getString(R.string.component_my_commit_error_retry_later)).show();
            }
        });
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.component_my_activity_feedback);
    }

    @Override
    protected void initView() {
        primaryColor = ContextCompat.getColor(this, R.color.blue_0098fe);
        grayColor = ContextCompat.getColor(this, R.color.color_dddddd);
    }

    @Override
    protected void initData() {
        initToolbar(binding.titleBar, true, getString(R.string.suggestion_and_feedback));
        initPicList();
        initListeners();
        binding.tvTextCount.setText(String.valueOf("0/100"));
        binding.tvPicCount.setText(String.valueOf("0/3"));
    }

    private void initPicList() {
        List<Uri> data = new ArrayList<>();
        // The null entry is the add-picture slot; chosen pictures are inserted in front of it, so
        // it always stays last.
        data.add(null);
        picAdapter = new FeedbackPicAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvPics.setLayoutManager(layoutManager);
        binding.rvPics.setAdapter(picAdapter);
    }

    private void initListeners() {
        //监听输入框文字变化
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    binding.tvTextCount.setText(String.valueOf(s.length() + "/100"));
                    // size() > 1 because one entry is always the null placeholder.
                    updateSubmitState(s.length() > 0 || picAdapter.getData().size() > 1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.layoutContent.setOnClickListener(v -> {
            //聚焦
            binding.etContent.setFocusable(true);
            binding.etContent.setFocusableInTouchMode(true);
            binding.etContent.requestFocus();
            //开启键盘
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(binding.etContent, 1);
            }
        });

        //监听图片的点击事件
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the null slot opens the picker, and only before position 3. With two pictures
            // the slot sits at position 2, so maxSelectable is 3 - 2 = 1. With three pictures it
            // sits at position 3 and taps do nothing.
            if (picAdapter.getData().get(position) == null && position < 3) {
                String[] permission = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                PermissionRequester.getInstance().request(this, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        Matisse.from(FeedbackActivity.this)
                                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.selnovik.xuetang.fileprovider"))
                                // 最大照片选择
                                .maxSelectable(3 - position)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(1008);

                    }

                    @Override
                    public void onDenied(List<String> denied) {
                        // More than one denied permission means both were refused; otherwise the
                        // single entry tells which one.
                        if (denied.size() > 1) {
                            new MessageDialog(FeedbackActivity.this).setMessage("获取相机和存储权限失败!").show();
                        } else if (denied.contains(Manifest.permission.CAMERA)) {
                            new MessageDialog(FeedbackActivity.this).setMessage("获取相机权限失败!").show();
                        } else {
                            new MessageDialog(FeedbackActivity.this).setMessage("获取存储权限失败!").show();
                        }
                    }
                }, permission);
            }
        });

        //监听图片删除事件
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // The count shown excludes the placeholder; for example, removing one of three
                // pictures leaves size 3 and shows 2/3.
                picAdapter.remove(position);
                picAdapter.notifyItemRemoved(position);
                binding.tvPicCount.setText(String.valueOf((picAdapter.getData().size() - 1) + "/3"));
                updateSubmitState(binding.etContent.length() > 0 || picAdapter.getData().size() > 1);
            }
        });

        //监听提交按钮
        binding.btnSubmit.setOnClickListener(v -> {
            showLoading();
            List<String> localPaths = new ArrayList<>();
            List<String> ossUrls = new ArrayList<>();
            long timeStamp = System.currentTimeMillis();
            // Remote keys start with dev when the API host equals the test address, and with pro
            // otherwise.
            String type = "https://apimt.app.example".equals(ReadPrefs.getInstance().getApiHost()) ? "dev" : "pro";
            String date = TimeUtils2.getInstance().format(timeStamp, TimeUtils2.DATE_PATTERN);
            String uid = UserLogin.getUserLogin().getUserId();
            String fileDic = AppPaths.getInstance().getFileDir();
            String localFingerprintText = fileDic + File.separator + "content.txt";
            String content = binding.etContent.getText().toString().trim();
            // The key has the form type/date/uid/timestamp/content.txt; picture keys share the
            // prefix and end in a number plus .jpg.
            String ossContentUrl = type + File.separator + date + File.separator + uid + File.separator + timeStamp + File.separator + "content.txt";
            // The file write runs under RxBusHelper's schedulers. The success handler then builds
            // the upload lists, and the error handler only logs.
            Subscription subscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(localFingerprintText);
                    fileOutputStream.write(content.getBytes());
                    fileOutputStream.close();
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onNext(false);
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            })
                    .compose(RxBusHelper.applySchedulers())
                    .subscribe(object -> {
                        // The text file goes first, so localPaths and ossUrls stay paired by index
                        // with the pictures that follow.
                        localPaths.add(localFingerprintText);
                        ossUrls.add(ossContentUrl);
                        for (Uri uri : picAdapter.getData()) {
                            if (uri != null) {
                                // Each picture is compressed before its compressed path is taken;
                                // the null placeholder is skipped.
                                ClipViewLayout.compress(this, uri);
                                localPaths.add(ClipViewLayout.getCompressedPath(this, uri));
                                picIndex++;
                                ossUrls.add(type + File.separator + date + File.separator + uid + File.separator + timeStamp + File.separator + picIndex + ".jpg");
                            }
                        }
                        //将所有本地路径和oss路径传给图片服务进行上传
                        ImageUploader.getInstance().upload(localPaths, ossUrls);
                    }, throwable -> LogUtils.getInstance().debug(TAG, throwable.getMessage()));
            // Held by the base class's rxManager together with the activity's other subscriptions.
            rxManager.add(subscription);
        });
    }

    private void updateSubmitState(boolean enabled) {
        // Colour and enabled state are changed together, so the look always matches whether the
        // button can be pressed.
        binding.btnSubmit.getDelegate().setBackgroundColor(enabled ? primaryColor : grayColor);
        binding.btnSubmit.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            List<Uri> sharedList = Matisse.obtainResult(data);
            if (sharedList != null && sharedList.size() > 0) {
                // Inserting at index 0 keeps the placeholder last. For example, one picture plus
                // the placeholder and two new picks give size 4. The counter shows 3/3, and the
                // placeholder at position 3 is hidden by the adapter.
                picAdapter.addData(0, sharedList);
                binding.tvPicCount.setText(String.valueOf((picAdapter.getData().size() - 1) + "/3"));
                updateSubmitState(binding.etContent.length() > 0 || picAdapter.getData().size() > 1);
                LogUtils.getInstance().info(TAG, sharedList.toString());
            }
        }
    }
}
