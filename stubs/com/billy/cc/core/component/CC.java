// Stand-in for CC component bus (com.billy.cc), not served: members the app calls. Components register in-process.
package com.billy.cc.core.component;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call to an action of a named component, with parameters. Components are registered in this
 * process with {@link #registerComponent}; a call to an unregistered name ends in an error result.
 * Asynchronous calls run on the main thread and report on it.
 */
public class CC {
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String componentName;
    private final String actionName;
    private final Map<String, Object> params;
    private final String callId = "cc-" + NEXT_ID.incrementAndGet();
    private IComponentCallback callback;
    private volatile CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        params = builder.params;
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Ends the waiting call {@code callId} with {@code result}. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = PENDING.remove(callId);
        if (cc != null) cc.finish(result);
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    /** Runs the call in this thread and returns its result, or an error while it is still pending. */
    public CCResult call() {
        invoke();
        CCResult r = result;
        return r != null ? r : CCResult.error("result not sent yet: " + callId);
    }

    public String callAsync() {
        MAIN.post(this::invoke);
        return callId;
    }

    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        this.callback = callback;
        return callAsync();
    }

    private void invoke() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error("no component named " + componentName));
            return;
        }
        PENDING.put(callId, this);
        if (!component.onCall(this) && result == null) {
            sendCCResult(callId, CCResult.error(componentName + " sent no result for " + actionName));
        }
    }

    private void finish(CCResult r) {
        PENDING.remove(callId);
        result = r;
        IComponentCallback cb = callback;
        if (cb != null) MAIN.post(() -> cb.onResult(this, r));
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
