// Stand-in for Umeng share (share and sign-in, not rebuilt): the Weibo share callback screen.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
