// Stand-in for the JPush SDK (push, not rebuilt; its obfuscated names kept): one stored local notification.
package cn.jpush.android.data;

/**
 * Immutable stored-notification row; f() returns broadcastTime and e() returns createTime.
 */
public class e {
    final long id;
    final int count;
    final int flag;
    final String content;
    final long broadcastTime;
    final long createTime;

    e(long id, int count, int flag, String content, long broadcastTime, long createTime) {
        this.id = id;
        this.count = count;
        this.flag = flag;
        this.content = content;
        this.broadcastTime = broadcastTime;
        this.createTime = createTime;
    }

    public long a() {
        return id;
    }

    public int b() {
        return count;
    }

    public int c() {
        return flag;
    }

    public String d() {
        return content;
    }

    public long e() {
        return createTime;
    }

    public long f() {
        return broadcastTime;
    }
}
