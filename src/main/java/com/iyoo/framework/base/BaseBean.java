package com.iyoo.framework.base;

/**
 * The framework's name for the app's response base (status and message).
 */
public class BaseBean extends com.tortalor.baselayer.base.BaseBean {
}
