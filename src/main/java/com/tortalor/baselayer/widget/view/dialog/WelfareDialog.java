/*
 * A base-layer dialog whose message text is built from three optional lines. Each setter stores
 * its line and rebuilds the whole message, so they can be called in any order or repeatedly.
 */
package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * Welfare reward notice: a title, then subtitle, content and tip lines, and two buttons.
 */
public class WelfareDialog extends AlertDialogBuilder {

    private String subtitle;
    private String content;
    private String tip;

    public WelfareDialog(Context context) {
        super(context);
    }

    public WelfareDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return updateMessage();
    }

    public WelfareDialog setContent(String content) {
        this.content = content;
        return updateMessage();
    }

    public WelfareDialog setTip(String tip) {
        this.tip = tip;
        return updateMessage();
    }

    /**
     * Rebuilds from all three fields, skipping null or empty ones and putting newlines only
     * between the lines kept; e.g. subtitle "A", empty content and tip "C" give "A\nC".
     */
    private WelfareDialog updateMessage() {
        StringBuilder sb = new StringBuilder();
        for (String line : new String[]{subtitle, content, tip}) {
            if (TextUtils.isEmpty(line)) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(line);
        }
        // setMessage makes the message view visible even when every line is empty.
        setMessage(sb.toString());
        return this;
    }
}
