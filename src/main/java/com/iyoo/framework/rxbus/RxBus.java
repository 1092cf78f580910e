package com.iyoo.framework.rxbus;

/**
 * The framework's event bus: the base layer's RxBus, where the screens' rxManager registrations
 * listen.
 */
public class RxBus {

    public static com.tortalor.baselayer.rxbus.RxBus getInstance() {
        return com.tortalor.baselayer.rxbus.RxBus.getInstance();
    }
}
