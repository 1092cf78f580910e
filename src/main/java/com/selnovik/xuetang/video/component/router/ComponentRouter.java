package com.selnovik.xuetang.video.component.router;

import android.content.Context;

import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.video.component.activity.comment.VideoCommentListActivity;

import java.util.Map;

/**
 * The login gate of the video component's screens: opens the program's login screen, and after
 * the login the screen of the code (14: the video comment list) again.
 */
public class ComponentRouter {

    private static final ComponentRouter INSTANCE = new ComponentRouter();

    private ComponentRouter() {
    }

    public static ComponentRouter getInstance() {
        return INSTANCE;
    }

    public void open(Context context, int code, Map<String, Object> params) {
        ActivityNavigator.getInstance().openMultipleLogin(context,
                code == 14 ? VideoCommentListActivity.class.getName() : null, params);
    }
}
