// Stand-in for CC component bus (com.billy.cc), not served: members the app calls. Components register in-process.
package com.billy.cc.core.component;

public interface IComponentCallback {
    void onResult(CC cc, CCResult result);
}
