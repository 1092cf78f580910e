// Stand-in for xUtils 2's HttpRequest (library not served): only its method names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
