// Stand-in for androidx viewbinding's android.viewbinding.ViewBinding (artifact viewbinding 9.5.0 not served), which the served ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
