/*
 * Lets a view holder react when a drag selects and releases it.
 */
package com.selnovik.xuetang.community;

public interface ItemTouchViewHolder {
    /**
     * item选中时处理该方法
     */
    void onItemSelected();

    /**
     * item释放后处理该方法
     */
    void onItemCleared();
}
