package com.selnovik.xuetang.fans;

/**
 * Posted on the default EventBus after a coin donation succeeds.
 */
public class DonateSuccessEvent {
}
