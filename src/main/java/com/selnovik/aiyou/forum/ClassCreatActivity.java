/*
 * Lets a user create a class. onCreate makes sure a user id is stored, then initViews shows a
 * rules dialog that can be agreed to only after its text is scrolled to the end and the box is
 * ticked; it also checks the name against the server when the name field loses focus. The logo
 * goes from the gallery or camera through a crop activity into logo_pic.jpg under
 * StoragePaths.dir, and request codes 3, 4, 9, 10 and 200 route each result in onActivityResult.
 * The create button uploads that file with the name and description behind a loading dialog, which
 * the callbacks hide by posting message 1 to messageHandler.
 */
package com.selnovik.aiyou.forum;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.util.LoadingDialog;
import com.selnovik.xuetang.dialog.Dialog_Rule_Xuetang;
import com.selnovik.xuetang.util.Util;
import com.selnovik.aiyou.util.StoragePaths;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建班级的页面
 */
public class ClassCreatActivity extends BaseActivity {

	/**
	 * Clicks that reach this root layout hide the soft keyboard.
	 */
	private LinearLayout rootLayout;
	private SharedPreferences prefs; // 记录用户信息
	private String userId;
	private Context activityContext;
	private EditText classNameInput, detailInput;
	private ImageView logoImage;
	private Dialog loadingDialog; // 上传图片时显示的dialog
	/**
	 * Set from a gallery result (codes 3 and 4) and handed to the crop activity as the image to
	 * crop.
	 */
	private Uri logoUri = null;
	/**
	 * Made visible once the server answers the name check with "ok" or "no".
	 */
	private LinearLayout nameStateLayout;
	private ImageView nameStateIcon;
	private TextView nameStateText;
	/**
	 * Static, so each new instance replaces it with the box from its own rules dialog; the scroll
	 * listener makes it visible when the rules text has been scrolled to the end.
	 */
	public static CheckBox ruleCheckBox;
	private Dialog_Rule_Xuetang ruleDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_creat);
		activityContext = this;

		// 判断SharedPreferences中是否有用户信息，如果没有，就再上传一次
		prefs = this.getPreferences(0);
		// getPreferences(0) opens a private preference file owned by this activity; the empty
		// default means no id has been stored yet.
		userId = prefs.getString("user_id", "");
		if (userId.equals("")) {
			Ac_class_main.collectDeviceInfo();
			// Stores the static id that collectDeviceInfo leaves in Ac_class_main; commit writes
			// synchronously. The upload later sends Ac_class_main.userId directly, not this stored
			// value.
			prefs.edit().putString("user_id", Ac_class_main.userId).commit();
		}
		initViews();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.activity_class_create);
		// Uses the clicked root's window token to hide the soft keyboard.
		rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		classNameInput = (EditText) findViewById(R.id.ed_class_name);
		detailInput = (EditText) findViewById(R.id.ed_class_detail);
		logoImage = (ImageView) findViewById(R.id.img_class_logo);
		nameStateLayout = (LinearLayout) findViewById(R.id.img_class_name_state);
		nameStateIcon = (ImageView) findViewById(R.id.img_state_name);
		nameStateText = (TextView) findViewById(R.id.tv_state_name);

		// The rules dialog is created and shown every time this screen starts, and touching
		// outside it does not close it.
		ruleDialog = Dialog_Rule_Xuetang.createDialog(this);
		ruleDialog.show();
		ruleDialog.setCanceledOnTouchOutside(false);
		TextView disagreeText = (TextView) ruleDialog.findViewById(R.id.tv_rule_xuetang_cancel);
		TextView agreeText = (TextView) ruleDialog.findViewById(R.id.tv_rule_xuetang_agree);
		ruleCheckBox = (CheckBox) ruleDialog.findViewById(R.id.ck_already_read_rule);
		ScrollView scrollView = (ScrollView) ruleDialog.findViewById(R.id.scv_rule_detail);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			// Counts MOVE events since the last finger lift, so a plain tap with no move never
			// runs the bottom check.
			private int count = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// 记录滑动事件的次数
					count++;
					break;
				}
				// 此处的判断，必须使用抬起事件，否则，在滑动过程中，不能完全判断一个ScrollView是否到底
				if (event.getAction() == MotionEvent.ACTION_UP && count > 0) {
					// 会抬起时，一样要重置次数为0
					count = 0;
					// Example: content height 2000, view height 800 and scrollY 1200 give 2000 <=
					// 2000, so the box appears; at scrollY 1000 the check fails and nothing
					// changes.
					ScrollView sv = (ScrollView) v;
					// getChildAt(0).getMeasuredHeight() 为ScrollView内容总高度，getHeight()为ScrollView可视高度，getScrollY()为偏移高度
					if (sv.getChildAt(0).getMeasuredHeight() <= sv.getScrollY()
							+ sv.getHeight()) {
						ruleCheckBox.setVisibility(View.VISIBLE);
					}
				}
				// Returning false leaves the event to the ScrollView itself, so scrolling still
				// works.
				return false;
			}
		});

		// -------同意学堂协议--------
		agreeText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In this class the box is made visible only by the scroll check, so agreeing
				// needs both reading to the end and ticking it.
				if (ruleCheckBox.isChecked()) {
					ruleDialog.dismiss();
					ruleDialog.cancel();
				} else {
					NewsPaperActivity.showToast(activityContext,
							"你还没有看完校规哦！");
				}
			}
		});
		// ----------不同意学堂协议，退出本界面--------
		disagreeText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Declining closes this screen, so no class can be created here without agreeing.
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						R.anim.base_slide_right_out);
			}
		});
		// 班级名称失去焦点时，检查名称是否已存在
		classNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only a focus loss with a non-empty name sends the check.
				if (!hasFocus) {
					String className = classNameInput.getText().toString();

					if (!className.equals("")) {
						// 如果不为空，进入检测
						HttpUtils httpClient = new HttpUtils();
						// 设置请求参数
						RequestParams params = new RequestParams();

						params.addBodyParameter("name", className);
						// onFailure is empty, so a failed request leaves the name indicator as it
						// was.
						httpClient
								.send(HttpRequest.HttpMethod.POST,
										"http://client.classapp.example/index.php/Grade/className",
										params, new RequestCallBack<String>() {
											@Override
											public void onFailure(HttpException exception,
													String errorMsg) {
											}

											@Override
											public void onSuccess(ResponseInfo<String> response) {
												// 服务器返回的消息
												String result = response.result;
												try {
													JSONObject img = new JSONObject(
															result);
													String sta = img
															.getString("result");
													Log.i("上传返回值", sta);
													// "no" marks the name as taken and "ok" as free; any
													// other result value leaves the indicator unchanged.
													if (sta.equals("no")) {
														// 不成功显示图片
														nameStateIcon
																.setImageResource(R.drawable.img_class_name_wrong);
														nameStateText
																.setText("已存在");
														nameStateLayout
																.setVisibility(View.VISIBLE);
													} else if (sta
															.equals("ok")) {
														// 成功显示图片
														nameStateIcon
																.setImageResource(R.drawable.img_class_name_right);
														nameStateText
																.setText("");
														nameStateLayout
																.setVisibility(View.VISIBLE);
													}
												} catch (JSONException e) {
													// Unparseable replies are only logged, and the
													// indicator is left as it was.
													e.printStackTrace();
												}
											}
										});

					}
				}
			}
		});

	}

	/**
	 * Handles this screen's buttons by view id: close, create, and choosing the logo.
	 */
	public void clickButton(View view) {
		switch (view.getId()) {
		case R.id.img_book_back:
			// 点击右上角叉叉，关闭此界面
			finish();
			overridePendingTransition(android.R.anim.slide_in_left,
					R.anim.base_slide_right_out);
			break;
		case R.id.btn_class_creat:
			String className = classNameInput.getText().toString();
			String classDetail = detailInput.getText().toString();
			// This file is written by the camera and crop steps; creating a class requires it to
			// exist along with a non-empty name and description.
			File file = new File(StoragePaths.dir + "logo_pic.jpg");
			if (!classDetail.equals("") && !className.equals("") && file.exists() ) {
				// 显示上传动画
				showLoading();
				HttpUtils httpClient = new HttpUtils();
				// 1. 实例化请求参数
				// 传 collegeId 过来才能传给服务器，不然是空值
				String collegeId = this.getIntent().getStringExtra("collegeId ");
				RequestParams params = new RequestParams();
				// 2. 设置请求参数
				params.addBodyParameter("logo", file);
				// The user id comes from the static field in Ac_class_main, not from the
				// preference read in onCreate.
				params.addBodyParameter("user_id", Ac_class_main.userId);
				params.addBodyParameter("collegeId ", collegeId);
				params.addBodyParameter("name", className);
				params.addBodyParameter("descr", classDetail);

				// Each result value handled below, an empty body, or a parse error posts message 1
				// to hide the loading dialog; only "success" also closes the screen.
				httpClient
						.send(HttpRequest.HttpMethod.POST,
								"http://client.classapp.example/index.php/Grade/createClass",
								params, new RequestCallBack<String>() {
									@Override
									public void onFailure(HttpException exception,
											String errorMsg) {
										// A network failure hides the loading dialog and asks the
										// user to check the connection.
										messageHandler.sendEmptyMessage(1);
										NewsPaperActivity.showToast(activityContext, "请检查您的网络连接！");
									}

									@Override
									public void onSuccess(ResponseInfo<String> response) {
										String result = response.result;
										if (!TextUtils.isEmpty(result)) {
											try {
												JSONObject json = new JSONObject(result);
												String sta = json.getString("result");
												// optString with a null default means a toast is
												// shown only when the server sends a tip.
												String tip = json.optString("tip", null);
												if (tip != null) {
													NewsPaperActivity.showToast(activityContext, tip);
												}
												if (sta.equals("nouser")) {
													// On "nouser", device info is collected again before
													// the dialog is hidden.
													Ac_class_main.collectDeviceInfo();
													messageHandler.sendEmptyMessage(1);
												} else if (sta.equals("noname")) {
													messageHandler.sendEmptyMessage(1);
												} else if (sta.equals("failure")) {
													messageHandler.sendEmptyMessage(1);
												} else if (sta.equals("success")) {
													messageHandler.sendEmptyMessage(1);
													finish();
													overridePendingTransition(
															android.R.anim.slide_in_left,
															R.anim.base_slide_right_out);
												} else if (sta.equals("nologo")) {
													messageHandler.sendEmptyMessage(1);
												} else if (sta.equals("oldname")) {
													messageHandler.sendEmptyMessage(1);
												}
											} catch (JSONException e) {
												e.printStackTrace();
												messageHandler.sendEmptyMessage(1);
											}
										} else {
											messageHandler.sendEmptyMessage(1);
										}
									}

								});
			}else{
				NewsPaperActivity.showToast(activityContext, "请确认信息是否完整！");
			}
			break;

		case R.id.img_class_logo:
			// 设置班级logo,弹出从相册获取或者拍摄的选择框
			showLogoPicker();
			break;

		}
	}

	/**
	 * UI线程的handle，用来操作UI，例如一些与UI操作相关的修改
	 */
	Handler messageHandler = new Handler() {
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideLoading();
				break;

			}
		}
	};

	// 显示上传图片的等待动画
	private void showLoading() {
		// Created lazily and kept until hideLoading drops it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createProgressDialog(this);
		}
		loadingDialog.show();
	}

	// 隐藏上传图片的等待动画
	private void hideLoading() {
		// Clearing the field makes the next showLoading build a new dialog; calling this with no
		// dialog does nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so the logo stays as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 相册
			case 3:// 从大图库选取图片
				logoUri = data.getData();
				Intent cIntent = new Intent();
				cIntent.setAction("com.android.camera.action.CROP"); // 启动裁剪程序的action
				cIntent.setData(logoUri); // 设置需要裁剪的图片
				cIntent.putExtra("crop", "true"); // 允许调用裁剪功能
				// 设置宽高比例
				cIntent.putExtra("aspectX", 1);
				cIntent.putExtra("aspectY", 1);
				// 设置裁剪区域的宽高
				cIntent.putExtra("outputX", 150);
				cIntent.putExtra("outputY", 150);
				cIntent.putExtra("return-data", true); // 设定是否从Intent中取得bitmap对象数据
				startActivityForResult(cIntent, 200);
				break;
			// Gallery pick before KitKat: the same crop, but the image type is set together with
			// the uri.
			case 4:// 从小图库选取图片
				logoUri = data.getData(); // 获得图片的uri
				Intent i = new Intent();
				i.setAction("com.android.camera.action.CROP"); // 启动裁剪程序的action
				i.setDataAndType(logoUri, "image/*"); // 设置需要裁剪的图片
				i.putExtra("crop", "true"); // 允许调用裁剪功能
				// 设置宽高比例
				i.putExtra("aspectX", 1);
				i.putExtra("aspectY", 1);
				// 设置裁剪区域的宽高
				i.putExtra("outputX", 150);
				i.putExtra("outputY", 150);
				i.putExtra("return-data", true); // 设定是否从Intent中取得bitmap对象数据
				startActivityForResult(i, 200);
				overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
				break;
			// Result of startCrop after a camera shot: the cropped bitmap is shown and replaces
			// logo_pic.jpg.
			case 9:
				// 取得裁剪后的图片
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					logoImage.setImageBitmap(bitmap);
					// 保存图片
					if(bitmap != null){
						Util.saveBitmap(bitmap, StoragePaths.dir + "logo_pic.jpg");
					}
				}
				break;
			// The camera wrote its photo to the EXTRA_OUTPUT path set in showLogoPicker, so the
			// path is rebuilt here rather than read from data, and that file is sent to the crop
			// step (code 9).
			case 10:// 拍照取得的路径
				startCrop(Uri.fromFile(new File(StoragePaths.dir + "logo_pic.jpg")));
				break;
			// Result of the gallery crop: the returned bitmap overwrites logo_pic.jpg, the file
			// the create button uploads.
			case 200:// 裁剪后保存
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					// 保存图片
					if(photo != null){
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
	        			Util.saveBitmap(photo, StoragePaths.dir + "logo_pic.jpg");
	        		}
					logoImage.setImageBitmap(photo);
				}
				break;
			}
		}

	}

	// 裁剪
	public void startCrop(Uri imageUri) {
		Intent i = new Intent("com.android.camera.action.CROP");
		i.setDataAndType(imageUri, "image/*"); // 设置数据源和数据类型
		i.putExtra("crop", "true"); // 设置显示的view可以剪裁
		i.putExtra("aspectX", 1); // x方向的比例
		i.putExtra("aspectY", 1); // y方向的比例
		i.putExtra("outputX", 150); // 返回图片的大小
		i.putExtra("outputY", 150); // 返回图片的大小
		i.putExtra("return-data", true); // 返回数据
		startActivityForResult(i, 9); // 启动剪裁
		overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
	}

	// 选择图片来源
	private void showLogoPicker() {
		new AlertDialog.Builder(ClassCreatActivity.this).setTitle("设置班级logo")
				.setNegativeButton("相册", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = null;
						// 如果是4.4及以上版本
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							intent = new Intent(Intent.ACTION_PICK, null);
						} else {
							intent = new Intent(Intent.ACTION_GET_CONTENT, null);
						}
						intent.setType("image/*");
						// 设置裁剪
						intent.putExtra("crop", "true");
						// aspectX aspectY 是宽高的比例
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);
						// outputX outputY 是裁剪图片宽高
						intent.putExtra("outputX", 150);
						intent.putExtra("outputY", 150);
						intent.putExtra("scale", true);
						// Only the picked uri is used from this result; onActivityResult then
						// starts a separate crop that does return the bitmap.
						intent.putExtra("return-data", false);
						intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("noFaceDetection", true);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							startActivityForResult(intent, 3);
							overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
						} else {
							startActivityForResult(intent, 4);
							overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
						}
					}
				}).setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 调用系统的拍照功能
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// 指定调用相机拍照后照片的储存路径
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(StoragePaths.dir
										+ "logo_pic.jpg")));// 设置保存路径

						startActivityForResult(intent, 10);
						overridePendingTransition(R.anim.base_slide_right_in,
								android.R.anim.slide_out_right);
					}
				}).show();
	}
}
