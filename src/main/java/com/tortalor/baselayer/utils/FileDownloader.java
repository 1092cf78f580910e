/*
 * Streams an HTTP response body into a file on OkHttp's background threads with one client built
 * per downloader. Every callback is posted through a main-looper Handler, so onProgress, onSuccess
 * and onError run on the main thread. A download ends with onSuccess or onError, after any number
 * of progress posts.
 */
package com.tortalor.baselayer.utils;

import android.os.Handler;
import android.os.Looper;

import com.selnovik.xuetang.api.DebugUrlInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder in the background; progress and result arrive on the main
 * thread.
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Exception e);
    }

    private static FileDownloader instance;
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DebugUrlInterceptor()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected FileDownloader() {
    }

    public static FileDownloader getInstance() {
        synchronized (FileDownloader.class) {
            if (instance == null) instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Writes the body of url to dir/fileName, replacing an older file. Progress is in percent.
     */
    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body even when the status check below throws,
                // which releases the connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body becomes an IOException, so the catch
                        // below sends it to onError just like a network failure.
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    File folder = new File(dir);
                    // The mkdirs result is not checked; if the folder cannot be made, the
                    // FileOutputStream below throws and onError runs.
                    folder.mkdirs();
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until onSuccess.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Multiplying before dividing keeps precision: 3,000 of 12,000 bytes
                            // gives 300,000 / 12,000 = 25.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a change in the percent value is posted, so the main thread
                            // gets one post per new percent rather than one per 8 KB chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> callback.onProgress(progress));
                            }
                        }
                    }
                    // Posted only after both streams have been closed, so the file is fully
                    // written when the callback receives it.
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
