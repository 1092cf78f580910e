// Stand-in for xUtils 2's RequestParams (library not served): query, form and file parameters of one request.
package com.lidroid.xutils.http;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestParams {

    private final List<String[]> query = new ArrayList<>();
    private final List<Object[]> body = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        body.add(new Object[]{name, file});
    }

    /** GET sends no body, as in xUtils; other methods send the body parameters as a form (multipart when a file is among them). */
    public static Request toRequest(String method, String url, RequestParams params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody requestBody = null;
        if (params != null) {
            for (String[] pair : params.query) {
                urlBuilder.addQueryParameter(pair[0], pair[1]);
            }
        }
        if (!"GET".equals(method)) {
            requestBody = params == null ? new FormBody.Builder().build() : params.body();
        }
        return new Request.Builder().url(urlBuilder.build()).method(method, requestBody).build();
    }

    private RequestBody body() {
        boolean multipart = false;
        for (Object[] pair : body) {
            multipart |= pair[1] instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] pair : body) {
                form.add((String) pair[0], pair[1] == null ? "" : (String) pair[1]);
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] pair : body) {
            if (pair[1] instanceof File) {
                File file = (File) pair[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                parts.addFormDataPart((String) pair[0], file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            } else {
                parts.addFormDataPart((String) pair[0], pair[1] == null ? "" : (String) pair[1]);
            }
        }
        return parts.build();
    }
}
