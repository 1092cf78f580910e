// Stand-in for OkGo 2's Converter (library not served): turns a response into a result.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
