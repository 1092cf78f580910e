/*
 * Carries a time-limited credential set: key id, key secret, security token and its expiration,
 * all as strings.
 */
package com.selnovik.xuetang.bean;

import com.iyoo.framework.base.BaseBean;

public class SlsLog extends BaseBean {
    // 密令
    public String accessKeySecret;
    // token
    public String securityToken;
    // 有效期
    public String expiration;
    // 访问密钥id
    public String accessKeyId;
}
