// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served: members the app calls. Plays through the platform MediaPlayer.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnInfoListener;

import java.io.IOException;

/**
 * Plays a video path onto a texture that fills the view. It shows the buffering indicator while
 * loading, hands info codes (and the start of the sound) to its listener and lets its media controller drive playback.
 */
public class PLVideoTextureView extends FrameLayout implements MediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    private final TextureView texture;
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared, startWhenPrepared;
    private int bufferPercent;
    private View bufferingIndicator;
    private IMediaController controller;
    private PLOnInfoListener infoListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (controller == null) return;
            if (controller.isShowing()) controller.hide();
            else controller.show();
        });
    }

    /**
     * The options are dropped in this stub, while PLDroidPlayer applies them to its native player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
        if (controller != null) controller.setMediaPlayer(this);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    /** The texture always fills the view in this stand-in, whatever ratio is asked for. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setMirror(boolean mirror) {
        texture.setScaleX(mirror ? -1 : 1);
    }

    public void setVideoPath(String path) {
        stopPlayback();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            showBuffering(false);
            if (startWhenPrepared) play();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) showBuffering(true);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) showBuffering(false);
            if (infoListener != null) infoListener.onInfo(what, extra);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnErrorListener((mp, what, extra) -> {
            showBuffering(false);
            return false;
        });
        try {
            player.setDataSource(path);
            if (surface != null) player.setSurface(surface);
            showBuffering(true);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            showBuffering(false);
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        bufferPercent = 0;
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    // ---- MediaPlayerControl ----

    @Override
    public void start() {
        startWhenPrepared = true;
        if (prepared) play();
    }

    /** Starts playback; the sound starts with it, which the listener hears as 10002. */
    private void play() {
        player.start();
        if (infoListener != null) infoListener.onInfo(10002, 0);
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) player.seekTo(pos);
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    // ---- SurfaceTextureListener ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
