/*
 * Outcome of a WeChat payment: succeeded, failed or cancelled.
 */
package com.tortalor.baselayer.pay;

public enum PayWeChatState {
	SUCCEED, FAIL, CANCEL
}
