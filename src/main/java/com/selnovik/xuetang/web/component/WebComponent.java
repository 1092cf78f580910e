/*
 * Answers calls on the CC bus under the name component_web, each one synchronously inside onCall.
 * The make-money action returns a new MakeMoneyFragment under the key make_money_fragment, and any
 * other action returns an error that names it.
 */
package com.selnovik.xuetang.web.component;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.selnovik.xuetang.web.component.activity.makemoney.MakeMoneyFragment;

/**
 * The web component on the CC bus: hands out the make-money tab.
 */
public class WebComponent implements IComponent {

    @Override
    public String getName() {
        return "component_web";
    }

    @Override
    public boolean onCall(CC cc) {
        if ("action_make_money_fragment".equals(cc.getActionName())) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("make_money_fragment", new MakeMoneyFragment()));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("no action " + cc.getActionName()));
        }
        // The result has already been sent through sendCCResult, so false tells CC not to wait for
        // a later one.
        return false;
    }
}
