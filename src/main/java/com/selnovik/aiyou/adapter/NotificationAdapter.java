/*
 * Binds each notice into three text views of the caller's layout: title, content and creation
 * time. The time is shown exactly as the server sent it, with no date parsing.
 */
package com.selnovik.aiyou.adapter;

import android.content.Context;
import android.view.View;

import com.selnovik.aiyou.bean.NotificationBean;
import com.selnovik.xuetang.R;

import java.util.List;

/**
 * The notices: title, text and date.
 */
public class NotificationAdapter extends CommonAdapter<NotificationBean.Result.Data> {

    public NotificationAdapter(Context context, int layoutId, List<NotificationBean.Result.Data> notices) {
        super(context, layoutId, notices);
    }

    @Override
    protected void bind(View row, NotificationBean.Result.Data notice, int position) {
        setText(row, R.id.tv_notice_title, notice.getTitle());
        setText(row, R.id.tv_notice_content, notice.getContent());
        setText(row, R.id.tv_notice_time, notice.getCreate_time());
    }
}
