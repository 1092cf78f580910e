/*
 * Binds the views of the account screen for ButterKnife. It copies each required view into a field
 * of a User_Account target in bind, and sets the same fields back to null in unbind. The fields
 * are package-private, so a binder in the same package can write them directly.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.selnovik.xuetang.view.CircleImageView;
import com.selnovik.xuetang.R;

/**
 * Each entry ties a layout id to a target field. The quoted description, such as "field
 * 'imgBack'", is only used in ButterKnife's error message when the view is missing or has the
 * wrong type.
 */
public class User_Account$$ViewBinder<T extends User_Account> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        //noinspection unchecked
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.title_ID, "field 'titleTv'");
        //noinspection unchecked
        target.titleTv = (TextView) finder.castView(view, R.id.title_ID, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
        //noinspection unchecked
        target.rlIcon = (CircleImageView) finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
        view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
        //noinspection unchecked
        target.rlName = (TextView) finder.castView(view, R.id.rl_name, "field 'rlName'");
        view = finder.findRequiredView(source, R.id.rl_change_name, "field 'rlChangeName'");
        //noinspection unchecked
        target.rlChangeName = (RelativeLayout) finder.castView(view, R.id.rl_change_name, "field 'rlChangeName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        //noinspection unchecked
        target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.rl_container_sex, "field 'rl_Container_sex'");
        //noinspection unchecked
        target.rl_Container_sex = (RelativeLayout) finder.castView(view, R.id.rl_container_sex, "field 'rl_Container_sex'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        //noinspection unchecked
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
        //noinspection unchecked
        target.tvDialog = (TextView) finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
        view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone'");
        //noinspection unchecked
        target.rlBindPhone = (RelativeLayout) finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
        view = finder.findRequiredView(source, R.id.rl_update_pwd, "field 'rlUpdatePwd'");
        //noinspection unchecked
        target.rlUpdatePwd = (RelativeLayout) finder.castView(view, R.id.rl_update_pwd, "field 'rlUpdatePwd'");
        view = finder.findRequiredView(source, R.id.ll_container_update_pwd, "field 'llContainerUpdatePwd'");
        //noinspection unchecked
        target.llContainerUpdatePwd = (LinearLayout) finder.castView(view, R.id.ll_container_update_pwd, "field 'llContainerUpdatePwd'");
        view = finder.findRequiredView(source, R.id.toggleBtn_wechat, "field 'toggleBtnWeChat'");
        //noinspection unchecked
        target.toggleBtnWeChat = (ToggleButton) finder.castView(view, R.id.toggleBtn_wechat, "field 'toggleBtnWeChat'");
        view = finder.findRequiredView(source, R.id.toggleBtn_qq, "field 'toggleBtnQq'");
        //noinspection unchecked
        target.toggleBtnQq = (ToggleButton) finder.castView(view, R.id.toggleBtn_qq, "field 'toggleBtnQq'");
        view = finder.findRequiredView(source, R.id.rl_lanch, "field 'rl_lanch'");
        //noinspection unchecked
        target.rl_lanch = (RelativeLayout) finder.castView(view, R.id.rl_lanch, "field 'rl_lanch'");
        view = finder.findRequiredView(source, R.id.toggleBtn_weibo, "field 'toggleBtnWeiBo'");
        //noinspection unchecked
        target.toggleBtnWeiBo = (ToggleButton) finder.castView(view, R.id.toggleBtn_weibo, "field 'toggleBtnWeiBo'");
        view = finder.findRequiredView(source, R.id.tv_setting_phone, "field 'tvSettingPhone'");
        //noinspection unchecked
        target.tvSettingPhone = (TextView) finder.castView(view, R.id.tv_setting_phone, "field 'tvSettingPhone'");
        view = finder.findRequiredView(source, R.id.rl_container_birthday, "field 'rl_container_birthday'");
        //noinspection unchecked
        target.rl_container_birthday = (RelativeLayout) finder.castView(view, R.id.rl_container_birthday, "field 'rl_container_birthday'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'");
        //noinspection unchecked
        target.pb_loading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pb_loading'");
        view = finder.findRequiredView(source, R.id.ll_bind, "field 'll_bind'");
        //noinspection unchecked
        target.ll_bind = (LinearLayout) finder.castView(view, R.id.ll_bind, "field 'll_bind'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        //noinspection unchecked
        target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
        // The id fl_loading is bound to the field named loading and is cast to LinearLayout, so
        // the layout must declare that id as a LinearLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'loading'");
        //noinspection unchecked
        target.loading = (LinearLayout) finder.castView(view, R.id.fl_loading, "field 'loading'");
    }

    /**
     * Clears the same 22 fields that bind sets, so the activity no longer holds the views after it
     * is unbound. A field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.titleTv = null;
        target.rlIcon = null;
        target.rlName = null;
        target.rlChangeName = null;
        target.tv_sex = null;
        target.rl_Container_sex = null;
        target.ivRight = null;
        target.tvDialog = null;
        target.rlBindPhone = null;
        target.rlUpdatePwd = null;
        target.llContainerUpdatePwd = null;
        target.toggleBtnWeChat = null;
        target.toggleBtnQq = null;
        target.rl_lanch = null;
        target.toggleBtnWeiBo = null;
        target.tvSettingPhone = null;
        target.rl_container_birthday = null;
        target.pb_loading = null;
        target.ll_bind = null;
        target.ll_container = null;
        target.loading = null;
    }
}
