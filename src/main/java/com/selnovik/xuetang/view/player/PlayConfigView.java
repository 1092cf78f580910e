/*
 * Adds two text rows, built in code, that change the full-screen player's picture. Each tap
 * updates a stored value and applies it to the video view if one was set. The ratio cycles through
 * five values and the mirror flips on and off.
 */
package com.selnovik.xuetang.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Playback settings panel of the full-screen player: the picture's aspect ratio and mirroring.
 */
public class PlayConfigView extends LinearLayout {
    /**
     * May be null; taps then only change the stored values.
     */
    private PLVideoTextureView videoView;
    /**
     * Starts at 3, so the first tap selects 4 and the next wraps to 0.
     */
    private int aspectRatio = 3;
    private boolean mirror;

    public PlayConfigView(Context context) {
        this(context, null);
    }

    public PlayConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        // option adds each row to this layout, so rows appear in call order.
        TextView ratio = option("画面比例");
        ratio.setOnClickListener(v -> {
            // The player's ratios 0 to 4 (origin, fit parent, paved parent, 16:9, 4:3) in turn.
            aspectRatio = (aspectRatio + 1) % 5;
            if (videoView != null) {
                videoView.setDisplayAspectRatio(aspectRatio);
            }
        });
        TextView flip = option("镜像");
        flip.setOnClickListener(v -> {
            mirror = !mirror;
            if (videoView != null) {
                videoView.setMirror(mirror);
            }
        });
    }

    private TextView option(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(32, 24, 32, 24);
        addView(view);
        return view;
    }

    /**
     * The stored ratio and mirror reach a new view only with the next tap on each row.
     */
    public void setVideoView(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }
}
