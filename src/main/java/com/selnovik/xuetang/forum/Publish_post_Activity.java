/*
 * Takes a title and content, posts them with the current user id and the class id to
 * PathUtil.upload9pic, and hands the server's result back to the caller. clickButton handles the
 * back view, which finishes, and the publish view, which starts publish. Only the results
 * "success" and "noclass" close the screen with RESULT_OK; any other result leaves it open for
 * another try.
 */
package com.selnovik.xuetang.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selnovik.xuetang.webView.NewsPaperActivity;
import com.selnovik.xuetang.Ac_class_main;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a post in a class (extra "class_id"). The server's answer goes back to the caller as
 * the "result" extra ("success", "noclass", ...).
 */
public class Publish_post_Activity extends SwipeBackActivity {

	private int class_id;
	private EditText ed_post_title;
	private EditText ed_post_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_post);
		// 0 when the caller passes no class_id; it is sent unchanged.
		class_id = getIntent().getIntExtra("class_id", 0);
		ed_post_title = (EditText) findViewById(R.id.ed_post_title);
		ed_post_content = (EditText) findViewById(R.id.ed_post_content);
	}

	public void clickButton(View view) {
		switch (view.getId()) {
		case R.id.img_book_back:
			finish();
			break;
		case R.id.tv_publish_post:
			publish();
			break;
		default:
			break;
		}
	}

	private void publish() {
		String content = ed_post_content.getText().toString();
		// Only the content is required; an empty title is sent as an empty string.
		if (TextUtils.isEmpty(content)) {
			NewsPaperActivity.MyToast(this, "内容不能为空！");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", Ac_class_main.user_id);
		params.addBodyParameter("class_id", String.valueOf(class_id));
		params.addBodyParameter("title", ed_post_title.getText().toString());
		params.addBodyParameter("content", content);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, PathUtil.upload9pic, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				NewsPaperActivity.MyToast(Publish_post_Activity.this, "网络连接失败，请检查您的网络连接！");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj = new JSONObject(info.result);
					String result = obj.getString("result");
					// The tip is shown whatever the result, before the result is checked.
					if (obj.has("tip")) {
						NewsPaperActivity.MyToast(Publish_post_Activity.this, obj.getString("tip"));
					}
					// Other results keep the screen and its text, so the user can send again.
					if (result.equals("success") || result.equals("noclass")) {
						setResult(RESULT_OK, new Intent().putExtra("result", result));
						finish();
					}
				} catch (JSONException e) {
					// A reply that is not JSON or has no result key ends here; only the stack
					// trace is printed and the screen stays open.
					e.printStackTrace();
				}
			}
		});
	}
}
