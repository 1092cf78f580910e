/*
 * Assembles an app-update dialog from the item_update layout through chained setters and shows it
 * full width and centered. The constructor creates the dialog and inflates contentView, and each
 * setter finds its view in contentView and changes it. show passes through to UpdateDialog, which
 * installs contentView in its window after the platform show. Both button handlers dismiss the
 * dialog if it is showing and then report BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener they
 * were given.
 */
package com.selnovik.xuetang.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 *
 *
 * <pre>Example:  new UpdateDialogBuilder(this)
         .setTitleText("弹窗标题")
         .setMessageText("这里是1111111111111111111111111111111111111111111...")
         .setCancelable(false)  //是否可以点击返回键取消
         .setUpdateButton("开始更新",mTouxiangClickListener)
         .setCloseButton("取消",null)
         .show();
 </pre>
 */
public class UpdateDialogBuilder {

    private Context context;
    private UpdateDialog dialog;
    private View contentView;

//    具体构造方法
    public UpdateDialogBuilder(Context context){
        this.context = context;

        // The dialog is created before the view. Touches outside it are turned off for good here,
        // while back-key behaviour is left to setCancelable.
        dialog = new UpdateDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.item_update, null);
        ImageView closeButton=contentView.findViewById(R.id.dismiss);
    }
//    设置弹窗标题
    public UpdateDialogBuilder setTitleText(String titleString){
        TextView titleView =  contentView.findViewById(R.id.title);
        titleView.setText(titleString);
        return this;
    }
//    设置弹窗标题大小
    public UpdateDialogBuilder setTitleSize(int size){
        TextView titleView = contentView.findViewById(R.id.title);
        // TextView.setTextSize with a plain number uses scaled pixels, so passing 16 gives 16 sp.
        titleView.setTextSize(size);
        return this;
    }
//    设置整体文本内容区域
    public UpdateDialogBuilder setMessageText(String messageString){
        TextView messageView =  contentView.findViewById(R.id.msg);
        messageView.setText(messageString);
        return this;
    }

//    设置弹窗内容大小
    public UpdateDialogBuilder setMessageSize(int size){
        TextView messageView = contentView.findViewById(R.id.msg);
        // As with the title, the size is taken as scaled pixels.
        messageView.setTextSize(size);
        return this;
    }
//    设置关闭按钮是否显示：0、1 显示，2 隐藏
    public UpdateDialogBuilder setCloseVisibility(int closeVisibility){
        ImageView closeButton=contentView.findViewById(R.id.dismiss);
        // Values 0 and 1 both show the close image, and 2 hides it with GONE, which also frees its
        // space. Any other value matches no case and leaves the current visibility unchanged.
        switch (closeVisibility)
        {case 1:
            closeButton.setVisibility(View.VISIBLE);
            break;
            case 2:
                closeButton.setVisibility(View.GONE);
                break;
            case 0:
                closeButton.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }
//    设置是否可以点击返回键取消
    public UpdateDialogBuilder setCancelable(boolean isCancelable){
        // This only decides whether back cancels, since outside touches stay disabled from the
        // constructor.
        dialog.setCancelable(isCancelable);
        return this;
    }
//    设置更新按钮的标题和点击事件
    public UpdateDialogBuilder setUpdateButton(CharSequence text, final DialogInterface.OnClickListener listener){
        TextView positiveButton=contentView.findViewById(R.id.btn_update);
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        // The dialog is closed first, and only if it is showing, then the listener is called, so
        // the listener sees a closed dialog. With a null listener the button just closes the
        // dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                if(listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }
//    设置关闭按钮的点击事件
    public UpdateDialogBuilder setCloseButton(CharSequence text, final DialogInterface.OnClickListener listener){
        ImageView closeButton=contentView.findViewById(R.id.dismiss);
       // The order is the same as for the update button: close if showing, then call the listener,
       // this time with BUTTON_NEGATIVE.
       closeButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(dialog.isShowing()) {
                   dialog.dismiss();
               }
               if(listener != null) {
                   listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
               }
           }
       });
        return this;
    }

    public UpdateDialogBuilder show() {
        dialog.show();
        return this;
    }

//    自定义内部类

    public class UpdateDialog extends Dialog {

        protected UpdateDialog(Context context) {
            super(context);
        }
        //    如果一开始被销毁了，show出来但什么都不会有反应
        @Override
        public void show() {
            // Any exception thrown during the showing steps is caught and printed here, so it
            // never reaches the caller of show.
            try {
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                super.show();
                // The content view is installed after super.show on every show and replaces
                // whatever the window held. The width is then widened to MATCH_PARENT so the
                // dialog spans the screen width.
                getWindow().setContentView(contentView);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(layoutParams);
                getWindow().setGravity(Gravity.CENTER);
                //让阴影消失
                getWindow().setBackgroundDrawable(null);
                // The transparent colour resource replaces the null background set just before, so
                // only the layout's own background is drawn.
                getWindow().setBackgroundDrawableResource(R.color.transparent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

}
