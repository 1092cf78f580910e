/*
 * Builds, in code, the black full-size overlay shown over a failed video: a message line and a
 * report line. A click on the report line goes to whichever menu listener the controller set.
 * Without a listener, the click does nothing.
 */
package com.selnovik.xuetang.video.component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.videodetial.StandardVideoController;

/**
 * Laid over the player when the video fails: a notice and a button that tells the menu listener
 * (onErrorRetry, where the screen lets the user report the problem).
 */
public class VideoErrorStatusViw extends LinearLayout {

    /**
     * Null until setMenuClick is called.
     */
    private StandardVideoController.MenuClickListener menuClick;

    public VideoErrorStatusViw(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        // Takes taps itself so they do not reach the player underneath.
        setClickable(true);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(R.string.video_play_error);
        addView(message);
        TextView report = new TextView(context);
        report.setTextColor(Color.WHITE);
        report.setText(R.string.video_error_feedback);
        report.setPadding(40, 20, 40, 20);
        report.setOnClickListener(v -> {
            // The null check lets the overlay exist before the controller wires its listener.
            if (menuClick != null) menuClick.onErrorRetry();
        });
        addView(report);
        // Fills the parent so it covers the whole player.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuClick(StandardVideoController.MenuClickListener menuClick) {
        this.menuClick = menuClick;
    }
}
