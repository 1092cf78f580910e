/*
 * A BaseBean subtype that adds no fields or methods of its own.
 */
package com.selnovik.xuetang.register;

import com.tortalor.baselayer.base.BaseBean;

public class VerificationCode extends BaseBean {
}
