package com.tortalor.baselayer.utils;

/**
 * ActivityUtils.release under the name the start screen uses.
 */
public class LeakUtils extends ActivityUtils {
}
