/*
 * Posts byte or text payloads over HttpURLConnection, using per-request settings held in
 * RequestParams: a map seeded with timeouts, a retry limit, the MIME type, flags and app and
 * device values. postText encodes text as UTF-8 and passes it to post. post opens the connection,
 * giving HTTPS a fresh TLS context, optionally gzips the body, and reads the reply on HTTP 200. An
 * HTTP 408 or any exception starts a recursive retry after a 5 second sleep, and PostResult
 * carries the attempt count. Each call blocks the calling thread for the whole exchange, sleeps
 * included.
 */
package com.lanvenor.datahub.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.net.ssl.SSLContext;

import com.lanvenor.datahub.core.identity.DeviceIdentity;
import com.lanvenor.datahub.core.identity.HashUtil;

public class HttpUtils {

	/**
	 * Values are read back through their string form, so any stored type whose text parses as the
	 * requested type works.
	 */
	public static class RequestParams extends HashMap<String, Object> {

		public static String retryKey = "RETRY";
		public static String connectTimeoutKey = "CONNECT_TIMEOUT";
		public static String readTimeoutKey = "READ_TIMEOUT";
		public static String mimeTypeKey = "MIME_TYPE";
		public static String compressKey = "COMPRESS";
		public static String encodeKey = "ENCODE";
		public static String packageNameKey = "PN";
		public static String channelKey = "CN";
		public static String versionCodeKey = "VC";
		public static String systemCodeKey = "SC";
		public static String sdkIntKey = "LV";
		public static String androidIdKey = "AID";
		public static String deviceIdKey = "DID";

		public RequestParams(Context context) {
			initDefaults(context);
		}

		/**
		 * initDefaults runs first, so entries in defaults replace seeded entries that have the
		 * same key.
		 */
		public RequestParams(Context context, HashMap<String, Object> defaults) {
			initDefaults(context);
			putAll(defaults);
		}

		private void initDefaults(Context context) {

			// A retry limit of 2 allows up to three attempts; both timeouts are in milliseconds.
			put(retryKey, 2);
			put(connectTimeoutKey, 10000);
			put(readTimeoutKey, 20000);
			put(compressKey, false);
			put(encodeKey, false);
			put(mimeTypeKey, "application/json");
			put(packageNameKey, AppInfo.getPackageName(context));
			put(channelKey, AppInfo.getChannel(context));
			put(versionCodeKey, AppInfo.getVersionCode(context));
			put(systemCodeKey, "1005");
			put(sdkIntKey, Build.VERSION.SDK_INT);
			put(androidIdKey, DeviceIdentity.getAppId(context));
			put(deviceIdKey, HashUtil.md5(DeviceIdentity.getDeviceId(context)));
		}

		// String getter
		public String getString(String key) {
			// A missing key yields the text "null", not null.
			return String.valueOf(get(key));
		}

		// int getter
		public int getInt(String key) {
			// Throws NumberFormatException when the value is missing (text "null") or is not
			// integer text.
			return Integer.valueOf(getString(key));
		}

		// boolean getter
		public boolean getBoolean(String key) {
			// Any text other than "true", ignoring case, gives false, and so does a missing key.
			return Boolean.valueOf(getString(key));
		}
	}

	/**
	 * encapsulate the post result
	 */
	public static class PostResult {
		/**
		 * status 0 means success; 1 means an empty url, a non-200 reply or exhausted 408 retries;
		 * 2 means an exception after the retries ran out.
		 */
		public int retry;
		public int status;
		public String response; // response or error message

		@Override
		public String toString() {
			return "Result{" + "retry=" + retry + ", status=" + status
					+ ", response='" + response + '\'' + '}';
		}
	}

	public static PostResult postText(String url, String text,
			RequestParams cfg) {

		// If UTF-8 encoding throws, this empty array is posted.
		byte bytes[] = new byte[0];
		try {
			bytes = CommonUtils.nullToEmpty(text).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger2.error(e);
		}
		return post(url, bytes, cfg);
	};

	/**
	 * send a byte[] http post to url, and parse the server response
	 * 
     * @param url
     *            request url
	 * @param data
	 *            payload
	 * @param cfg
	 *            client configuration
	 * @return the post response
	 */
	public static PostResult post(String url, byte[] data, RequestParams cfg) {
		return post(url, data, cfg, 0);
	}

