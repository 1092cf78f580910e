/*
 * Shows a simple dialog with a title, up to two lines of content and one confirm button, using the
 * CustomDialogStyle theme. EasyDialog has only a private constructor, so dialogs come from the
 * nested EasyDialogBuilder. Its setters only record values, and show calls build, which creates a
 * fresh dialog, fills the dialog_easy layout and shows it. Each show therefore produces a new
 * dialog that reflects the builder's state at that moment.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class EasyDialog extends Dialog {

    private EasyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class EasyDialogBuilder {

        private Context context;
        private String titleText;
        private String[] contents;
        private String confirmText;
        private DialogInterface.OnClickListener confirmListener;
        /**
         * This defaults to true, so back cancels the dialog unless setCancelable(false) was
         * called.
         */
        private boolean cancelable = true;

        public EasyDialogBuilder(Context context) {
            this.context = context;
        }

        public EasyDialogBuilder setTitle(@StringRes int text) {
            // The resource is resolved at once through the stored context, so the title is fixed
            // when this is called.
            titleText = context.getString(text);
            return this;
        }

        public EasyDialogBuilder setContents(@NonNull String... contents) {
            // The array is kept as given. build reads its length, so setContents must have run
            // before show.
            this.contents = contents;
            return this;
        }

        public EasyDialogBuilder setConfirmButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            confirmText = context.getString(text);
            this.confirmListener = listener;
            return this;
        }

        public EasyDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        private EasyDialog build() {
            final EasyDialog dialog = new EasyDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(R.layout.dialog_easy);
            dialog.setCancelable(cancelable);
            ((TextView)dialog.findViewById(R.id.title)).setText(titleText);
            TextView tv0 = dialog.findViewById(R.id.tv_content0);
            TextView tv1 = dialog.findViewById(R.id.tv_content1);
            // Zero entries hide both lines, one shows only tv_content0, and two show both. For
            // three or more entries no case matches, so both views keep their layout visibility
            // and get no content text.
            switch (contents.length) {
                case 0:
                    tv0.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    break;
                case 1:
                    tv0.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    tv0.setText(contents[0]);
                    break;
                case 2:
                    tv0.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv0.setText(contents[0]);
                    tv1.setText(contents[1]);
                    break;
            }
            ((TextView)dialog.findViewById(R.id.tv_confirm)).setText(confirmText);
            // Without a listener no click handler is attached here, so the confirm text is shown
            // but a tap on it does nothing.
            if (confirmListener != null) {
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first, and the dialog is cancelled afterwards only if
                        // it is still showing. A listener that already closed the dialog therefore
                        // does not see it cancelled a second time.
                        confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        if (dialog.isShowing())
                            dialog.cancel();
                    }
                });
            }
            return dialog;
        }

        public void show() {
            build().show();
        }

    }
}
