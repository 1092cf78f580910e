/*
 * Static helpers whose only shared state is the last click time: storage folders under Config,
 * connectivity, screen and device data, chapter text files, and saving and downloading bitmaps. A
 * chapter file is Config.FILE_BOOKS + bookId + "/" + chapterId + ".txt"; Dir_Bookmk makes its
 * folder, openFile builds the path and StringToTxt writes it, in that order.
 */
package com.selnovik.xuetang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Device, network and file helpers of the legacy screens. Files live under Config.PATH.
 */
public class Util {

	private static long lastClickTime;

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Creates the app folders under the storage root. */
	public static void create_dir() {
		for (String path : new String[] { Config.PATH, Config.PATH_PIC, Config.PATH_HEAD,
				Config.FILE_BOOKS, Config.PATH_SAVE, Config.MENU_PATH }) {
			// mkdirs also creates missing parents and leaves existing folders alone, so repeat
			// calls change nothing.
			new File(path).mkdirs();
		}
	}

	public static boolean is_Intent(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no manager and having no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static Map<String, Object> getScreen(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("screenWidth", dm.widthPixels);
		map.put("screenHeight", dm.heightPixels);
		return map;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The device id, or the Android id where the phone state may not be read. */
	@SuppressWarnings("deprecation")
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null id, or a refusal thrown as a runtime exception, falls through to the Android
			// id.
			String id = tm.getDeviceId();
			if (id != null) {
				return id;
			}
		} catch (RuntimeException e) {
			// no READ_PHONE_STATE
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getPhoneBrand() {
		return Build.BRAND;
	}

	public static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : tm.getSimOperatorName();
	}

	/** True when called again within half a second. */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// Example: calls at 1000 ms and 1400 ms give false then true; every call resets the time,
		// whether fast or not.
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	/** The folder of a book's chapter files; true when it exists. */
	public static Boolean Dir_Bookmk(String bookId) {
		File dir = new File(Config.FILE_BOOKS + bookId);
		// isDirectory is checked first because mkdirs returns false for a folder that already
		// exists.
		return dir.isDirectory() || dir.mkdirs();
	}

	/** The path of a chapter's text file. */
	public static String openFile(String bookId, String chapterId) {
		return Config.FILE_BOOKS + bookId + "/" + chapterId + ".txt";
	}

	public static void StringToTxt(String path, String text) {
		try {
			// Written as UTF-8 and replacing any existing file; a failure is only logged.
			OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
			out.write(text);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The cover saved for a book, or null. */
	public static Bitmap getBookCover(String bookId) {
		// decodeFile gives null for a missing or undecodable file.
		return BitmapFactory.decodeFile(Config.PATH_PIC + bookId + ".jpg");
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		save(bitmap, path, Bitmap.CompressFormat.JPEG);
	}

	public static void savePngBitmap(Bitmap bitmap, String path) {
		save(bitmap, path, Bitmap.CompressFormat.PNG);
	}

	private static void save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		File file = new File(path);
		// The path must have a folder part, since getParentFile is null without one.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100; PNG ignores it.
			bitmap.compress(format, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Downloads an image; null when it can't be had. Call it off the main thread. */
	public static Bitmap getUrlBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// The ten-second limit applies to connecting only.
			conn.setConnectTimeout(10000);
			InputStream in = conn.getInputStream();
			// decodeStream gives null for data that is not an image, and that null is returned as
			// is.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap getURLBitmap(String url) {
		return getUrlBitmap(url);
	}
}
