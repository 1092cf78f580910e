/*
 * Two-value outcome of a review action: succeeded or cancelled.
 */
package com.selnovik.xuetang.chat.chatBookComment;

public enum ReviewSuccessEvent {
    SUCCEED,
    CANCEL
}
