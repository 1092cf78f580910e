package com.tortalor.baselayer.web;

/**
 * WebSessionClient under the name the featured page hands to its script interface.
 */
public class JsCallback extends WebSessionClient {
}
