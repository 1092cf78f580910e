/*
 * Reuses the Umeng Weibo share callback activity with no added behaviour.
 */
package com.selnovik.xuetang;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
