package com.iyoo.player.utils;

public class PlayerConstants {

    /**
     * Whether playing over a mobile network was allowed by the user.
     */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;
}
