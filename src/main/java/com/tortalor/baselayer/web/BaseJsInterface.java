package com.tortalor.baselayer.web;

/**
 * Base of the objects a page's script calls ("android"). It keeps the page session's client.
 */
public class BaseJsInterface {

    protected final WebSessionClient sessionClient;

    public BaseJsInterface(WebSessionClient sessionClient) {
        this.sessionClient = sessionClient;
    }
}
