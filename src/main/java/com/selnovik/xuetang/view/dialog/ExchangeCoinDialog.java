/*
 * Shows a coin-exchange confirmation with a yuan amount, a coin amount and an exchange button, in
 * the CustomDialogStyle theme. The constructor only stores the amounts and the listener. onCreate,
 * which the platform runs on the first show, builds the views, formats both strings and attaches
 * the listener.
 */
package com.selnovik.xuetang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selnovik.xuetang.R;

public class ExchangeCoinDialog extends Dialog {

    private View.OnClickListener exchangeListener;
    private Context context;
    private String yuanAmount;
    private String coinAmount;

    public ExchangeCoinDialog(@NonNull Context context, String yuanAmount, String coinAmount, @NonNull View.OnClickListener exchangeListener) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.yuanAmount = yuanAmount;
        this.coinAmount = coinAmount;
        this.exchangeListener = exchangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_coin);
        TextView tv_yuan = (TextView) findViewById(R.id.tv_yuan);
        TextView tv_coin = (TextView) findViewById(R.id.tv_coin);
        View tv_exchange = findViewById(R.id.tv_exchange);
        // The listener is attached as given, so a tap calls it without this class closing the
        // dialog.
        tv_exchange.setOnClickListener(exchangeListener);
        // Each amount fills the placeholder in its format string. The amounts are fixed at
        // construction, so different values need a new dialog.
        tv_yuan.setText(String.format(context.getString(R.string._1_s_yuan), yuanAmount));
        tv_coin.setText(String.format(context.getString(R.string.exchange_dialog_info), coinAmount));
    }
}
