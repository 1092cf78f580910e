/*
 * Base model that gives each bean a public status and message, makes it serializable, and makes it
 * compare equal to any other object.
 */
package com.tortalor.baselayer.base;

import java.io.Serializable;

/**
 * 模型基类
 */

public class BaseBean implements Serializable, Comparable {
    public int status;
    public String message;

    @Override
    public int compareTo(Object another) {
        return 0;
    }
}
