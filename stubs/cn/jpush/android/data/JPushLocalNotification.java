// Stand-in for the JPush SDK (push, not rebuilt): a local notification.
package cn.jpush.android.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds an id and broadcast time, both serialized by toJSON; with no setters here, both stay zero.
 */
public class JPushLocalNotification implements Serializable {
    private long notificationId;
    private long broadcastTime;

    public long getNotificationId() {
        return notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public String toJSON() {
        try {
            return new JSONObject().put("notificationId", notificationId).put("broadcastTime", broadcastTime).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
