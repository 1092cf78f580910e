package com.tortalor.baselayer.userwallet;

/**
 * The user's balances (the app's userWallet.UserWallet).
 */
public class UserWallet extends com.selnovik.xuetang.userWallet.UserWallet {
}
