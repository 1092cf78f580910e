package com.selnovik.xuetang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovik.stubserver.StubServer;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in: used by the start command and the tests. */
public final class AppDriver {
    private static HttpServer server;
    private static final java.io.ByteArrayOutputStream console = new java.io.ByteArrayOutputStream();
    private static final java.util.Set<String> smsCodesRead = new java.util.HashSet<>();

    private AppDriver() {
    }

    /** Starts the server stand-in afresh from its seed on 127.0.0.1 and points the app's server setting at it. */
    public static void startServer() throws Exception {
        if (server == null) {
            System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
                private final java.io.PrintStream out = System.out;

                @Override
                public void write(int b) {
                    console.write(b);
                    out.write(b);
                }
            }, true));
        } else {
            server.stop(0);
        }
        // Each test starts from the seed's state, whatever ran before it.
        server = StubServer.start(0);
        AppSettingsStore.getInstance().setDebugUrl("http://127.0.0.1:" + server.getAddress().getPort());
        // SMS codes that earlier tests had sent (a screen that sends one as it opens) are not this test's.
        java.util.regex.Matcher sent = java.util.regex.Pattern.compile("SMS code for \\d+: \\d+").matcher(console.toString());
        while (sent.find()) {
            smsCodesRead.add(sent.group());
        }
        // ButterKnife ignores taps until the main looper runs again after one: a test that ends right
        // after a tap must not leave the next test's taps ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // A new process holds no sticky events: none that an earlier test's screens posted reaches this one.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // A new install holds no stored shelves: the store's folder, fixed at its first use in this JVM,
        // keeps an earlier test's books.
        com.selnovik.xuetang.dataStore.BookShelfStore.getInstance().clearBookShelves();
    }

    /** Waits for a new SMS code that the server stand-in sends to the phone (it prints each on its console). */
    public static String awaitSmsCode(String phone) {
        String[] code = new String[1];
        await(() -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(console.toString());
            while (m.find()) {
                code[0] = smsCodesRead.add(m.group()) ? m.group(1) : code[0];
            }
            return code[0] != null;
        }, 30000);
        return code[0];
    }

    /** Signs the user in through the app's own login call and keeps the session as the login screen does. */
    public static com.selnovik.xuetang.login.UserLogin login(String phone, String password) {
        com.selnovik.xuetang.api.ApiRequestHelper h = com.selnovik.xuetang.api.ApiRequestHelper.getInstance();
        com.selnovik.xuetang.login.UserLogin user = com.selnovik.xuetang.base.BaseApplication.getInstance().getAppComponent().getApiService()
                .fetchUserLogin("1.0", h.currentTimestamp(), h.nonce, "{\"account\":\"" + phone + "\",\"password\":\"" + password + "\"}", "")
                .toBlocking().first();
        if (user.status == 200) {
            user.saveUserLogin(user);
        }
        return user;
    }

    /** The user allows every permission the app asks for. */
    public static void grantPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** Lets the main looper run, with its clock and real time going on, until the condition holds. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts a user sees on the activity's screen. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The first text view under the view that shows the text, shown or not, or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
