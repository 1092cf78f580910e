/*
 * Wraps a full-width, centered dialog whose layout the caller chooses and which holds an example
 * image, a content text and an acknowledge button. The constructor inflates the given layout and
 * finds those three views by fixed ids, so the layout must contain iv_exampleImg, tv_content and
 * btn_readPushMsg_know. The setters change these views directly. show4 shows ExampleWindowDialog,
 * which puts contentView into its window after the platform show.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.StringUtils2;

public class ExampleDialog {

    private final ExampleWindowDialog dialog;
    private final View contentView;
    private final ImageView exampleImage;
    private final TextView contentText;
    private final Button knowButton;
    private final Context context;


    public ExampleDialog(Context context,int id) {

        this.context = context;
        dialog = new ExampleWindowDialog(context);
        // The view is inflated without a parent, so the root's layout_ attributes are not applied.
        // The dialog window sets the width later, in show.
        contentView =  LayoutInflater.from(context).inflate(id,null);
        exampleImage=contentView.findViewById(R.id.iv_exampleImg);
        contentText=contentView.findViewById(R.id.tv_content);
        knowButton=contentView.findViewById(R.id.btn_readPushMsg_know);
    }

    public ExampleDialog show4() {
        dialog.show();
        return this;
    }

    public void setCanceledOnTouchOutside(boolean canceled){
        dialog.setCanceledOnTouchOutside(canceled);
    }

    public void setButtonText(String string){
        // The text is replaced only when StringUtils2 reports the string as non-empty. Otherwise
        // the layout's original text stays.
        if(!StringUtils2.getInstance().isEmpty(string))
        knowButton.setText(string);
    }
    public void setContentText(String string){
        // This uses the same rule as the button: an empty string keeps the current content text.
        if(!StringUtils2.getInstance().isEmpty(string))
        contentText.setText(string);
    }

    public void setImageVisible(boolean isVisible){

        // GONE also frees the image's space in the layout, unlike INVISIBLE, which would keep it.
        exampleImage.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public void setKnowListener(final DialogInterface.OnClickListener listener){
        // This replaces any earlier listener. The dialog is dismissed before the listener runs,
        // and a null listener makes the button only close the dialog.
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener!=null)
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

    }

    public class ExampleWindowDialog extends Dialog {

        public ExampleWindowDialog(Context context) {
            super(context);

        }

        @Override
        public void show() {
            // The finishing check runs before super.show(). For a finishing Activity nothing is
            // shown.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            super.show();
            // The content view goes in after super.show on every show, and the width is then set
            // to MATCH_PARENT so the dialog spans the screen.
            getWindow().setContentView(contentView);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
            //让阴影消失
            getWindow().setBackgroundDrawable(null);
            //让阴影消失
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

}
