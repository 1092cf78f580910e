/*
 * Answers CC calls to component_my. The on_my_tab_fragment action returns a new MyFragment under
 * the key my_tab_fragment, and any other action returns an error naming it.
 */
package com.selnovik.xuetang.my.component;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.selnovik.xuetang.main.MyFragment;

/**
 * The "my" component on the CC bus: hands out the "my" tab (the program's).
 */
public class MyComponent implements IComponent {

    @Override
    public String getName() {
        return "component_my";
    }

    @Override
    public boolean onCall(CC cc) {
        if ("on_my_tab_fragment".equals(cc.getActionName())) {
            CC.sendCCResult(cc.getCallId(), CCResult.success("my_tab_fragment", new MyFragment()));
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("no action " + cc.getActionName()));
        }
        // The result is already sent before returning, so false tells CC not to wait for an
        // asynchronous result.
        return false;
    }
}
