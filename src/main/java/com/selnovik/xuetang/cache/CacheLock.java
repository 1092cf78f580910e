/*
 * Uninstantiable class whose class object serves as the monitor that CacheStore.getInstance
 * synchronizes on.
 */
package com.selnovik.xuetang.cache;

public class CacheLock {
    private CacheLock() {
    }
}
