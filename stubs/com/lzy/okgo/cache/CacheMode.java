// Stand-in for OkGo 2's CacheMode (library not served).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache. */
    DEFAULT,
    /** Network first; the cached response only when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached response first (when there is one), then the network response. */
    FIRST_CACHE_THEN_REQUEST
}
