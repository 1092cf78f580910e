/*
 * Receives the from and to adapter positions of each accepted drag move.
 */
package com.selnovik.xuetang.community;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
