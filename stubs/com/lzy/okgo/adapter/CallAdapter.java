// Stand-in for OkGo 2's CallAdapter (library not served): turns a request into another call type, such as an Observable.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

public interface CallAdapter<T, E> {
    E adapt(BaseRequest<?> request, Converter<T> converter);
}
