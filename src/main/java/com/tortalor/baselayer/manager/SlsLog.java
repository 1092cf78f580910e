package com.tortalor.baselayer.manager;

/**
 * Log service credentials as the behaviour-log token request returns them.
 */
public class SlsLog extends com.selnovik.advertlibrary.dao.sls.SlsLog {
}
