/*
 * Empty serializable type with no fields or methods.
 */
package com.tortalor.baselayer.pay;

import java.io.Serializable;

public class PayVerifyState implements Serializable {
}
