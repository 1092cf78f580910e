// Stand-in for OkGo 2's BaseRequest (library not served): builds one request, runs it through the shared OkHttpClient, keeps its cache.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    /** Responses by cache key: {result, time saved}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final Map<String, List<Object>> params = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode;
    private Long cacheTime;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value, boolean... isReplace) {
        return put(key, value, isReplace);
    }

    public R params(String key, File file) {
        return put(key, file);
    }

    private R put(String key, Object value, boolean... isReplace) {
        List<Object> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            params.put(key, values = new ArrayList<>());
        }
        values.add(value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    protected abstract Request.Builder builder();

    private Call newCall() {
        return OkGo.client().newCall(builder().tag(tag).build());
    }

    public CacheMode getCacheMode() {
        return cacheMode != null ? cacheMode : OkGo.getInstance().getCacheMode();
    }

    private String key() {
        return cacheKey != null ? cacheKey : url + params;
    }

    /** The cached result, or null when there is none or it has expired. */
    public <T> T cached() {
        Object[] entry = CACHE.get(key());
        long time = cacheTime != null ? cacheTime : OkGo.getInstance().getCacheTime();
        if (entry == null || time >= 0 && System.currentTimeMillis() - (Long) entry[1] > time) {
            return null;
        }
        return (T) entry[0];
    }

    /** Runs the request on the calling thread, retrying failed connections, and caches the result. */
    public <T> T fetch(Converter<T> converter) throws Exception {
        IOException failure = null;
        for (int attempt = 0; attempt <= OkGo.getInstance().getRetryCount(); attempt++) {
            Call call = newCall();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                T result = converter.convertSuccess(response);
                if (getCacheMode() != CacheMode.DEFAULT) {
                    // Cached results live only in a map in this process's memory in this stub, so
                    // they are gone once the app exits, unlike OkGo, which keeps its cache in a
                    // database.
                    CACHE.put(key(), new Object[]{result, System.currentTimeMillis()});
                }
                return result;
            } catch (IOException e) {
                failure = e;
                if (call.isCanceled()) {
                    break;
                }
            }
        }
        throw failure;
    }

    public <T, E> E getCall(Converter<T> converter, CallAdapter<T, E> adapter) {
        return adapter.adapt(this, converter);
    }

    /** Calls onBefore here, then onSuccess or onError on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        // This callback path neither reads nor writes the cache, whatever the cache mode, unlike
        // OkGo, whose callback requests honour the cache mode.
        callback.onBefore(this);
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As OkGo does, a call cancelled by cancelTag reports nothing.
                if (!call.isCanceled()) {
                    OkGo.MAIN.post(() -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T result = callback.convertSuccess(response);
                    OkGo.MAIN.post(() -> callback.onSuccess(result, call, response));
                } catch (Exception e) {
                    OkGo.MAIN.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Values of params added to a URL as its query. */
    protected okhttp3.HttpUrl urlWithParams() {
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }

    protected RequestBody body() {
        boolean multipart = false;
        for (List<Object> values : params.values()) {
            for (Object value : values) multipart |= value instanceof File;
        }
        if (!multipart) {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                for (Object value : entry.getValue()) form.add(entry.getKey(), String.valueOf(value));
            }
            return form.build();
        }
        okhttp3.MultipartBody.Builder parts = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof File) {
                    File file = (File) value;
                    // Every file goes up as application/octet-stream in this stub, unlike OkGo,
                    // which guesses the type from the file name.
                    parts.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file));
                } else {
                    parts.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return parts.build();
    }
}
