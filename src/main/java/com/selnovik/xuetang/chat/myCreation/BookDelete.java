/*
 * A reply to a book-delete request with no fields of its own; the activity reads the status and
 * message it inherits from BaseBean.
 */
package com.selnovik.xuetang.chat.myCreation;

import com.tortalor.baselayer.base.BaseBean;

public class BookDelete extends BaseBean {
}
