package com.selnovik.xuetang.userCenter;

/**
 * Single-value event that RenameActivity posts as sticky on EventBus after a successful rename.
 */
public enum UserInfoStatus {
    UPDATE
}
