/*
 * Outcome of an Alipay payment, which PayManager posts on the default EventBus.
 */
package com.tortalor.baselayer.pay;

public enum PayAliState {
	SUCCEED, FAIL
}
