/*
 * Builds a payment-choice dialog. The Builder collects click listeners for the two payment options
 * and the cancel control, and create inflates dialog_payment with the Transparent style and wires
 * only the controls that have a listener. Clicks never dismiss the dialog on their own; each
 * listener receives the dialog and must close it itself if needed. Each create call builds a new
 * dialog from the same stored listeners.
 */
package com.norvinix.carmaster.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvinix.carmaster.R;

public class PaymentDialog extends Dialog {

    /**
     * Takes the theme from the caller; Builder.create passes R.style.Transparent.
     */
    public PaymentDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Each stays null until its setter runs, and a null listener leaves its control without a
         * click handler.
         */
        private DialogInterface.OnClickListener alipayPayClickListener;
        private DialogInterface.OnClickListener wechatPayClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder clickAlipayPay(DialogInterface.OnClickListener alipayPayClickListener) {
            this.alipayPayClickListener = alipayPayClickListener;
            return this;
        }

        public Builder clickWechatPay(DialogInterface.OnClickListener wechatPayClickListener) {
            this.wechatPayClickListener = wechatPayClickListener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener negativeButtonClickListener) {
            this.negativeButtonClickListener = negativeButtonClickListener;
            return this;
        }


        public PaymentDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PaymentDialog dialog = new PaymentDialog(context, R.style.Transparent);

            View layout = inflater.inflate(R.layout.dialog_payment, null);

            dialog.addContentView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The final dialog reference lets each handler pass the dialog itself to its listener.
            if (negativeButtonClickListener != null) {
                layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (wechatPayClickListener != null) {
                layout.findViewById(R.id.tvWechatPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both payment handlers, like the cancel one, pass BUTTON_NEGATIVE as the
                        // which value, so a listener shared across controls can't tell them apart
                        // by it.
                        wechatPayClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (alipayPayClickListener != null) {
                layout.findViewById(R.id.tvAlipayPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alipayPayClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            dialog.setContentView(layout);

            return dialog;
        }
    }
}
