// Stand-in for ImmersionBar (com.gyf.barlibrary), not served: members the app calls.
package com.gyf.barlibrary;

/** Which system bars to hide. */
public enum BarHide {
    FLAG_SHOW_BAR, FLAG_HIDE_NAVIGATION_BAR
}
