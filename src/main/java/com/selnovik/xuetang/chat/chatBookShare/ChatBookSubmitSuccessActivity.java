/*
 * Activity for the submission success screen. It inflates activity_chat_book_submit_success, shows
 * the toolbar with the submit_success string as its title, and loads no data.
 */
package com.selnovik.xuetang.chat.chatBookShare;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;

public class ChatBookSubmitSuccessActivity extends BaseActivity {

    /**
     * Package-private so the generated ViewBinder can assign it directly.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setupToolbar(toolbar,true,getResources().getString(R.string.submit_success));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_book_submit_success;
    }

    /**
     * Nothing is injected here; the class has no presenter field.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }
}
