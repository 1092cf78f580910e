/*
 * Declares the callbacks through which a view receives payment data. For each of WeChat, Alipay
 * and QQ Wallet there is one parameter object and one verify bean, plus a plain BaseBean, on top
 * of whatever BaseContract.View2 declares.
 */
package com.selnovik.xuetang.webView;

import com.selnovik.xuetang.base.BaseContract;
import com.tortalor.baselayer.base.BaseBean;
import com.tortalor.baselayer.pay.PayAliParameter;
import com.tortalor.baselayer.pay.PayAliVerifyBean;
import com.tortalor.baselayer.pay.PayQQWalletParameter;
import com.tortalor.baselayer.pay.PayQQWalletVerifyBean;
import com.tortalor.baselayer.pay.PayWeChatParameter;
import com.tortalor.baselayer.pay.PayWeChatVerifyBean;

public interface WebViewContract {
    /**
     * Channels come in matching pairs, showPay…Parameter and showPay…Verify, so a new channel
     * needs both methods.
     */
    interface View2 extends BaseContract.View2 {
        void showPayWeChatParameter(PayWeChatParameter payWeChatParameter);

        void showPayWeChatVerify(PayWeChatVerifyBean weChatVerifyBean);

        void showPayAliParameter(PayAliParameter aliParameter);

        void showPayAliVerify(PayAliVerifyBean verifyBean);

        void showPayQQWalletParameter(PayQQWalletParameter qqWalletParameter);

        void showPayQQWalletVerify(PayQQWalletVerifyBean qqWalletVerifyBean);

        void showBaseBean(BaseBean baseBean);
    }
}
