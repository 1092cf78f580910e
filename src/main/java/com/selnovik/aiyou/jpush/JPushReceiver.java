/*
 * Handles JPush broadcasts. Every broadcast is logged with its extras. A received notification has
 * its title, alert text and extra JSON logged. An opened notification's extra JSON picks which
 * screen to start. onReceive dispatches on the intent action, formatExtras builds the log text of
 * the extras, and handleNotificationOpened reads the "type" field and starts BookDesc, NvBookDesc,
 * JumpActivity or Ac_class_main as a new task. A malformed extra JSON on an opened notification
 * only produces a log entry.
 */
package com.selnovik.aiyou.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.selnovik.aiyou.activity.Ac_class_main;
import com.selnovik.aiyou.activity.BookDesc;
import com.selnovik.aiyou.activity.JumpActivity;
import com.selnovik.aiyou.activity.NvBookDesc;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private NotificationManager nm;
	private Intent jumpIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The notification service is looked up on the first broadcast this receiver instance
		// handles and kept in nm after that.
		if (null == nm) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// The full extras are logged before the action is checked, so unhandled actions still
		// leave a trace.
		Logger.d("onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			//注册registrationId回调
			Logger.d("JPush用户注册成功");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			//自定义消息到达回调
			Logger.d("接受到推送下来的自定义消息");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			//通知到达回调
			Logger.d("接受到推送下来的通知");
			logNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			//通知打开回调
			Logger.d("用户点击打开了通知");
			handleNotificationOpened(context, bundle);
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// A broadcast without the connection extra counts as disconnected, because the default
			// passed is false.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			//连接状态回调
			Logger.d("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Logger.d(" [JPushReceiver]-Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Only logs the three notification fields; it starts nothing and changes no state.
	 * Bundle.getString gives null for an absent key, which is logged as "null".
	 */
	private void logNotification(Context context, Bundle bundle) {
		//通知的标题title
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Logger.d("=============标题=========title========== : " + title);

		//通知的内容
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Logger.d("============内容===========message======== : " + message);

		//附加字段内容
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Logger.d("============附加字段==========extras=========== : " + extras);
	}

	/**
	 * 跳转到相关详细页
	 *
	 * @param context
	 * @param bundle
	 */
	private void handleNotificationOpened(Context context, Bundle bundle) {
		// The extra field is expected to hold a JSON object such as {"type":"1","book_id":12,...}.
		// A null or non-JSON value makes the JSONObject constructor throw, and the catch below
		// handles it.
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Logger.d(extras);
		try {
			JSONObject obj = new JSONObject(extras);
			// optString returns "" when type is missing, and it converts a numeric 1 to "1", so
			// the string comparisons below match either form.
			String type = obj.optString("type");
			if ("1".equals(type)) {
				// optInt gives 0 for an absent or non-numeric book_id or chapter_id, so the detail
				// screen then receives "0".
				int book_id = Integer.valueOf(obj.optInt("book_id"));
				int chapter_id = Integer.valueOf(obj.optInt("chapter_id"));
				String book_name = obj.optString("book_name");
				String pic = obj.optString("pic");

				//男生详情页
				jumpIntent = new Intent(context, BookDesc.class);
				Bundle b = new Bundle();
				// The ids are passed as strings under the keys book_id and chapterid; for example,
				// book_id 12 becomes "12".
				b.putString("book_id", book_id + "");
				b.putString("chapterid", chapter_id + "");
				b.putString("bookname", book_name);
				b.putString("pic", pic);
				jumpIntent.putExtras(b);
				// A receiver context has no activity task of its own, so startActivity from here
				// needs FLAG_ACTIVITY_NEW_TASK.
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
				Logger.d("===============跳转到男生详情页==================");
			} else if ("2".equals(type)) {
				int book_id = Integer.valueOf(obj.optInt("book_id"));
				int chapter_id = Integer.valueOf(obj.optInt("chapter_id"));
				String book_name = obj.optString("book_name");
				String pic = obj.optString("pic");

				//女生详情页
				jumpIntent = new Intent(context, NvBookDesc.class);
				Bundle b = new Bundle();
				b.putString("book_id", book_id + "");
				b.putString("chapterid", chapter_id + "");
				b.putString("bookname", book_name);
				b.putString("pic", pic);
				jumpIntent.putExtras(b);
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
				Logger.d("===============跳转到女生详情页==================");
			} else if ("3".equals(type)) {//消息推送
				jumpIntent = new Intent(context, JumpActivity.class);
				Bundle b = new Bundle();
				// Only the type string is forwarded, so the target can tell this case apart.
				b.putString("type", type);
				jumpIntent.putExtras(b);
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
				Logger.d("===============跳转到消息通知详情页==================");
			} else if ("4".equals(type)) {
				// Types 4 and 6 both open Ac_class_main; the forwarded "4" or "6" is what
				// distinguishes them.
				jumpIntent = new Intent(context, Ac_class_main.class);
				Bundle b = new Bundle();
				b.putString("type", type);
				jumpIntent.putExtras(b);
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
				Logger.d("===============跳转到书架详情页=========签到=========");
			} else if ("5".equals(type)) {

				// Type 5 only logs and starts no screen. Any type outside 1 to 6 falls through
				// every branch and does nothing.
				Logger.d("===============跳转到书评详情页==================");
			} else if ("6".equals(type)) {

				jumpIntent = new Intent(context, Ac_class_main.class);
				Bundle b = new Bundle();
				b.putString("type", type);
				jumpIntent.putExtras(b);
				jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
				Logger.d("===============跳转到书架详情页========更新==========");
			}
		} catch (Exception ex) {
			Logger.d("Unexpected: extras is not a valid json", ex);
		}
	}

	//打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is appended as "nkey:<key>, value:<value>" with no separator between entries.
		// The notification id is stored as an int, so it is read with getInt. Other keys are read
		// with getString, which gives null for a value of another type.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
