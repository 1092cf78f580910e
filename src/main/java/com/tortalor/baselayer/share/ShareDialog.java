/*
 * Shows a dialog with five share targets and shares a WebShare to the chosen one through Umeng. A
 * tap closes the dialog and passes a platform key string to the caller's PlatformSelectListener;
 * the caller then passes that key back to shareTo. shareTo uses the same key strings to pick a
 * SHARE_MEDIA and sends the web content and listener held by the WebShare.
 */
package com.tortalor.baselayer.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tortalor.baselayer.R;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog {

    Activity activity;
    View rootView;
    AlertDialogBuilder dialog;

    /**
     * One ShareAction is created per dialog and reused, with its platform, callback and media
     * replaced on each shareTo call.
     */
    ShareAction shareAction;
    /**
     * shareTo reads web and listener from this WebShare, so setContent must be called, and the
     * WebShare's share() must have run, before shareTo.
     */
    WebShare content;
    /**
     * If it is never set, a tap still closes the dialog but nothing else happens.
     */
    PlatformSelectListener listener;

    public ShareDialog(Activity activity) {
        this(activity, false);
    }

    public ShareDialog(Activity activity, boolean newsDetail) {
        this.activity = activity;
        shareAction = new ShareAction(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The two layouts must both contain the five ids wired below, or findViewById returns null
        // and setOnClickListener throws.
        if (newsDetail) {
            rootView = inflater.inflate(R.layout.share_news_detail_layout, null);
        } else {
            rootView = inflater.inflate(R.layout.share_base_layout, null);
        }
        rootView.findViewById(R.id.layout_pyq).setOnClickListener(new PlatformClickListener());
        rootView.findViewById(R.id.layout_qqkj).setOnClickListener(new PlatformClickListener());
        rootView.findViewById(R.id.layout_wb).setOnClickListener(new PlatformClickListener());
        rootView.findViewById(R.id.layout_wx).setOnClickListener(new PlatformClickListener());
        rootView.findViewById(R.id.layout_qq).setOnClickListener(new PlatformClickListener());
        // Zero padding and a margin of 14 are applied to the dialog, which closes when the user
        // cancels it.
        dialog = new AlertDialogBuilder(activity).setView(rootView)
                .setPadding(0, 0, 0, 0).setMargin(14);
        dialog.setBackgroundResource(R.drawable.base_dialog_bg_radius_false_selector_white);
        dialog.setCancelable(true);
    }

    public void show() {
        this.dialog.show();
    }

    class PlatformClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the id check, so a tap on any of the five views
            // closes it.
            dialog.dismiss();
            int id = v.getId();
            if (id == R.id.layout_pyq) {
                // The key strings sent here must match the case labels in shareTo exactly, or the
                // share falls through to the default case and does nothing.
                if (listener != null) listener.onPlatformSelected("WECHATTIMELINE");
            } else if (id == R.id.layout_qqkj) {
                if (listener != null) listener.onPlatformSelected("QZONE");
            } else if (id == R.id.layout_wb) {
                if (listener != null) listener.onPlatformSelected("SINA");
            } else if (id == R.id.layout_wx) {
                if (listener != null) listener.onPlatformSelected("WECHAT");
            } else if (id == R.id.layout_qq) {
                if (listener != null) listener.onPlatformSelected("QQ");
            }
        }
    }

    public void setContent(WebShare content) {
        this.content = content;
    }

    public interface PlatformSelectListener {
        public void onPlatformSelected(String shareType);
    }

    public void setListener(PlatformSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a key to a Umeng platform, for example "SINA" to SHARE_MEDIA.SINA, and sends
     * content.web with content.listener as the callback. An unknown key does nothing, and a null
     * key throws because switching on a null String throws NullPointerException.
     */
    public void shareTo(String shareType) {
        switch (shareType) {
            case "WECHATTIMELINE":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "WECHAT":
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "SINA":
                shareAction.setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "QZONE":
                shareAction.setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            case "QQ":
                shareAction.setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(content.listener)
                        .withMedia(content.web)
                        .share();
                break;
            default:
                break;
        }
    }
}
