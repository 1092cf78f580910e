// Stand-in for OkGo 2's FileCallback (library not served): saves the response body to a file, reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String dir = destFileDir != null ? destFileDir
                : new File(Environment.getExternalStorageDirectory(), "download").getPath();
        String name = destFileName;
        // Without a given name, the last segment of the request URL's path is used; OkGo 2 first
        // looks for a file name in the Content-Disposition header.
        if (name == null) {
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        final long total = response.body().contentLength();
        long start = System.currentTimeMillis();
        long lastReport = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300 || current == total) {
                    lastReport = now;
                    final long done = current;
                    final long speed = done * 1000 / Math.max(1, now - start);
                    OkGo.MAIN.post(() -> downloadProgress(done, total, total > 0 ? done * 1f / total : 0f, speed));
                }
            }
        }
        return file;
    }
}
