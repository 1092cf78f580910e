/*
 * Coarse network state that NetWorkStateReceiver posts on the EventBus.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

public enum NetWorkType {
    WIFI, OTHER, NONE;
}
