// Stand-in for Huawei Mobile Services (push, not rebuilt): connecting always succeeds, on the main thread.
package com.huawei.hms.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HuaweiApiClient {
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    private HuaweiApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            if (callbacks != null) {
                callbacks.onConnected();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * The listener is dropped in this stub: connecting never fails here, unlike Huawei Mobile
         * Services, where a failed connect reaches this listener.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(context, callbacks);
        }
    }
}
