package com.selnovik.advertlibrary.dao.sls;

/**
 * Temporary credentials for the log service, as getLogServiceToken returns them.
 */
public class SlsLog {

    public int status;
    public String message;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
}
