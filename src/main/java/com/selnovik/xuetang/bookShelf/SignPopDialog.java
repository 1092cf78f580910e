/*
 * Shows a centered popup, built from the sign_pop layout, that reports counts of coins, recommend
 * tickets and month tickets; touching outside it does not cancel it. create() is the entry point:
 * it inflates the layout, keeps it in signView, gives the window a transparent background and
 * centers it. After that the caller sets each count. A positive count fills its text and shows its
 * row, while zero or a negative count hides the row. onCreate wires the dismiss image to close the
 * dialog.
 */
package com.selnovik.xuetang.bookShelf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class SignPopDialog extends Dialog {

    /**
     * The content view inflated by create() for this dialog; every set...Count call acts on it.
     */
    private View signView;

    public SignPopDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The set...Count methods read signView, which only this method assigns, so a dialog made with
     * the constructor alone cannot use them.
     */
    public static SignPopDialog create(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SignPopDialog dialog = new SignPopDialog(context, R.style.CustomDialog_history);
        dialog.signView = inflater.inflate(R.layout.sign_pop, null);
        dialog.setContentView(dialog.signView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // findViewById searches the content view that create() set, so sign_pop has to contain
        // img_dismiss.
        ImageView dismiss = (ImageView) findViewById(R.id.img_dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                cancel();
            }
        });
    }

    public void setCoinCount(int coins) {
        LinearLayout coinLayout = (LinearLayout) signView.findViewById(R.id.layout_coin);
        TextView coinText = (TextView) signView.findViewById(R.id.txt_coin);
        // For example, coins = 5 formats "5" into the gold_coins_count string and shows
        // layout_coin. coins = 0 sets the row to GONE, so it takes no space.
        if (coins > 0) {
            coinText.setText(String.format(getContext().getResources().getString(R.string.gold_coins_count), coins + ""));
            coinLayout.setVisibility(View.VISIBLE);
        } else {
            coinLayout.setVisibility(View.GONE);
        }
    }

    public void setRecommendTicketCount(int rcmndTicket) {
        LinearLayout ticketLayout = (LinearLayout) signView.findViewById(R.id.layout_recommend_ticket);
        TextView ticketText = (TextView) signView.findViewById(R.id.txt_recommend_ticket);
        // Follows the same rule as setCoinCount: only a count above zero shows
        // layout_recommend_ticket, with its text formatted from the same gold_coins_count string.
        if (rcmndTicket > 0) {
            ticketText.setText(String.format(getContext().getResources().getString(R.string.gold_coins_count), rcmndTicket + ""));
            ticketLayout.setVisibility(View.VISIBLE);
        } else {
            ticketLayout.setVisibility(View.GONE);
        }
    }

    public void setMonthTicketCount(int monthTicket) {
        LinearLayout ticketLayout = (LinearLayout) signView.findViewById(R.id.layout_month_ticket);
        TextView ticketText = (TextView) signView.findViewById(R.id.txt_month_ticket);
        // Follows the same rule for layout_month_ticket: a count of zero or less hides the row.
        if (monthTicket > 0) {
            ticketText.setText(String.format(getContext().getResources().getString(R.string.gold_coins_count), monthTicket + ""));
            ticketLayout.setVisibility(View.VISIBLE);
        } else {
            ticketLayout.setVisibility(View.GONE);
        }
    }
}
