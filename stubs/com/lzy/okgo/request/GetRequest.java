// Stand-in for OkGo 2's GetRequest (library not served): params go into the URL.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder() {
        return new Request.Builder().url(urlWithParams()).get();
    }
}
