// Stand-in for CC component bus (com.billy.cc), not served: members the app calls. Components register in-process.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

/** The outcome of a CC call: success with named data items, or an error message. */
public class CCResult {
    private final boolean success;
    private final String errorMessage;
    private final Map<String, Object> data = new HashMap<>();

    private CCResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public static CCResult success() {
        return new CCResult(true, null);
    }

    public static CCResult success(String key, Object value) {
        CCResult result = success();
        result.data.put(key, value);
        return result;
    }

    public static CCResult error(String message) {
        return new CCResult(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key) {
        return (T) data.get(key);
    }
}
