// Stand-in for the Aliyun OSS SDK (cloud storage, not rebuilt): PUTs and GETs <bucket>.<endpoint>/<objectKey> through OkHttp,
// unsigned; callbacks arrive on OkHttp's threads, as the SDK's arrive off the main thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends each PUT or GET through one shared OkHttp client, deriving per-instance timeouts when a
 * configuration is given, and reports non-2xx answers as ServiceException and I/O errors as
 * ClientException.
 */
public class OSSClient implements OSS {

    private static OkHttpClient client;
    private final String endpoint;
    private final OkHttpClient http;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, null);
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        String base = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        this.http = conf == null ? client() : client().newBuilder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS).build();
    }

    /** The one OkHttpClient that every OSS request goes through. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The app's one host rewrite (its server setting) applies to these requests too.
            builder.addInterceptor(new com.selnovik.xuetang.api.DebugUrlInterceptor());
            client = builder.build();
        }
        return client;
    }

    /** The object's address as OSS gives it: the bucket's own host, then the key (the app builds its public URLs so). */
    private String url(String bucket, String key) {
        // Only the first "://" takes the bucket, so host h with bucket b and key k gives b.h/k.
        return endpoint.replaceFirst("://", "://" + bucket + ".") + "/" + key;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final File file = new File(request.getUploadFilePath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        Request put = new Request.Builder().url(url(request.getBucketName(), request.getObjectKey())).put(body).build();
        send(put, request, callback, response -> {
            if (request.getProgressCallback() != null) {
                // Progress is reported once, as complete, only after the server has answered.
                request.getProgressCallback().onProgress(request, file.length(), file.length());
            }
            return new PutObjectResult(response.code());
        });
    }

    @Override
    public void asyncGetObject(final GetObjectRequest request, final OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        Request get = new Request.Builder().url(url(request.getBucketName(), request.getObjectKey())).build();
        send(get, request, callback, response -> new GetObjectResult(response.code(), response.body().bytes()));
    }

    private interface Reader<R> {
        R read(Response response) throws IOException;
    }

    private <Q extends OSSRequest, R extends OSSResult> void send(Request httpRequest, final Q request,
                                                                final OSSCompletedCallback<Q, R> callback, final Reader<R> reader) {
        http.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, new ClientException(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                R result;
                try {
                    if (!response.isSuccessful()) {
                        String raw = response.body().string();
                        callback.onFailure(request, null, new ServiceException(response.message(),
                                String.valueOf(response.code()), response.header("x-oss-request-id"), call.request().url().host(), raw));
                        return;
                    }
                    result = reader.read(response);
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e), null);
                    return;
                } finally {
                    // The finally block closes the response on all three exits, so onSuccess runs
                    // only after the body has been read.
                    response.close();
                }
                callback.onSuccess(request, result);
            }
        });
    }
}
