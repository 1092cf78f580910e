// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served: members the app calls. Plays through the platform MediaPlayer.
package com.pili.pldroid.player;

/** Options for Qiniu's native player (timeouts, codec, format, log level); the platform player used here picks its own. */
public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
