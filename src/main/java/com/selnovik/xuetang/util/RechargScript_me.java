/*
 * Connects a web page to native screens through methods the page calls over a JavaScript
 * interface: a picture menu, an enlarged picture view, and two web screens. toTakeHead saves the
 * picture URL in bigPath and asks the verify endpoint about the user. The reply becomes a message
 * for handler_head, which either shows the Dialog_Posted_No_Phone dialog or opens the picture menu
 * built by changePhoto. All state is static, so each new instance replaces the context, user id,
 * bitmap loader and handler used by every caller. The context must be a FragmentActivity for the
 * activity launches to work.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dialog.ChooseCamera;
import com.selnovik.xuetang.dialog.Choose_Head_Pic;
import com.selnovik.xuetang.dialog.Dialog_Posted_No_Phone;
import com.selnovik.xuetang.forum.sms.SimulationActivity;
import com.selnovik.xuetang.webView.Me_CreatClassActivity;
import com.selnovik.xuetang.webView.WebMe_ClickActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class RechargScript_me {

	private static final int SELECT_PIC_KITKAT = 3;
	private static final int SELECT_PIC = 4;
	private static String user_id;
	private static Context context;

	private static String bigPath = null;

	/**
	 * Static loader created by the constructor; SeeBigHeadPic is static but reads it when no local
	 * file exists, so an instance must be built first.
	 */
	static BitmapUtils utils;
	public RechargScript_me(Context c) {
		utils = new BitmapUtils(c);
		user_id = Ac_class_main.user_id;
		context = c;
		 
			// Handler() takes the Looper of the constructing thread, so the constructor must run
			// on a thread with a Looper, and messages sent from the HTTP callback are handled
			// there. Codes: 2 opens SimulationActivity, 3 shows the dialog, 4 opens the picture
			// menu, 5 closes the enlarged picture.
			handler_head = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 2:
						Intent intent = new Intent(c,SimulationActivity.class);
						c.startActivity(intent);
						break;

					case 3:
						dialog_Posted_No_Phone = Dialog_Posted_No_Phone
						.createDialog(c,
								new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
									@Override
									public void onClick(View view) {
										switch (view.getId()) {
										case R.id.tv_dialog_no_phone_cancel:
											dialog_Posted_No_Phone.dismiss();
											dialog_Posted_No_Phone.cancel();
											break;
										case R.id.tv_goto_verify:
											Intent intent = new Intent(c,SimulationActivity.class);
											c.startActivity(intent);
											dialog_Posted_No_Phone.dismiss();
											dialog_Posted_No_Phone.cancel();
											break;
										default:
											break;
										}
									}
								});
						dialog_Posted_No_Phone.show();
						break;
						
					case 4:
						// bigPath is read when the message is handled, so it holds whatever
						// toTakeHead stored most recently.
						changePhoto(bigPath);
						break;
					case 5:
						window.dismiss();
						break;

					default:
						break;
					}
				}
				
			};
	}

	private static HttpUtils httputils;
	public static Choose_Head_Pic choose_Head_Pic;
	public static ChooseCamera camera;

	public static Handler handler_head = null;
	private static String result_request = null;

	/**
	 * Sends a GET for the current user_id; the reply body's result value picks the next step: 2
	 * reloads the user id, 1 posts message 4, 0 posts message 3. Other values, failed requests and
	 * bad JSON change nothing apart from a printed stack trace.
	 */
	public void getHeadPhoneState() {
		httputils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", user_id);
		String url = "http://api.example/User/Verify?user_id=" + user_id;
		httputils.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String result = arg0.result;// {"result":"1"}
						try {
							result_request = new JSONObject(result).getString("result");
							if(result_request.equals("2")){
								Ac_class_main.initUserID();
								// Result 2 only refreshes user_id from the stored preferences and
								// sends no message, so nothing is shown for this request.
								user_id = context.getSharedPreferences("aiyou", 0).getString("user_id", "");
							}else if(result_request.equals("1")){
								handler_head.sendEmptyMessage(4);
							}else if(result_request.equals("0")){
								handler_head.sendEmptyMessage(3);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Called from the page with a JSON string such as {"url":"..."}; a missing url key throws
	 * JSONException before anything is stored. The URL is saved before the request because the
	 * reply later hands bigPath to changePhoto.
	 */
	@JavascriptInterface
	public void toTakeHead(String path) throws JSONException {
		JSONObject json = new JSONObject(path);
		String url = json.getString("url");
		bigPath = url;
		getHeadPhoneState();
	}
	
	/**
	 * Shows a menu to change the picture, view it enlarged, or cancel. Changing opens a second
	 * dialog whose camera and gallery choices start activities for result, so the image arrives in
	 * the host activity's onActivityResult under request code 10 or 200.
	 */
	public void changePhoto(final String imageUrl) {
		choose_Head_Pic = Choose_Head_Pic
				.createDialog_choose_pic(
						context,
						new Choose_Head_Pic.DialogListener() {
							@Override
							public void onClick(View view) {
								switch (view.getId()) {
								case R.id.tv_change_head_pic:
									choose_Head_Pic.dismiss();
									camera = ChooseCamera.createDialog_choose_cma(
											context,
											new ChooseCamera.CameraDialogListener() {

												@Override
												public void onClick(View view) {
													switch (view.getId()) {
													case R.id.tv_change_head_take:
														camera.dismiss();
														// The camera writes to Config.PATH_HEAD +
														// "big_head.jpg", the same file SeeBigHeadPic shows
														// in place of the remote URL when it exists.
														Intent sintent = new Intent(
																MediaStore.ACTION_IMAGE_CAPTURE);
														sintent.putExtra(
																MediaStore.EXTRA_OUTPUT,
																Uri.fromFile(new File(
																		Config.PATH_HEAD
																				+ "big_head"+".jpg")));
														((FragmentActivity)context).startActivityForResult(
																sintent,
																10);
														((Activity) context)
																.overridePendingTransition(
																		R.anim.base_slide_right_in,
																		android.R.anim.slide_out_right);

														break;
													case R.id.tv_change_head_select:
														camera.dismiss();
														Intent intent = null;
														// From API 19 the picker uses ACTION_PICK, earlier
														// versions ACTION_GET_CONTENT; both get the same
														// extras.
														if (Build.VERSION.SDK_INT >= 19) {
															intent = new Intent(
																	Intent.ACTION_PICK,
																	null);
														} else {
															intent = new Intent(
																	Intent.ACTION_GET_CONTENT,
																	null);
														}
														intent.setType("image/*");// 相片类型
														// Crop extras ask for a square 1:1 crop scaled to
														// 300 by 300 pixels, saved as JPEG rather than
														// returned in the intent.
														intent.putExtra("crop",
																"true");
														intent.putExtra(
																"aspectX", 1);
														intent.putExtra(
																"aspectY", 1);
														intent.putExtra(
																"outputX", 300);
														intent.putExtra(
																"outputY", 300);
														intent.putExtra(
																"scale", true);
														intent.putExtra(
																"return-data",
																false);
														intent.putExtra(
																"outputFormat",
																Bitmap.CompressFormat.JPEG
																		.toString());
														intent.putExtra(
																"noFaceDetection",
																true);

														if (Build.VERSION.SDK_INT >= 19) {
															((FragmentActivity)context).startActivityForResult(
																	intent,
																	200);
															((Activity) context)
																	.overridePendingTransition(
																			R.anim.base_slide_right_in,
																			android.R.anim.slide_out_right);

														} else {
															((FragmentActivity)context).startActivityForResult(
																	intent,
																	200);
															((Activity) context)
																	.overridePendingTransition(
																			R.anim.base_slide_right_in,
																			android.R.anim.slide_out_right);
														}
														break;
													default:
														break;
													}
												}
											});
									camera.show();
									break;
								case R.id.tv_see_big_head:
									choose_Head_Pic.dismiss();
									SeeBigHeadPic(context, imageUrl);
									break;

								case R.id.tv_cancel_head_change:
									choose_Head_Pic.dismiss();
									break;

								default:
									break;
								}
							}

						});

		choose_Head_Pic.show();
	}

	public static PopupWindow window = null;

	public static void SeeBigHeadPic(final Context context, final String imageUrl) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.popup_window_head_big, null, false);
		// -1 is MATCH_PARENT for both sizes, so the popup covers the whole window and the dark
		// drawable fills the space around the picture.
		window = new PopupWindow(view, -1, -1, false);
		PhotoView imageView = (PhotoView) view
				.findViewById(R.id.img_head_big_photo);
		LinearLayout contener = (LinearLayout) view.findViewById(R.id.contener_big_photo);
		ColorDrawable cd = new ColorDrawable(Color.parseColor("#222222")); 
		window.setBackgroundDrawable(cd); 
		// Fades the picture in from 10% to full opacity over 500 ms.
		AlphaAnimation aAnimation = new AlphaAnimation(0.1f, 1.0f);
		aAnimation.setDuration(500);
		imageView.setAnimation(aAnimation);
		File file = new File(Config.PATH_HEAD
				+ "big_head"+".jpg");

		// A local big_head.jpg, as left by the camera option, takes priority; otherwise the static
		// BitmapUtils loads imageUrl and its cache entry for that URL is cleared.
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(Config.PATH_HEAD
					+ "big_head"+".jpg");//取出图像
			imageView.setImageBitmap(bitmap);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Util.getURLBitmap(imageUrl);
				}
			}).start();
			utils.display(imageView,
					imageUrl);
			utils.clearCache(imageUrl);
		}
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Width and height both take the display width, so a 1080-pixel-wide screen gives a 1080
		// by 1080 picture area.
		ViewGroup.LayoutParams p = imageView.getLayoutParams();
		p.width = display.getWidth();
		p.height = display.getWidth();
		imageView.setLayoutParams(p);
		
		// Tapping the container closes the popup; message 5 on handler_head closes the same static
		// window.
		contener.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 *　跳转至其他网页
	 */
	@JavascriptInterface
	public void getOtherUrl(String url) throws JSONException{
		JSONObject json = new JSONObject(url);
		String myurl = json.getString("url")+"?user_id="+Ac_class_main.user_id;
		Intent intent = new Intent(context,WebMe_ClickActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url",myurl);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
	}
	
	/**
	 * Builds the URL the same way as getOtherUrl but opens Me_CreatClassActivity.
	 */
	@JavascriptInterface
	public void toMyClass(String url) throws JSONException{
		JSONObject json = new JSONObject(url);
		String myurl = json.getString("url")+"?user_id="+Ac_class_main.user_id;
		Intent intent = new Intent(context,Me_CreatClassActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url",myurl);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, android.R.anim.slide_out_right);
	}
	
	/*
	 * 身份认证
	 */
	private static Dialog_Posted_No_Phone dialog_Posted_No_Phone;
}
