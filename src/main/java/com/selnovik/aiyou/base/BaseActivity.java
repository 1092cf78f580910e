/*
 * Gives the screens a fixed start-up order: layout and view binding, then initView, then initData.
 * It also keeps one shared set of request subscriptions, which addSubscription fills and
 * clearSubscriptions ends. Static helpers read server replies: extractResult turns an array reply
 * into text by decryption, and isSuccess reads the status message from that text. Each of the
 * other check and extract methods forwards to one of these two. saveAvatar fetches an image off
 * the main thread, stores it in preferences and posts an AvatarEvent.
 */
package com.selnovik.aiyou.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovik.aiyou.event.AvatarEvent;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.aiyou.util.CryptoUtil;
import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens: sets the layout from getLayoutId, binds the views, then runs initView and
 * initData. Requests the screen starts are kept with addSubscription and dropped with
 * clearSubscriptions.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created on first use and set back to null by clearSubscriptions, so it is null before the
     * first request and after each clear.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getLayoutId();
        // ButterKnife.bind runs only when this method sets the layout.
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
        // By this point the views are bound, and initView always runs before initData.
        initView();
        initData();
    }

    /** The screen's layout, or 0 when the screen sets its own. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void addSubscription(Subscription subscription) {
        // An unsubscribed CompositeSubscription ends anything added to it at once, so a fresh set
        // replaces it.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void clearSubscriptions() {
        if (subscriptions != null) {
            // Ends every request added so far. The null lets the next addSubscription start a new
            // set.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * releaseResources, unsubscribeAll, unSubscribe, cleanUp and cancelCaching each just call
     * clearSubscriptions.
     */
    protected void releaseResources() {
        clearSubscriptions();
    }

    protected void unsubscribeAll() {
        clearSubscriptions();
    }

    protected void unSubscribe() {
        clearSubscriptions();
    }

    protected void cleanUp() {
        clearSubscriptions();
    }

    /** Stops the requests still running, the chapter downloads among them. */
    protected void cancelCaching() {
        clearSubscriptions();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String text) {
        showToast(text);
    }

    /**
     * True when the server's reply says {"result":{"status":{"msg":"succ"}}}. A reply that comes
     * as a JSON array of encrypted segments is decrypted first.
     */
    public static boolean isSuccess(String reply) {
        // Any exception, whether invalid JSON, a missing key or a null reply, yields false instead
        // of throwing. Example: {"result":{"status":{"msg":"succ"}}} gives true, and "msg":"fail"
        // gives false.
        try {
            return "succ".equals(new JSONObject(extractResult(reply)).getJSONObject("result").getJSONObject("status").getString("msg"));
        } catch (Exception e) {
            return false;
        }
    }

    /** The reply's JSON text: as it came, or decrypted when it came as encrypted segments. */
    public static String extractResult(String reply) {
        try {
            // Leading whitespace is ignored when testing for "[". If parsing or decryption fails,
            // the reply comes back unchanged, and a null reply comes back as null.
            return reply.trim().startsWith("[") ? CryptoUtil.decrypt(new JSONArray(reply)) : reply;
        } catch (Exception e) {
            return reply;
        }
    }

    public static boolean isResponseOk(String reply) {
        return isSuccess(reply);
    }

    public static boolean isResponseValid(String reply) {
        return isSuccess(reply);
    }

    public static boolean isResponseSuccess(String reply) {
        return isSuccess(reply);
    }

    public static boolean checkResponse(String reply) {
        return isSuccess(reply);
    }

    public static boolean isValidResult(String reply) {
        return isSuccess(reply);
    }

    public static boolean isSuccessResponse(String reply) {
        return isSuccess(reply);
    }

    public static boolean isValidContent(String reply) {
        return isSuccess(reply);
    }

    /**
     * Like the other boolean checks above, this is isSuccess under another name.
     */
    public static boolean isCodeSent(String reply) {
        return isSuccess(reply);
    }

    /**
     * getResponseData and extractData return extractResult's text.
     */
    public static String getResponseData(String reply) {
        return extractResult(reply);
    }

    public static String extractData(String reply) {
        return extractResult(reply);
    }

    /**
     * Fetches the user's avatar, keeps it as Base64 under "imagepath" and announces it with an
     * AvatarEvent.
     */
    protected void saveAvatar(final String url) {
        // Util.getUrlBitmap runs on a new thread, off the main thread, and the event is posted
        // from that thread too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Util.getUrlBitmap(url);
                // Without a bitmap, nothing is stored and no event is posted.
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                String image = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                // Stored before the event is posted, so a subscriber that reads "imagepath" finds
                // the new image.
                SpUtil.putString(AppContext.getContext(), "imagepath", image);
                AvatarEvent event = new AvatarEvent();
                event.setImage(image);
                EventBus.getDefault().post(event);
            }
        }).start();
    }

    protected void saveUserIcon(String url) {
        saveAvatar(url);
    }

    /** Title bars show their text in bold. */
    protected void initTitle(TextView title) {
        // Draws a synthetic bold over the TextView's current typeface instead of switching fonts.
        title.getPaint().setFakeBoldText(true);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoadingView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
