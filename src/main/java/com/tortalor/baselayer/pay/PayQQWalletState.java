/*
 * Outcome of a QQ Wallet payment: succeeded or cancelled.
 */
package com.tortalor.baselayer.pay;

public enum PayQQWalletState {
	SUCCEED, CANCEL
}
