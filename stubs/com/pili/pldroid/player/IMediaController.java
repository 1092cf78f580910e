// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served: members the app calls. Plays through the platform MediaPlayer.
package com.pili.pldroid.player;

import android.widget.MediaController;

/** Playback controls that a video view drives and shows. */
public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();
}
