/*
 * An empty Serializable type; instances carry no data of their own.
 */
package com.selnovik.xuetang.read;

import java.io.Serializable;

public class SaleBook implements Serializable {
}
