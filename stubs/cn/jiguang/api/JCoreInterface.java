// Stand-in for the JPush core SDK (push, not rebuilt): there is no push service to hand actions to.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

public class JCoreInterface {
    public static void sendAction(Context context, String sdkType, Bundle bundle) {
    }
}
