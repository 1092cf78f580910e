package com.selnovik.xuetang.login.component.router;

import android.content.Context;
import android.content.Intent;

import com.selnovik.xuetang.login.MultipleLoginActivity;
import com.selnovik.xuetang.main.MainActivity;
import com.tortalor.baselayer.utils.ContextHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the program's login screen for the component screens. The code names the place to go back
 * to after the login: 21 the make-money tab, 22 the "my" tab of the main screen.
 */
public class LoginRouter {

    private static final LoginRouter INSTANCE = new LoginRouter();

    private LoginRouter() {
    }

    public static LoginRouter getInstance() {
        return INSTANCE;
    }

    public void toLogin(int code) {
        Map<String, Object> params = new HashMap<>(2);
        if (code == 21) {
            params.put("intent_main_position", 2);
        } else if (code == 22) {
            params.put("intent_main_position", 3);
        }
        Context context = ContextHolder.getInstance().getContext();
        context.startActivity(new Intent(context, MultipleLoginActivity.class)
                .putExtra("className", params.isEmpty() ? null : MainActivity.class.getName())
                .putExtra("parameter", (Serializable) params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
