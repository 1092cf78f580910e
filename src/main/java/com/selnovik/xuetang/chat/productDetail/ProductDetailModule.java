/*
 * Holds no members and carries no Dagger annotation, so it provides nothing.
 */
package com.selnovik.xuetang.chat.productDetail;

public class ProductDetailModule {

}
