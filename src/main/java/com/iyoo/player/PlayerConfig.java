package com.iyoo.player;

/**
 * Settings of a video view; the builder's defaults are the only settings used.
 */
public class PlayerConfig {

    private PlayerConfig() {
    }

    public static class Builder {

        public PlayerConfig build() {
            return new PlayerConfig();
        }
    }
}
