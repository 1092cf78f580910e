/*
 * Saves local notifications as JSON with their broadcast time through the object that d.a(context)
 * returns, and fires them later as ordered broadcasts from a Handler on the main looper.
 * getInstance makes one shared manager. dispatchNotification either saves a notification in this
 * process or packs it into a Bundle for JCoreInterface.sendAction. Saving posts a NotificationTask
 * at once when the notification is due within 300000 ms. processInBackground, on a static
 * single-thread executor, first broadcasts the entries returned as due and then schedules those
 * returned for the next 300000 ms. Each NotificationTask reads its entry again when it runs and
 * rewrites it, and only one of its cases sends the broadcast.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.d.e;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.data.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalNotificationManager {
    /**
     * Table filled by the static initializer. Every first argument passed to e's methods, and
     * every intent action, extra key, Bundle key and permission suffix in this class, is read from
     * it by index, so slot numbers must stay in step with the initializer.
     */
    private static final String[] strings;
    /**
     * One worker thread is shared by every instance and every call to processInBackground, so
     * queued passes run one at a time in the order they were submitted.
     */
    private static ExecutorService executor;
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile LocalNotificationManager sInstance;
    /**
     * Monitor used only by getInstance. It is created in the static initializer, after the table,
     * before any method can run.
     */
    private static final Object lock;
    /**
     * Bound to the main looper, so every NotificationTask posted through it runs on the main
     * thread.
     */
    private Handler handler;
    private Context appContext;
    /**
     * Read once from the first context. It serves as the broadcast target package and as the
     * prefix of the receiver permission.
     */
    private String packageName;

    // Decodes the obfuscated string table.
    static {
        String[] ss = new String[31];
        String encoded = "";
        int state = -1;
        int index = 0;
        // Each pass turns the current source string into a char array and XORs every char with a
        // key chosen by its position modulo 5. It then interns the result into slot index, and the
        // state switch picks the next slot and source.
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int decoding;
            if (length <= 1) {
                position = 0;
                decoding = 1;
            } else {
                position = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int next = position;
                    while (true) {
                        char c = chars[position];
                        int key;
                        // Positions 0 and 3 share a key, and positions 1, 2 and 4 each use their
                        // own. The inner loop breaks after one char whenever length is non-zero,
                        // so characters are handled one per pass.
                        switch (next % 5) {
                            case 0:
                            case 3:
                                key = 117;
                                break;
                            case 1:
                                key = 32;
                                break;
                            case 2:
                                key = 91;
                                break;
                            default:
                                key = 46;
                                break;
                        }
                        chars[position] = (char) (c ^ key);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = next;
                    decoding = 0;
                    continue;
                }
                // Reached once every character has been XORed. The value goes into ss[index]
                // before the state changes, so slots fill in order from 0 to 30.
                if (length <= position) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0: {
                            ss[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            break;
                        }
                        case 1: {
                            ss[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            break;
                        }
                        case 2: {
                            ss[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            break;
                        }
                        case 3: {
                            ss[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        }
                        case 4: {
                            ss[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            break;
                        }
                        case 5: {
                            ss[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            break;
                        }
                        case 6: {
                            ss[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            break;
                        }
                        case 7: {
                            ss[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            break;
                        }
                        case 8: {
                            ss[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            break;
                        }
                        case 9: {
                            ss[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            break;
                        }
                        case 10: {
                            ss[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            break;
                        }
                        case 11: {
                            ss[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            break;
                        }
                        case 12: {
                            ss[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            break;
                        }
                        case 13: {
                            ss[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            break;
                        }
                        case 14: {
                            ss[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            break;
                        }
                        case 15: {
                            ss[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            break;
                        }
                        case 16: {
                            ss[index] = value;
                            encoded = "";
                            state = 17;
                            index = 18;
                            break;
                        }
                        case 17: {
                            ss[index] = value;
                            encoded = "";
                            state = 18;
                            index = 19;
                            break;
                        }
                        case 18: {
                            ss[index] = value;
                            encoded = "";
                            index = 20;
                            state = 19;
                            break;
                        }
                        case 19: {
                            ss[index] = value;
                            encoded = "";
                            state = 20;
                            index = 21;
                            break;
                        }
                        case 20: {
                            ss[index] = value;
                            encoded = "";
                            state = 21;
                            index = 22;
                            break;
                        }
                        case 21: {
                            ss[index] = value;
                            encoded = "";
                            state = 22;
                            index = 23;
                            break;
                        }
                        case 22: {
                            ss[index] = value;
                            encoded = "";
                            state = 23;
                            index = 24;
                            break;
                        }
                        case 23: {
                            ss[index] = value;
                            encoded = "";
                            state = 24;
                            index = 25;
                            break;
                        }
                        case 24: {
                            ss[index] = value;
                            encoded = "";
                            state = 25;
                            index = 26;
                            break;
                        }
                        case 25: {
                            ss[index] = value;
                            encoded = "";
                            state = 26;
                            index = 27;
                            break;
                        }
                        case 26: {
                            ss[index] = value;
                            encoded = "";
                            state = 27;
                            index = 28;
                            break;
                        }
                        case 27: {
                            ss[index] = value;
                            encoded = "";
                            state = 28;
                            index = 29;
                            break;
                        }
                        case 28: {
                            ss[index] = value;
                            index = 30;
                            encoded = "";
                            state = 29;
                            break;
                        }
                        case 29: {
                            ss[index] = value;
                            strings = ss;
                            // The executor and lock are created only in this last state, after all
                            // 31 slots are filled, so both exist before any static or instance
                            // method runs.
                            executor = Executors.newSingleThreadExecutor();
                            lock = new Object();
                            break outer;
                        }
                        // The first pass lands here because state starts at -1. It fills slot 0
                        // and moves to state 0, index 1.
                        default: {
                            ss[index] = value;
                            encoded = "";
                            index = 1;
                            state = 0;
                            break;
                        }
                    }
                    break;
                }
                decoding = 1;
            }
        }
    }

    /**
     * The fields are reset and then assigned in order. The context must be non-null, because
     * getPackageName is called on it directly.
     */
    private LocalNotificationManager(Context context) {
        this.handler = null;
        this.appContext = null;
        this.packageName = "";
        e.c(strings[2], strings[19]);
        this.handler = new Handler(Looper.getMainLooper());
        this.appContext = context;
        this.packageName = this.appContext.getPackageName();
    }

    /**
     * Double-checked locking. Only the context from the first successful call is kept, and
     * contexts passed later are ignored. That context is stored exactly as given, so passing an
     * application context avoids holding a shorter-lived one.
     */
    public static LocalNotificationManager getInstance(Context context) {
        e.c(strings[2], strings[18]);
        if (sInstance == null) {
            Object object = lock;
            synchronized (object) {
                if (sInstance == null) {
                    sInstance = new LocalNotificationManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized on the instance, like every method that touches the handler. A delay of zero or
     * less, such as -5000 for an overdue entry, is posted to run as soon as the main thread is
     * free. A positive delay uses postDelayed with that many milliseconds.
     */
    private synchronized void scheduleNotification(long notificationId, long delay) {
        e.c(strings[2], strings[15]);
        if (this.handler != null) {
            // Only the id is captured, so the task reads the current stored state when it runs
            // rather than a snapshot from scheduling time.
            NotificationTask task = new NotificationTask(this, notificationId);
            if (delay <= 0L) {
                e.c(strings[2], strings[16]);
                this.handler.post(task);
            } else {
                e.c(strings[2], strings[17] + delay);
                this.handler.postDelayed(task, delay);
            }
        }
    }

    /**
     * Builds an intent with action slot 11 and puts the content, target package and extra string
     * into it, along with the int 1. It adds the target package as a category, so receivers must
     * match that category as well as the action.
     */
    private void sendNotificationAction(Context context, String content, String targetPackage, String extra) {
        e.c(strings[2], strings[8]);
        Intent intent = new Intent(strings[11]);
        intent.putExtra(strings[6], extra);
        intent.putExtra(strings[5], targetPackage);
        intent.putExtra(strings[4], content);
        intent.putExtra(strings[7], 1);
        intent.addCategory(targetPackage);
        // Ordered broadcast restricted by a permission name built as the target package followed
        // by slot 10. Only receivers holding that permission get it.
        context.sendOrderedBroadcast(intent, targetPackage + strings[10]);
        e.c(strings[2], strings[9]);
    }

    /**
     * Stores the notification, then possibly schedules it. It returns true in every case,
     * including when the store call throws, so callers cannot learn of a failure from the result.
     */
    private synchronized boolean saveNotification(Context context, JPushLocalNotification jPushLocalNotification) {
        e.d(strings[2], strings[12]);
        long now = System.currentTimeMillis();
        // The delay is negative when the broadcast time has already passed. For example, a
        // broadcast time of now + 120000 gives a delay of 120000.
        long delay = jPushLocalNotification.getBroadcastTime() - now;
        // The result of ServiceInterface.d only decides whether one extra e.c call is made, and
        // the flow is the same either way.
        if (ServiceInterface.d(context)) {
            e.c(strings[2], strings[13]);
        }
        long notificationId = jPushLocalNotification.getNotificationId();
        try {
            d store = d.a(context);
            // Whether a(notificationId, 0) returns an entry decides between b and a. Both receive
            // the same seven arguments: the id, 1, 0, 0, the JSON, the broadcast time and the
            // current time.
            cn.jpush.android.data.e existing = store.a(notificationId, 0);
            if (existing != null) {
                store.b(notificationId, 1, 0, 0, jPushLocalNotification.toJSON(), jPushLocalNotification.getBroadcastTime(), now);
            } else {
                store.a(notificationId, 1, 0, 0, jPushLocalNotification.toJSON(), jPushLocalNotification.getBroadcastTime(), now);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            e.i(strings[2], strings[14] + exception.getMessage());
        }
        // Notifications due within five minutes are posted to the handler right away.
        if (delay < 300000L) {
            // With a broadcast time of now + 600000, the delay is 600000, so nothing is posted
            // here. Such entries are scheduled by scheduleUpcomingNotifications when a later pass
            // returns them.
            this.scheduleNotification(jPushLocalNotification.getNotificationId(), delay);
        }
        return true;
    }

    /**
     * Runs on the executor thread through processInBackground. Work happens only when
     * store.a(false) returns true, and store.b(false) in the finally block then always follows,
     * even if the query or a row throws.
     */
    private synchronized void showDueNotifications(Context context) {
        e.c(strings[2], strings[22]);
        d store = d.a(context);
        if (store.a(false)) {
            Cursor cursor = null;
            try {
                // Queried with 1 and the current time. Each row the cursor yields is broadcast and
                // then rewritten.
                cursor = store.a(1, System.currentTimeMillis());
                if (cursor.moveToFirst()) {
                    do {
                        // Rows that d.a(cursor) cannot turn into an entry are skipped, without
                        // stopping the loop.
                        cn.jpush.android.data.e entry = d.a(cursor);
                        if (entry != null) {
                            // The broadcast goes to this app's own package with an empty extra,
                            // the same arguments NotificationTask uses.
                            this.sendNotificationAction(context, entry.d(), this.packageName, "");
                            // Rewritten with 0, 0, 0 after the broadcast, keeping the entry's
                            // content, broadcast time and creation time. If the broadcast throws,
                            // this write is skipped for that row.
                            store.b(entry.a(), 0, 0, 0, entry.d(), entry.f(), entry.e());
                        }
                        if (cursor.moveToNext()) continue;
                        break;
                    } while (true);
                }
            }
            catch (Exception exception) {
                e.h(strings[2], strings[20] + exception.getMessage());
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
                store.b(false);
            }
        } else {
            e.i(strings[2], strings[21]);
        }
    }

    /**
     * Returns true only when a(notificationId, 0) finds an entry and both the store call and the
     * clear succeed. A missing entry or any exception gives false.
     */
    public final synchronized boolean removeNotification(Context context, long notificationId) {
        e.d(strings[2], strings[28]);
        try {
            d store = d.a(context);
            cn.jpush.android.data.e entry = store.a(notificationId, 0);
            if (entry != null) {
                e.c(strings[2], strings[27] + entry.b());
                store.a(notificationId);
                // The long id is narrowed to int, which keeps its low 32 bits. An id of
                // 4294967297, for example, clears notification 1.
                JPushInterface.clearNotificationById(this.appContext, (int)notificationId);
                return true;
            }
            return false;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            e.i(strings[2], strings[14] + exception.getMessage());
            return false;
        }
    }

    /**
     * With saveDirectly set, the notification is saved in this process. Otherwise it is put into a
     * Bundle and handed to JCoreInterface.sendAction for cn.jpush.android.a_2.a. The result is
     * true on both paths.
     */
    public final synchronized boolean dispatchNotification(Context context, JPushLocalNotification jPushLocalNotification, boolean saveDirectly) {
        if (saveDirectly) {
            this.saveNotification(context, jPushLocalNotification);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(strings[26], strings[25]);
            // The int 6 and the key and value strings from slots 24 to 26 go into the Bundle
            // unchanged, and the serializable notification goes in under slot 23.
            bundle.putInt(strings[24], 6);
            bundle.putSerializable(strings[23], jPushLocalNotification);
            JCoreInterface.sendAction(context, cn.jpush.android.a_2.a, bundle);
        }
        return true;
    }

    /**
     * Gets an int array from d.a(context).a(). A null or empty array does nothing. Otherwise each
     * id is cleared through JPushInterface, using the context stored at construction rather than
     * the argument.
     */
    public final synchronized void clearAllNotifications(Context context) {
        e.d(strings[2], strings[1]);
        int[] ids = d.a(context).a();
        if (ids != null && ids.length > 0) {
            e.c(strings[2], strings[0]);
            for (int id : ids) {
                JPushInterface.clearNotificationById(this.appContext, id);
            }
        }
    }

    /**
     * Same pairing as in showDueNotifications: it does work only when store.a(false) is true and
     * always calls store.b(false) in finally. It is public, so it can also be called on its own,
     * outside processInBackground.
     */
    public final synchronized void scheduleUpcomingNotifications(Context context) {
        e.c(strings[2], strings[30]);
        d store = d.a(context);
        if (store.a(false)) {
            Cursor cursor = null;
            try {
                // One timestamp is used both for the query and for every delay below, so all
                // delays are measured from the same instant.
                long now = System.currentTimeMillis();
                // Queried with the current time and 300000, the same five-minute figure that
                // saveNotification uses.
                cursor = store.a(now, 300000L);
                if (cursor.moveToFirst()) {
                    do {
                        cn.jpush.android.data.e entry = d.a(cursor);
                        if (entry != null) {
                            // The delay is the entry's f() minus now. For example, f() = now +
                            // 90000 posts after 90000 ms, and a past f() gives a negative delay
                            // that posts at once.
                            this.scheduleNotification(entry.a(), entry.f() - now);
                        }
                        if (cursor.moveToNext()) continue;
                        break;
                    } while (true);
                }
            }
            catch (Exception exception) {
                e.i(strings[2], strings[29] + exception);
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
                store.b(false);
            }
        } else {
            e.i(strings[2], strings[21]);
        }
    }

    /**
     * Returns at once. The work runs later on the shared single thread, so two calls never overlap
     * but can queue back to back.
     */
    public final void processInBackground(final Context context) {
        e.c(strings[2], strings[3]);
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Due entries are broadcast and rewritten first. Only then is the store scanned
                // for upcoming ones, inside the same task.
                LocalNotificationManager.this.showDueNotifications(context);
                LocalNotificationManager.this.scheduleUpcomingNotifications(context);
            }
        });
    }

    // Checks a stored notification when its scheduled time arrives.
    private static final class NotificationTask implements Runnable {
        /**
         * Separate table filled by this class's own static initializer. Its slots 0 to 5 are
         * independent of the outer table.
         */
        private static final String[] strings;

        // Decodes the obfuscated string table.
        static {
            String[] ss = new String[6];
            String encoded = "";
            int state = -1;
            int index = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int position;
                int decoding;
                if (length <= 1) {
                    position = 0;
                    decoding = 1;
                } else {
                    position = 0;
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int next = position;
                        while (true) {
                            char c = chars[position];
                            int key;
                            switch (next % 5) {
                                case 0:
                                    key = 6;
                                    break;
                                case 1:
                                    key = 123;
                                    break;
                                case 2:
                                    key = 4;
                                    break;
                                case 3:
                                    key = 17;
                                    break;
                                default:
                                    key = 68;
                                    break;
                            }
                            chars[position] = (char) (c ^ key);
                            next++;
                            if (length != 0) {
                                break;
                            }
                            position = length;
                        }
                        position = next;
                        decoding = 0;
                        continue;
                    }
                    if (length <= position) {
                        String value = new String(chars).intern();
                        switch (state) {
                            case 0: {
                                ss[index] = value;
                                encoded = "";
                                index = 2;
                                state = 1;
                                break;
                            }
                            case 1: {
                                ss[index] = value;
                                encoded = "";
                                state = 2;
                                index = 3;
                                break;
                            }
                            case 2: {
                                ss[index] = value;
                                encoded = "";
                                state = 3;
                                index = 4;
                                break;
                            }
                            case 3: {
                                ss[index] = value;
                                encoded = "";
                                index = 5;
                                state = 4;
                                break;
                            }
                            case 4: {
                                ss[index] = value;
                                strings = ss;
                                break outer;
                            }
                            default: {
                                ss[index] = value;
                                encoded = "";
                                state = 0;
                                index = 1;
                                break;
                            }
                        }
                        break;
                    }
                    decoding = 1;
                }
            }
        }

        /**
         * Gives access to the outer instance's private appContext and packageName, and to
         * sendNotificationAction.
         */
        private final LocalNotificationManager manager;
        /**
         * The only key into the store. The task holds no content of its own.
         */
        private final long notificationId;

        NotificationTask(LocalNotificationManager manager, long notificationId) {
            this.manager = manager;
            this.notificationId = notificationId;
        }

        @Override
        public final void run() {
            // Runs on the main thread through the handler. Any exception is caught below, so a
            // failed store call cannot crash the looper.
            try {
                d store = d.a(manager.appContext);
                cn.jpush.android.data.e entry = store.a(notificationId, 0);
                if (entry != null) {
                    long id;
                    int count;
                    int flag;
                    String content;
                    long broadcastTime;
                    long createTime;
                    // Three write cases are chosen from the entry. If c() is 1, it is written back
                    // with 0 and 1. If b() is above 1, b() is lowered by one and nothing is sent.
                    // If b() is exactly 1 and f() has passed, the broadcast goes out and then 0
                    // and 0 are written.
                    if (entry.c() == 1) {
                        e.c(strings[1], strings[2]);
                        id = entry.a();
                        count = 0;
                        flag = 1;
                        content = entry.d();
                        broadcastTime = entry.f();
                        createTime = entry.e();
                    } else if (entry.b() > 1) {
                        e.c(strings[1], strings[0]);
                        id = entry.a();
                        count = entry.b() - 1;
                        flag = 0;
                        content = entry.d();
                        broadcastTime = entry.f();
                        createTime = entry.e();
                    } else {
                        // A b() of 0 or less returns without writing anything.
                        if (entry.b() != 1) {
                            e.c(strings[1], strings[4]);
                            return;
                        }
                        e.c(strings[1], strings[5]);
                        long now = System.currentTimeMillis();
                        // The entry is still in the future, for example when it was posted early
                        // or its time was changed after scheduling. It returns without
                        // broadcasting or writing, so only a later pass or task can fire it.
                        if (entry.f() > now) {
                            e.c(strings[1], strings[0]);
                            return;
                        }
                        // The broadcast is sent before the rewrite below, so if the write throws,
                        // the broadcast has already gone out.
                        manager.sendNotificationAction(manager.appContext, entry.d(), manager.packageName, "");
                        id = entry.a();
                        count = 0;
                        flag = 0;
                        content = entry.d();
                        broadcastTime = entry.f();
                        createTime = entry.e();
                    }
                    // One write serves all three cases. Content, broadcast time and creation time
                    // are always carried over from the entry unchanged.
                    store.b(id, count, flag, 0, content, broadcastTime, createTime);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                e.i(strings[1], strings[3] + exception.getMessage());
            }
        }
    }

}
