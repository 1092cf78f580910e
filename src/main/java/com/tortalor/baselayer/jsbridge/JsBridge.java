package com.tortalor.baselayer.jsbridge;

import com.tortalor.baselayer.web.BaseJsInterface;

/**
 * BaseJsInterface under the name the money page uses.
 */
public class JsBridge extends BaseJsInterface {

    public JsBridge(JsBridgeListener listener) {
        super(listener);
    }
}
