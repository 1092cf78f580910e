// Stand-in for the JPush SDK (push, not rebuilt; its obfuscated names kept): the local-notification store, kept in memory.
package cn.jpush.android.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.LinkedHashMap;
import java.util.Map;

public class d {
    private static final d INSTANCE = new d();
    private static final String[] COLUMNS = {"id", "count", "flag", "content", "broadcast_time", "create_time"};
    private final Map<Long, e> rows = new LinkedHashMap<>();

    public static d a(Context context) {
        return INSTANCE;
    }

    public static e a(Cursor cursor) {
        return new e(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getLong(4), cursor.getLong(5));
    }

    /** Opens the store; always possible here. */
    public boolean a(boolean writable) {
        return true;
    }

    public void b(boolean writable) {
    }

    public synchronized e a(long id, int unused) {
        return rows.get(id);
    }

    /** Inserts a row. */
    public synchronized void a(long id, int count, int flag, int unused, String content, long broadcastTime, long createTime) {
        rows.put(id, new e(id, count, flag, content, broadcastTime, createTime));
    }

    /** Updates a row. */
    public synchronized void b(long id, int count, int flag, int unused, String content, long broadcastTime, long createTime) {
        a(id, count, flag, unused, content, broadcastTime, createTime);
    }

    public synchronized void a(long id) {
        rows.remove(id);
    }

    public synchronized int[] a() {
        int[] ids = new int[rows.size()];
        int i = 0;
        for (long id : rows.keySet()) {
            ids[i++] = (int) id;
        }
        return ids;
    }

    /** Rows with this count that are due by the given time. */
    public synchronized Cursor a(int count, long dueBy) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (e row : rows.values()) {
            if (row.count == count && row.broadcastTime <= dueBy) add(cursor, row);
        }
        return cursor;
    }

    /** Pending rows due within the window after now. */
    public synchronized Cursor a(long now, long window) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (e row : rows.values()) {
            if (row.count > 0 && row.broadcastTime > now && row.broadcastTime <= now + window) add(cursor, row);
        }
        return cursor;
    }

    private static void add(MatrixCursor cursor, e row) {
        cursor.addRow(new Object[]{row.id, row.count, row.flag, row.content, row.broadcastTime, row.createTime});
    }
}
