// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: members the app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which registered layout shows it. */
public interface MultiItemEntity {
    int getItemType();
}
