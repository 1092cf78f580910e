/*
 * Builds its bar in code and drives a player that the library hands over through setMediaPlayer.
 * The seek bar works in thousandths of the duration. updateViews copies the player's state into
 * the button, bar and time, and runs on show, on toggling, after a seek and when the player is
 * set. Tapping the anchor view switches visibility, and every call is a no-op until a player
 * exists.
 */
package com.selnovik.xuetang.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * Video controls under the player: play/pause, a seek bar and the played/total time. show()
 * refreshes them from the player; a tap on the player area toggles them.
 */
public class MediaController extends FrameLayout implements IMediaController {
    /**
     * Null until setMediaPlayer; each method that uses it checks first.
     */
    private android.widget.MediaController.MediaPlayerControl player;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Semi-transparent black behind the controls.
        bar.setBackgroundColor(0x88000000);
        playButton = new TextView(context);
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setPadding(24, 12, 24, 12);
        playButton.setOnClickListener(v -> togglePlay());
        seekBar = new SeekBar(context);
        // 1000 steps, so progress is thousandths of the duration.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls from updateViews come with fromUser
                // false and do not seek back.
                if (fromUser && player != null) {
                    // The long cast avoids int overflow: a 3,600,000 ms video times 1000 exceeds
                    // the int range. Progress 250 on a 60,000 ms video seeks to 15,000.
                    player.seekTo((int) ((long) player.getDuration() * progress / 1000));
                    updateViews();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        timeView = new TextView(context);
        timeView.setTextColor(0xFFFFFFFF);
        timeView.setPadding(12, 12, 24, 12);
        bar.addView(playButton);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(timeView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Hidden until the first show.
        setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        this.player = player;
        updateViews();
    }

    /**
     * Taps on the anchor (the player) show or hide the controls.
     */
    public void setAnchorView(View anchor) {
        // Replaces any click listener the anchor already had.
        anchor.setOnClickListener(v -> {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
        });
    }

    @Override
    public void show() {
        updateViews();
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updateViews();
    }

    private void updateViews() {
        if (player == null) {
            return;
        }
        // The label names the action a tap does next: pause while playing, play otherwise.
        playButton.setText(player.isPlaying() ? "暂停" : "播放");
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // Position 15,000 of 60,000 gives 250; a duration of zero or less, as when it is not yet
        // known, gives 0.
        seekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        timeView.setText(format(position) + "/" + format(duration));
    }

    private static String format(int millis) {
        // Negative values count as zero; minutes are not wrapped into hours, so 3,700 s shows as
        // 61:40, and 125,000 ms as 02:05.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
