/*
 * Shows a centered sign-in notice with a title, a message and a close image. create builds the
 * dialog with the CustomDialog_history theme, inflates and installs the content view, and makes
 * the window background transparent. onCreate, which the platform runs when the dialog is first
 * shown, wires the close image to close the dialog.
 */
package com.selnovik.xuetang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class SignInDialog extends Dialog {

    /**
     * The content view inflated by create() for this dialog; setTitleText and setMessageText act on it.
     */
    private View dialogView;

    public SignInDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static SignInDialog create(Context a) {

        //指定窗口主题样式
        LayoutInflater inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The content is set before the dialog is ever shown. That way the views exist both for
        // findViewById in onCreate and for text setters called before show.
        SignInDialog dia = new SignInDialog(a,R.style.CustomDialog_history);
        dia.dialogView = inflater.inflate(R.layout.item_sign_in_dialog, null);
        dia.setContentView(dia.dialogView);

        Window dialogWindow = dia.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
        }

        if (dia.getWindow() != null) {
            // Gravity is applied only when the dialog has a window, the same guard used for the
            // background just above.
            dia.getWindow().setGravity(Gravity.CENTER);
        }

        return dia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Touches outside the window do not close it. The back key is not blocked here, so it can
        // still cancel the dialog.
        setCanceledOnTouchOutside(false);

        ImageView dismiss = (ImageView) findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                cancel();
            }
        });
    }

    public void setTitleText(String title) {
       // Title and message can be set before or after show, since dialogView is already the
       // installed content view.
       TextView titleView = (TextView) dialogView.findViewById(R.id.title);
        titleView.setText(title);
    }

    public void setMessageText(String msg) {
        TextView msgView = (TextView) dialogView.findViewById(R.id.msg);
        msgView.setText(msg);
    }
}
