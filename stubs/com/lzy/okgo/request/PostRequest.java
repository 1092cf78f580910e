// Stand-in for OkGo 2's PostRequest (library not served): params go into a form body (multipart when a file is among them).
package com.lzy.okgo.request;

import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder() {
        return new Request.Builder().url(url).post(body());
    }
}
