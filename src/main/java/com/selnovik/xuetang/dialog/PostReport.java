/*
 * Builds a centred dialog for reporting a post and sends the report to the server.
 * CreatePostReport sizes and fills the dialog. PostReport_http posts the post id, user id and
 * reason, then reacts to the JSON result: on success it dismisses the report dialog held by
 * NewsPaperActivity, and when phone verification is needed it also opens a Dialog_Posted_No_Phone
 * prompt. A Handler created on each call carries these two outcomes, and the context kept by the
 * constructor is used for toasts and for starting activities.
 */
package com.selnovik.xuetang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.forum.sms.SimulationActivity;
import com.selnovik.xuetang.util.Util;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReport extends Dialog{
    private static PostReport postReport;
    static Context context;
    private static TextView tv_sex;
    private static TextView tv_advertisement;
    private static TextView tv_public;
    private static TextView tv_other;
    static Dialog_Posted_No_Phone dialog;
    
    public PostReport(Context context, int theme) {
    	super(context, theme);
    	PostReport.context = context;
    }
    
    /**
     * 创建帖子举报dialog
     * @param context
     * @return
     */
    public static PostReport CreatePostReport(Context context){
    	
		postReport = new PostReport(context, R.style.dialog_no_phone);
		//填充对话框的布局  
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_post_report, null, false);
        Window window = postReport.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.getDecorView().setPadding(0, 0, 0, 0);
    	// 68% of the screen width, so on a 1080 px screen the width is (int)(1080 × 0.68) = 734
    	// px. The context must be an Activity.
    	lp.width = (int) (((Integer)((Util.getScreen((Activity) context)).get("screenWidth"))).intValue() * 0.68);
    	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    	window.setAttributes(lp);
        
        postReport.setContentView(view);
        postReport.getWindow().getAttributes().gravity = Gravity.CENTER; 

		
        
        
        return postReport;
    }
    
    private static Handler handler;

    /**
     * 帖子举报
     * @param reason
     * @param post_id
     * @param user_id
     */
    public static void PostReport_http(String reason, final String post_id, final String user_id){

    	
		// A Handler made without a Looper binds to the calling thread's Looper, so this method
		// must be called on a thread that has one, such as the main thread. Each call replaces the
		// static handler, so replies to earlier requests are delivered to the newest one.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:/* 帖子举报成功*/
	            	
	            	if (NewsPaperActivity.postReport.isShowing())
					{
	            		NewsPaperActivity.postReport.dismiss();
	            		NewsPaperActivity.postReport.cancel();
					}

					break;
				case 1://需要验证手机号码
					
					if (NewsPaperActivity.postReport.isShowing())
					{
	            		NewsPaperActivity.postReport.dismiss();
	            		NewsPaperActivity.postReport.cancel();
					}
					// Only cancel and go-to-verify are handled. A click on tv_login_have_id falls
					// through to default and does nothing.
					dialog = Dialog_Posted_No_Phone.createDialog(context, new Dialog_Posted_No_Phone.LeaveMeetingDialogListener() {
						
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.tv_dialog_no_phone_cancel:
								dialog.dismiss();
								dialog.cancel();
								break;

							case R.id.tv_goto_verify:
								Intent intent = new Intent(context, SimulationActivity.class);
								context.startActivity(intent);
								dialog.dismiss();
								dialog.cancel();
								
								break;
							
							default:
								break;
							}
						}
					});
					
					dialog.show();
					
					break;
				}
				
			}

		};
    	
    	HttpUtils httpUtils = new HttpUtils();
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("post_id", post_id);
    	params.addBodyParameter("user_id", user_id);
    	// The reason is sent under the key reason_id.
    	params.addBodyParameter("reason_id",reason);
    	httpUtils.send(HttpRequest.HttpMethod.POST, "http://client.example/Community/Report", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				NewsPaperActivity.MyToast(context, "举报失败，请检查网络连接！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				try {
					JSONObject jsonObject = new JSONObject(result);
					String result2 = jsonObject.getString("result");
					// Any result other than the three below sends no message and leaves the report
					// dialog open.
					if (result2.equals("nopost"))
					{
						NewsPaperActivity.MyToast(context, "举报失败" + post_id);
					}else if (result2.equals("success"))
					{
						handler.sendEmptyMessage(0);

					}else if (result2.equals("noverify"))
					{
						handler.sendEmptyMessage(1);
					}
					
					// This runs after the result check, so a tip is shown for any result. If the
					// key is absent, getString throws and the catch below skips the toast.
					String tip = jsonObject.getString("tip");
					if (tip != null) {
						NewsPaperActivity.MyToast(context, tip);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
				
				
			}
		});
    	
    }
    
}
