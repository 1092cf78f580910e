// Stand-in for xUtils 2's HttpUtils (library not served): sends real requests through OkHttp, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient http;

    public HttpUtils() {
        http = client();
    }

    public HttpUtils(int connTimeout) {
        http = client().newBuilder().connectTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    /** The one OkHttpClient that every xUtils request goes through. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The app's one host rewrite (its server setting) applies to these requests too.
            builder.addInterceptor(new com.selnovik.xuetang.api.DebugUrlInterceptor());
            client = builder.build();
        }
        return client;
    }

    /** Responses are not cached here: every request goes to the network. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request request = build(method, url, params, callBack);
        if (request == null) {
            return;
        }
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    T body = (T) response.body().string();
                    succeed(callBack, body);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Saves the response body to target, reporting progress through onLoading. */
    public void download(String url, final String target, boolean autoResume, boolean autoRename, final RequestCallBack<File> callBack) {
        // autoResume and autoRename are ignored: the body is always written from the start to
        // target under that exact name, where xUtils can resume a partial file and take the
        // server's file name.
        Request request = build(HttpRequest.HttpMethod.GET, url, null, callBack);
        if (request == null) {
            return;
        }
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()));
                        return;
                    }
                    final long total = response.body().contentLength();
                    File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long current = 0;
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 300) {
                                lastReport = now;
                                final long done = current;
                                MAIN.post(() -> callBack.onLoading(total, done, false));
                            }
                        }
                    }
                    final long done = current;
                    MAIN.post(() -> callBack.onLoading(total < 0 ? done : total, done, false));
                    succeed(callBack, file);
                } catch (IOException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Request build(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<?> callBack) {
        callBack.onStart();
        try {
            return RequestParams.toRequest(method.name(), url, params);
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(e));
            return null;
        }
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final T result) {
        MAIN.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error) {
        MAIN.post(() -> callBack.onFailure(error, error.getMessage()));
    }
}
