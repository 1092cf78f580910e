/*
 * Response model for the password-change request, adding nothing beyond BaseBean.
 */
package com.selnovik.xuetang.changePassword;

import com.tortalor.baselayer.base.BaseBean;

public class ChangePassword extends BaseBean
{
}
