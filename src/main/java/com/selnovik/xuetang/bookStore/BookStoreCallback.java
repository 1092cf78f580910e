/*
 * Callback that receives a BaseFragment whenever onBookSelected is invoked.
 */
package com.selnovik.xuetang.bookStore;

import com.selnovik.xuetang.base.BaseFragment;

public interface BookStoreCallback {
    void onBookSelected(BaseFragment fragment);
}
