/*
 * Enumerates the two sex options, MALE and FEMALE, for the book store.
 */
package com.selnovik.xuetang.bookStore;

public enum BookStoreSwitchSex {
    MALE,
    FEMALE;
}
