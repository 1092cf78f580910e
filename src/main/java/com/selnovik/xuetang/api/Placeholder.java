/*
 * Empty marker type whose only use here is selecting ApiRequestHelper's package-private
 * constructor overload.
 */
package com.selnovik.xuetang.api;

public class Placeholder {

}
