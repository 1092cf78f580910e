// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served: members the app calls. Plays through the platform MediaPlayer.
package com.pili.pldroid.player;

/** Hears player events: what is the MediaPlayer info code (3 = first video frame shown, 10002 = sound started). */
public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
