/*
 * Holds a single string key that is set at construction, with a getter and no setter.
 */
package com.selnovik.xuetang.allCache;

public class CacheKey {

    private String key;

    public CacheKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
