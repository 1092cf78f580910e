package com.selnovik.aiyou.event;

/**
 * Posted when a payment flow has finished.
 */
public class PayFinishedEvent {
    private String message;

    public String getMessage() {
        return message;
    }
}