	// retry is the number of attempts already made for this payload
	private static PostResult post(String url, byte[] data, RequestParams cfg,
			int retry) {

		PostResult result = new PostResult();
		result.retry = retry;

		if (CommonUtils.isNullOrEmpty(url)) {
			result.status = 1;
			result.response = "url is empty";
			return result;
		}

		HttpURLConnection conn = null;
		try {
			conn = openConnection(url);
			conn.setConnectTimeout(cfg
					.getInt(RequestParams.connectTimeoutKey));
			conn.setReadTimeout(cfg
					.getInt(RequestParams.readTimeoutKey));

			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);

			conn.addRequestProperty("Content-Type",
					cfg.getString(RequestParams.mimeTypeKey));
			// With null data no body is written and no encoding headers are sent, while an empty
			// array still sends a zero-length body.
			if (data != null) {

				Logger2.debug("payload len:" + "plain=" + data.length);

				byte[] payload = data;
				if (cfg.getBoolean(RequestParams.compressKey)) {
					payload = GzipUtils.compress(data);
					conn.addRequestProperty("Content-Encoding", "gzip");
					conn.addRequestProperty("X-compress", "1");

					Logger2.debug("payload len:" + "compressed=" + payload.length);
				}

				// This flag only adds a header; the bytes go out unchanged here.
				if (cfg.getBoolean(RequestParams.encodeKey)) {
					conn.addRequestProperty("X-enc", "1");
				}

				OutputStream out = conn.getOutputStream();
				out.write(payload);
			}

			// Sends the request and waits for the status line within the read timeout.
			int code = conn.getResponseCode();
			if (200 == code) {

				InputStream ins = conn.getInputStream();
				BufferedInputStream bufins = new BufferedInputStream(ins);
				byte[] buf = readAll(ins);

				bufins.close();
				ins.close();

				result.status = 0;
				result.response = ByteUtils.bytesToString(buf);
			} else if (408 == code) {
				// With a limit of 2, attempts run with retry 0, 1 and 2, and a third 408 fails
				// with result.retry equal to 2.
				if (result.retry < cfg
						.getInt(RequestParams.retryKey)) {
					Logger2.warn("request timeout, retry 5s later");
					// Closed and nulled before recursing, so the finally block has nothing left to
					// close for this attempt.
					conn = disconnect(conn);

					// sleep and retry
					result.retry++;
					sleep(5000);
					return post(url, data, cfg, result.retry);
				} else {
					result.status = 1;
					result.response = "timeout:code=" + code;
				}
			} else {
				result.status = 1;
				result.response = "error:code=" + code;
			}

		} catch (Exception e) {
			// Failures while opening, writing or reading land here and follow the same retry limit
			// as a 408, then report status 2.
			Logger2.error(e);

			// retry
			if (result.retry < cfg
					.getInt(RequestParams.retryKey)) {
				Logger2.warn("request exp caught, retry 5s later");
				conn = disconnect(conn);

				// sleep and retry
				result.retry++;
				sleep(5000);
				return post(url, data, cfg, result.retry);
			} else {
				result.status = 2;
				result.response = "error:" + e.toString();
			}

		} finally {
			// Runs on every path, including after a recursive retry returns, so each attempt's
			// connection is released.
			conn = disconnect(conn);
		}

		return result;
	}

	/**
	 * Always returns null so callers can clear their reference in the same assignment.
	 */
	private static HttpURLConnection disconnect(HttpURLConnection conn) {
		if (null == conn) {
			return null;
		}
		conn.disconnect();
		return null;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt is logged and swallowed, and the retry simply starts early.
			Logger2.error(e);
		}
	}

	/**
	 * Reads 1024-byte blocks until read returns -1, so the whole body is held in memory.
	 */
	private static byte[] readAll(InputStream ins) throws IOException {

		ByteArrayOutputStream outs = new ByteArrayOutputStream();

		byte buf[] = new byte[1024];
		while (true) {

			int count = ins.read(buf, 0, buf.length);
			if (-1 == count) {
				break;
			}

			outs.write(buf, 0, count);
			outs.flush();
		}

		byte[] data = outs.toByteArray();
		return data;
	}

	private static HttpURLConnection openConnection(String url)
			throws IOException, KeyManagementException,
			NoSuchAlgorithmException {

		HttpURLConnection conn;

		URL target = new URL(url);
		conn = (HttpURLConnection) target.openConnection();

		// Only URLs starting with lowercase "https" get the TLS setup; all others are returned as
		// opened.
		if (!url.startsWith("https")) {
			return conn;
		}

		// Each HTTPS connection gets its own new context and socket factory.
		SSLContext sslContext = SSLContext.getInstance("TLS");

		// default key and trust managers keep certificate validation on
		sslContext.init(null, null, null);

		// The cast holds because an https URL opens an HttpsURLConnection.
		javax.net.ssl.HttpsURLConnection sconn = (javax.net.ssl.HttpsURLConnection) conn;
		javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext
				.getSocketFactory();
		sconn.setSSLSocketFactory(sslSocketFactory);
		return sconn;
	}
}
