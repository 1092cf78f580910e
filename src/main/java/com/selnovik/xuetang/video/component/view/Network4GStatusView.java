package com.selnovik.xuetang.video.component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.activity.videodetial.StandardVideoController;

/**
 * Laid over the player when it is not on Wi-Fi: a notice and a button to play anyway, which
 * tells the menu listener (onShareClick, the screen's "play on" handler).
 */
public class Network4GStatusView extends LinearLayout {

    private StandardVideoController.MenuClickListener menuClick;

    public Network4GStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(R.string.video_not_wifi_tip);
        addView(message);
        TextView play = new TextView(context);
        play.setTextColor(Color.WHITE);
        play.setText(R.string.video_continue_play);
        play.setPadding(40, 20, 40, 20);
        play.setOnClickListener(v -> {
            if (menuClick != null) menuClick.onShareClick();
        });
        addView(play);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuClick(StandardVideoController.MenuClickListener menuClick) {
        this.menuClick = menuClick;
    }
}
