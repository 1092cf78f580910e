package com.tortalor.baselayer.jsbridge;

import com.tortalor.baselayer.web.WebSessionClient;

/**
 * WebSessionClient under the name the money page hands to its script interface.
 */
public class JsBridgeListener extends WebSessionClient {
}
