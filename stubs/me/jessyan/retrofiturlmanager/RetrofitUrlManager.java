// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served: members the app calls.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends each request that carries a "Domain-Name: name" header to the host registered for that
 * name with {@link #putDomain}, keeping its path and query. The header itself is dropped.
 */
public class RetrofitUrlManager {
    private static final String DOMAIN_HEADER = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    /** Adds the host rewrite to a client being built. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    private Request processRequest(Request request) {
        String name = request.header(DOMAIN_HEADER);
        if (name == null) return request;
        Request.Builder out = request.newBuilder().removeHeader(DOMAIN_HEADER);
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            out.url(request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build());
        }
        return out.build();
    }
}
