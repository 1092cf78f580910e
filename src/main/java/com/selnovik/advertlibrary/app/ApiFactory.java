/*
 * Builds service proxies through RestApi and keeps one per interface type in a static map, so
 * every caller shares the same instance. Both public factories delegate to provideService. It
 * checks the map, then checks again under a lock on the interface's Class object before it creates
 * and stores an instance.
 */
package com.selnovik.advertlibrary.app;

import com.selnovik.advertlibrary.app.interfaceservice.AdvertControlService;
import com.selnovik.advertlibrary.app.interfaceservice.LogControlService;
import com.selnovik.advertlibrary.http.RestApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口服务工厂，按接口类型缓存服务实例
 */
public class ApiFactory {

    /**
     * Keyed by interface Class, and entries are never removed. The url given on the first call for
     * a type therefore fixes that instance for the life of the process.
     */
    private static Map<Class, Object> m_service = new HashMap<>();

    public static AdvertControlService createAdvertService(String url) {
        return provideService(AdvertControlService.class, url);
    }

    public static LogControlService createLogService(String url) {
        return provideService(LogControlService.class, url);
    }

    private static <T> T provideService(Class<T> tClass, String url) {
        T t = (T) m_service.get(tClass);
        if (null == t) {
            synchronized (tClass) {
                // The second lookup inside the lock stops two threads that both missed the first
                // check from each creating an instance. Whenever an instance is already cached,
                // the url argument is ignored.
                t = (T) m_service.get(tClass);
                if (null == t) {
                    t = RestApi.getInstance().create(url, tClass);
                    m_service.put(tClass, t);
                }
            }
        }
        return t;
    }
}
