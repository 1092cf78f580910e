/*
 * An empty class with no members or behavior.
 */
package com.selnovik.xuetang.fans;

public class FansPlaceholder {
}
