package com.tortalor.baselayer.utils;

/**
 * LoginChecker under the name the comment list uses.
 */
public class LoginHelper extends LoginChecker {
}
