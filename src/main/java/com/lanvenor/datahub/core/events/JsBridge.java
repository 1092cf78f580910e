/*
 * Wraps a WebView's WebChromeClient so that page JavaScript can use window.prompt as a channel
 * into DataHubCore. attachChromeClient turns on JavaScript and installs the wrapper. In
 * onJsPrompt, message "ev" records an event named by defaultValue, "ekv" records an event with
 * data parsed from a JSON string, and "debug" shows a toast. Unmatched prompts and the other
 * overridden callbacks go to the wrapped client, or to a plain WebChromeClient when none was
 * given.
 */
package com.lanvenor.datahub.core.events;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvenor.datahub.api.DataHubCore;

import org.json.JSONObject;

/**
 * JS桥
 */
public class JsBridge {

    /**
     * 关联WebChromeClient
     *
     * @param webView 像应用程序窗口添加一个WebView
     * @param client  WebChromeClient
     */
    public void attachChromeClient(WebView webView, WebChromeClient client) {
        // Without JavaScript enabled the page cannot call prompt, so no command would arrive.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new JsChromeClient(client));
    }

    /**
     * JS代理
     */
    final class JsChromeClient extends WebChromeClient {
        /**
         * 事件
         */
        private final String eventKey = "ev";
        /**
         * 事件数据
         */
        private final String eventKvKey = "ekv";

        private final String debugKey = "debug";
        /**
         * 被代理WebChromeClient
         */
        WebChromeClient delegate = null;

        /**
         * A null client is replaced with a default instance, so the forwarding calls below never
         * hit a null delegate.
         */
        public JsChromeClient(WebChromeClient client) {
            super();

            if (client == null) {
                delegate = new WebChromeClient();
            } else {
                delegate = client;
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog,
                                      boolean userGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, dialog, userGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        /**
         * 按message分发网页传来的指令，其余交给被代理WebChromeClient.
         *
         * @param url Web页面的Url
         * @param message 指令：ev、ekv或debug
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // For "ekv", a defaultValue of {"ev":"buy","price":"3"} records event "buy" with data
            // {"price":"3"}. If "ev" is missing, remove returns null and String.valueOf turns it
            // into the event name "null".
            if (eventKey.equals(message)) {
                try {
                    // Failures are printed, not rethrown, and the prompt is still confirmed below.
                    DataHubCore.getInstance().recordEvent(defaultValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (eventKvKey.equals(message)) {
                try {
                    JSONObject defaultKV = new JSONObject(defaultValue);
                    String ev = String.valueOf(defaultKV.remove(eventKey));
                    DataHubCore.getInstance().recordEvent(ev, defaultKV);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (debugKey.equals(message)){
                // Unlike the other two branches, this call has no try block.
                DataHubCore.getInstance().showToast(defaultValue);

            } else {
                // Only unmatched messages reach the delegate; handled commands never do.
                return delegate.onJsPrompt(view, url, message, defaultValue, result);
            }

            // Confirming and returning true marks the prompt as handled, so WebView shows no
            // dialog and the page's prompt call returns at once.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }
    }
}
