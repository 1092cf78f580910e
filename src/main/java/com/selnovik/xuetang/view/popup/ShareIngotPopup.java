/*
 * Shows a popup with an ingot count, an editable share text, a close button and two share buttons,
 * and forwards each tap to a caller-supplied ShareListener. The setters and findView use views
 * looked up in initViews, so they work only after it has run. The buttons dismiss differently:
 * close never dismisses, the wechat button dismisses only when a listener is set, and the qq
 * button always does.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class ShareIngotPopup extends BasePopupWindow {


    private TextView ingotNumView;
    private EditText contentEdit;
    private String ingotNum;
    private TextView wechatView;
    private TextView qqView;
    private ImageView closeView;
    private ShareListener shareListener;
    private SparseArray<View> viewCache;
    private String content;

    public ShareIngotPopup(Context context) {
        super(context);
    }

    /**
     * Looks a view up once and caches it by id. If the id is not found, null is cached, which
     * reads as a miss, so the lookup repeats next time. The unchecked cast fails at the caller if
     * T does not match the view.
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wake_ip_pop;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Created here, so findView depends on initViews having run.
        viewCache = new SparseArray<>();
        closeView = (ImageView) rootView.findViewById(R.id.close);
        ingotNumView = (TextView) rootView.findViewById(R.id.ingot_num);
        contentEdit = (EditText) rootView.findViewById(R.id.et_content);
        wechatView = (TextView) rootView.findViewById(R.id.tv_share_wechat);
        qqView = (TextView) rootView.findViewById(R.id.tv_share_qq);
    }

    @Override
    protected void initEvents() {
        closeView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        qqView.setOnClickListener(this);
    }

    public void setIngotNum(String ingotNum) {
        // Empty or null input is ignored and the earlier text stays.
        if (TextUtils.isEmpty(ingotNum)) {
            return;
        }
        this.ingotNum = ingotNum;
        ingotNumView.setText(ingotNum);
    }

    public void setContent(String content) {
        // Empty or null input is ignored, leaving the edit box unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.content = content;
        contentEdit.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close only notifies the listener; hiding the popup is up to the listener.
            case R.id.close:
                if (this.shareListener != null) {
                    shareListener.onClose();
                }
                break;
            case R.id.tv_share_wechat:
                if (this.shareListener != null) {
                    // Dismisses before notifying, and only when a listener is set.
                    dismiss();
                    shareListener.onWechatShare();
                }
                break;
            case R.id.tv_share_qq:
                if (this.shareListener != null) {
                    // Dismisses after notifying, even without a listener.
                    shareListener.onQqShare();
                }
                dismiss();
                break;
        }
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onClose();

        void onWechatShare();

        void onQqShare();
    }
}
