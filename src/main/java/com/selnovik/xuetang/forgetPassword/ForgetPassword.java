/*
 * Response type for password reset; it adds nothing to BaseBean, whose status and message the
 * screen reads.
 */
package com.selnovik.xuetang.forgetPassword;

import com.tortalor.baselayer.base.BaseBean;

public class ForgetPassword extends BaseBean{
}
