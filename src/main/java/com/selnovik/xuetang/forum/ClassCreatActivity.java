/*
 * Lets the user create a class. It first shows a rules dialog that must be scrolled to the end and
 * ticked. It checks a typed class name with the server when the name field loses focus. It lets
 * the user pick a logo from the album or camera, which is cropped and saved to one fixed file. The
 * create button posts the name, description, user id, college id and that file. A progress dialog
 * covers the request and is dismissed by the handler's message 1. The logo path Config.PATH_HEAD +
 * "logo_pic.jpg" is the state shared by the picker, the crop results and the upload.
 */
package com.selnovik.xuetang.forum;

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

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.CustomProgressDialog;
import com.selnovik.xuetang.dialog.Dialog_Rule_Xuetang;
import com.selnovik.xuetang.util.Config;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassCreatActivity extends SwipeBackActivity{

	private EditText ed_class_name;
	private EditText ed_class_detail;
	private ImageView img_class_logo;
	private ImageView img_state_name;
	private TextView tv_state_name;
	private Dialog_Rule_Xuetang dialog_Rule_Xuetang;
	/**
	 * Only the scroll listener on the rules text makes this visible, once the rules have been
	 * scrolled to the bottom. The agree button reads its checked state.
	 */
	public static CheckBox ck_already_read_rule;
	private SharedPreferences sharePrefer;
	private String user_id;
	private LinearLayout activity_class_create;
	private CustomProgressDialog progressDialog;
	private Context context;
	/**
	 * Holds the album image last picked, which is handed to the crop activity.
	 */
	private Uri uri =null;
	/**
	 * Album request codes: 3 is used on API 19 and up, 4 below that. The camera and crop requests
	 * use the literal codes 10, 9 and 200.
	 */
	private static final int SELECT_PIC_KITKAT = 3;  
	private static final int SELECT_PIC = 4; 
	
	private LinearLayout img_class_name_state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_creat);
		context=this;
		// getPreferences(0) is a private preferences file for this activity alone. If no user id
		// is cached there yet, Ac_class_main is asked to initialise one and the result is stored
		// for next time.
		sharePrefer = getPreferences(0);
		user_id=sharePrefer.getString("user_id", "");
		if(user_id.equals("")){
			Ac_class_main.initUserID();
			sharePrefer.edit().putString("user_id", Ac_class_main.user_id).commit();
		}
		initView();
		
	}
	private void initView() {
		activity_class_create=(LinearLayout) findViewById(R.id.activity_class_create);
		// Tapping the blank background hides the soft keyboard.
		activity_class_create.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
			}
		});
		
		ed_class_name=(EditText) findViewById(R.id.ed_class_name);
		ed_class_detail=(EditText) findViewById(R.id.ed_class_detail);
		img_class_logo=(ImageView) findViewById(R.id.img_class_logo);
		
		img_class_name_state=(LinearLayout) findViewById(R.id.img_class_name_state);
		img_state_name=(ImageView) findViewById(R.id.img_state_name);
		tv_state_name=(TextView) findViewById(R.id.tv_state_name);
		// The rules dialog opens together with the screen and can't be dismissed by touching
		// outside. Its cancel button closes the whole screen, so agreeing is the only way to reach
		// the form.
		dialog_Rule_Xuetang = Dialog_Rule_Xuetang.createDialog(this);
		dialog_Rule_Xuetang.show();
		dialog_Rule_Xuetang.setCanceledOnTouchOutside(false);
		TextView tv_rule_xuetang_cancel=(TextView) dialog_Rule_Xuetang.findViewById(R.id.tv_rule_xuetang_cancel);
		TextView tv_rule_xuetang_agree =(TextView) dialog_Rule_Xuetang.findViewById(R.id.tv_rule_xuetang_agree);
		ck_already_read_rule=(CheckBox) dialog_Rule_Xuetang.findViewById(R.id.ck_already_read_rule);
		ScrollView scv_rule_detail =(ScrollView) dialog_Rule_Xuetang.findViewById(R.id.scv_rule_detail);
		scv_rule_detail.setOnTouchListener(new View.OnTouchListener() {
			// Counts MOVE events since the last UP, so that a plain tap with no drag never
			// triggers the bottom check.
			int index = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_MOVE:
					index++;
					break;
				}
				// 滑动到底部后才显示"已阅读"勾选框
				if(event.getAction()==MotionEvent.ACTION_UP &&index>0){  
					    index=0;
				        View view = ((ScrollView) v).getChildAt(0);  
				        
				        // The child's full height is compared with how far the view has scrolled
				        // plus its visible height. Example: child 2000, view 600 and scrollY 1400
				        // give 2000 <= 2000, so the checkbox is shown.
				        if (view.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {  
				           ck_already_read_rule.setVisibility(View.VISIBLE);
				        }  
				    }
				// Returning false leaves the event to the ScrollView, which still scrolls
				// normally.
				return false;
			}
		});
		tv_rule_xuetang_agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The rules dialog closes only when the box is ticked. Otherwise a toast asks the
				// user to finish reading.
				if(ck_already_read_rule.isChecked()){
					dialog_Rule_Xuetang.dismiss();
					dialog_Rule_Xuetang.cancel();
				}else{
					NewsPaperActivity.MyToast(context, "你还没有看完校规哦！");
				}
			}
		});

		tv_rule_xuetang_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
			}
		});
		
		ed_class_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				// The check runs only when the name field loses focus and holds non-empty text.
				if(!hasFocus){
					//失去焦点时候做的事情
					String ed_name=ed_class_name.getText().toString();
					if(!ed_name.equals("")){
						HttpUtils httpUtils=new HttpUtils();
						RequestParams params=new RequestParams();
						params.addBodyParameter("name", ed_name);
						httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.school.example/index.php/Grade/className",params, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0, String arg1) {
								
							}
							
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								String result=arg0.result;
								try {
									JSONObject jsonObject=new JSONObject(result);
									String resultString=jsonObject.getString("result");
									Log.i("上传返回值", resultString);
									// The server replies "no" when the name is taken and "ok" when
									// it is free. Any other value, or a body that isn't JSON,
									// leaves the indicator unchanged.
									if(resultString.equals("no")){
										//名称已经存在
										img_state_name.setImageResource(R.drawable.img_class_name_wrong);
										tv_state_name.setText("已存在");
										img_class_name_state.setVisibility(View.VISIBLE);
									}else if(resultString.equals("ok")){
										//名称不存在
										img_state_name.setImageResource(R.drawable.img_class_name_right);
										tv_state_name.setText("");
										img_class_name_state.setVisibility(View.VISIBLE);
									}
								} catch (JSONException e) {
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
	 * Handles clicks on the back arrow, the create button and the logo image, chosen by view id.
	 */
	public void clickButton(View view) {
		switch(view.getId()){
		case R.id.img_book_back:
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
			break;
		case R.id.btn_class_creat:
			String class_name=ed_class_name.getText().toString();
			String class_detail=ed_class_detail.getText().toString();
			// Creation needs a name, a description and an existing logo file. That file exists
			// only after the camera or a crop has written it. If any of the three is missing, a
			// toast is shown and nothing is sent.
			File file=new File(Config.PATH_HEAD+"logo_pic"+".jpg");
			if(class_detail.equals("")||class_name.equals("")||!file.exists()){
				NewsPaperActivity.MyToast(context, "请确认信息是否完整！");
			}else{
				startProgressDialog();
				HttpUtils httpUtils = new HttpUtils();
				// The extra key and the form field are both spelled "collegeId " with a trailing
				// space. They must match the sender and the server exactly as written.
				String collegeId=getIntent().getStringExtra("collegeId ");
				RequestParams params = new RequestParams();
				// The logo goes up as a file body part, beside the plain text fields.
				params.addBodyParameter("logo", file); 
				params.addBodyParameter("user_id", Ac_class_main.user_id);
				params.addBodyParameter("collegeId ", collegeId);
				params.addBodyParameter("name", class_name); 
				params.addBodyParameter("descr", class_detail); 
				
				httpUtils.send(HttpRequest.HttpMethod.POST,"http://api.school.example/index.php/Grade/createClass", params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException error, String msg) {
								
								handler.sendEmptyMessage(1);
								NewsPaperActivity.MyToast(context, "请检查您的网络连接！");
							}

							@Override
							public void onSuccess(ResponseInfo<String> resultjson) {
								String result=resultjson.result;
								if (!TextUtils.isEmpty(result)){
									try {
										JSONObject JSONObject = new JSONObject(result);
										String resultJson_string=JSONObject.getString("result");
										// getString throws when "tip" is absent. The catch below
										// then still dismisses the progress dialog. When the tip
										// is present it is shown as a toast before the result is
										// handled.
										String resultJson_msg_string=JSONObject.getString("tip");
										if(resultJson_msg_string!=null){
											NewsPaperActivity.MyToast(context, resultJson_msg_string);
										}
										// Each listed result dismisses the progress dialog.
										// "nouser" also re-initialises the user id, and only
										// "success" closes this screen.
										if(resultJson_string.equals("nouser")){
											handler.sendEmptyMessage(1);
											Ac_class_main.initUserID();
										}else if(resultJson_string.equals("noname")){
											handler.sendEmptyMessage(1);
										}else if(resultJson_string.equals("failure")){
											handler.sendEmptyMessage(1);
										}else if(resultJson_string.equals("success")){
											handler.sendEmptyMessage(1);
											finish();
											overridePendingTransition(android.R.anim.slide_in_left, R.anim.base_slide_right_out);
										}else if(resultJson_string.equals("nologo")){
											handler.sendEmptyMessage(1);
										}else if(resultJson_string.equals("oldname")){
											handler.sendEmptyMessage(1);
										}
									} catch (JSONException e) {
										handler.sendEmptyMessage(1);
										e.printStackTrace();
									}
								}
							}
						});
			}
			break;
		case R.id.img_class_logo:
			ShowPickDialog();
			break;
		}
	}
	
	/**
	 * Message 1 is the one signal, sent by the create callbacks, that ends the progress display.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				stopProgressDialog();
				break;
			}
		}
		
	};
	private void startProgressDialog() {
		// The dialog is created lazily. stopProgressDialog clears the field, so the next request
		// builds a fresh one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
		}
		progressDialog.show();
	}
	
	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. A cancelled pick, photo or crop leaves the current logo
		// unchanged.
		switch(resultCode){
			case RESULT_OK:
				switch(requestCode){
					// 9 is the crop started by startPhotoZoom after a camera shot. Because
					// return-data is true, the 150x150 bitmap arrives in the "data" extra. It
					// overwrites the full camera photo at the logo path.
					case 9://裁剪后的logo
						Bitmap photo = data.getParcelableExtra("data");
						if(photo!=null){
							img_class_logo.setImageBitmap(photo);
							if(photo!=null){
								Util.saveBitmap(photo, Config.PATH_HEAD+"logo_pic"+".jpg");
							}
						}
						break;
					// 10 means the camera has written the full photo to the logo path through
					// EXTRA_OUTPUT. That file is now sent on to be cropped.
					case 10://拍照返回，进行裁剪
						File temp = new File(Config.PATH_HEAD+"logo_pic"+".jpg");
						startPhotoZoom(Uri.fromFile(temp));
						break;
						
					// 200 is the crop started after an album pick. The returned bitmap is saved to
					// the logo path and shown.
					case 200:
						Bundle extras = data.getExtras();
						if (extras != null) {
							Bitmap photo2 = extras.getParcelable("data");
							if(photo2!=null){
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								photo2.compress(Bitmap.CompressFormat.JPEG, 75, stream);
								Util.saveBitmap(photo2, Config.PATH_HEAD+"logo_pic"+".jpg");
							}
							img_class_logo.setImageBitmap(photo2);	
						}
						break;
					case SELECT_PIC_KITKAT:
						uri = data.getData();  
						Intent intent1 = new Intent();   
						intent1.setAction("com.android.camera.action.CROP");                               
			            intent1.setData(uri);                                       
			            intent1.putExtra("crop", "true");
			            intent1.putExtra("aspectX", 1);   
			            intent1.putExtra("aspectY", 1);   
			            intent1.putExtra("outputX", 150);  
			            intent1.putExtra("outputY", 150);  
			            intent1.putExtra("return-data", true);  
			            startActivityForResult(intent1,200);
						break;
					case SELECT_PIC:
						uri = data.getData();  
						Intent intent = new Intent();   
						intent.setAction("com.android.camera.action.CROP");                               
			            intent.setDataAndType(uri, "image/*");                                       
			            intent.putExtra("crop", "true");
			            intent.putExtra("aspectX", 1);   
			            intent.putExtra("aspectY", 1);   
			            intent.putExtra("outputX", 150);  
			            intent.putExtra("outputY", 150);  
			            intent.putExtra("return-data", true);  
			            startActivityForResult(intent,200);
			            this.overridePendingTransition(R.anim.base_slide_right_in,
							android.R.anim.slide_out_right);
					break;
				}
				break;
		}
	}
	
	
	
	/**
	 * Starts the system crop activity on the given uri for a square 150x150 bitmap, returned
	 * inline under request code 9.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 9);
		this.overridePendingTransition(R.anim.base_slide_right_in,
				android.R.anim.slide_out_right);
	}
	/**
	 * The negative button opens the album and the positive one opens the camera. Both lead to a
	 * crop whose result is saved to the logo path.
	 */
	private void ShowPickDialog() {
		new AlertDialog.Builder(this)
				.setTitle("设置班级logo")
				.setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent openAlbumIntent;  
								//API 19及以上用另外一种调用方式
								if(Build.VERSION.SDK_INT >= 19){
									 openAlbumIntent= new Intent(Intent.ACTION_PICK, null);  
								}else{
									 openAlbumIntent= new Intent(Intent.ACTION_GET_CONTENT, null); 
								}
						        openAlbumIntent.setType("image/*");
						        openAlbumIntent.putExtra("crop", "true");
						        openAlbumIntent.putExtra("aspectX", 1);
						        openAlbumIntent.putExtra("aspectY", 1);
						        openAlbumIntent.putExtra("outputX", 150);
						        openAlbumIntent.putExtra("outputY", 150);
						        openAlbumIntent.putExtra("scale", true);
						        openAlbumIntent.putExtra("return-data", false);
						        openAlbumIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						        openAlbumIntent.putExtra("noFaceDetection", true); // no face detection
						        if(Build.VERSION.SDK_INT >= 19){
						        	startActivityForResult(openAlbumIntent, SELECT_PIC_KITKAT); 
						        	ClassCreatActivity.this.overridePendingTransition(R.anim.base_slide_right_in,
													android.R.anim.slide_out_right);
						        }else{
						        	startActivityForResult(openAlbumIntent, SELECT_PIC); 	
						        	ClassCreatActivity.this.overridePendingTransition(R.anim.base_slide_right_in,
													android.R.anim.slide_out_right);
						        }
							}
						})
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						// The camera is told to write its photo straight to the logo path.
						// onActivityResult then crops that file under code 10.
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// 指定调用相机拍照后照片的储存路径
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Config.PATH_HEAD
										+ "logo_pic" + ".jpg")));
						startActivityForResult(intent, 10);
						ClassCreatActivity.this.overridePendingTransition(R.anim.base_slide_right_in,
										android.R.anim.slide_out_right);
					}
				}).show();

	}
}
