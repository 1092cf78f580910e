package com.selnovik.xuetang.gauss;

/**
 * Holder the "me" tab creates for its header blur; the blur itself is util.FastBlur.
 */
public class GaussBlur {
}
