/*
 * Declares the callbacks the deposit presenter drives on its view: product info, a pre-created
 * order and a server verification result for each of three wallets, and a plain text message.
 */
package com.selnovik.xuetang.deposit;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;

/**
 * 充值
 */
public class DepositContract {

    /**
     * The presenter also calls showEmpty and showContent, inherited from BaseContract.View2, and
     * passes only non-null result objects to the result methods below.
     */
    interface DepositView extends BaseContract.View2 {

        /**
         * 显示充值信息
         */
        void showDepositInfo(DepositInfo depositInfo);

        /**
         * 显示微信预创建订单信息
         */
        void showPayWeChatParameter(PayWeChatParameter remoteWeChat);

        /**
         * 显示微信服务端验证结果
         */
        void showPayWeChatVerifyBean(PayWeChatVerifyBean remoteWeChatVerify);

        /**
         * 显示QQ钱包预创建订单信息
         */
        void showPayQQWalletParameter(PayQQWalletParameter remoteQQWallet);

        /**
         * 显示QQ钱包服务端验证结果
         */
        void showPayQQWalletVerifyBean(PayQQWalletVerifyBean remoteQQWalletVerify);

        /**
         * 显示支付宝预创建订单信息
         */
        void showPayAliParameter(PayAliParameter remoteAli);

        /**
         * 显示支付宝服务端验证结果
         */
        void showPayAliVerifyBean(PayAliVerifyBean remoteAliVerify);

        /**
         * 显示消息
         */
        void showMessage(String message);
    }
}
