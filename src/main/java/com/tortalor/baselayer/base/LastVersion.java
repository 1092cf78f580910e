package com.tortalor.baselayer.base;

/**
 * The newest app version as the server reports it (the app's start.LastVersion).
 */
public class LastVersion extends com.selnovik.xuetang.start.LastVersion {
}
