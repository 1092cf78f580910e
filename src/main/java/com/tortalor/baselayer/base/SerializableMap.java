package com.tortalor.baselayer.base;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a parameter map through an Intent extra.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> objectMap;

    public Map<String, Object> getObjectMap() {
        return objectMap;
    }

    public void setObjectMap(Map<String, Object> objectMap) {
        this.objectMap = objectMap;
    }
}
