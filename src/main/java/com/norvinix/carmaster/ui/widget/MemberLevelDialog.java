/*
 * Builds a level-up dialog from a fixed layout. The Builder collects three texts and up to two
 * click listeners. create inflates the layout, fills the three TextViews, wires only the buttons
 * that have listeners, and returns a new dialog without showing it. Each create call inflates a
 * fresh layout and makes a separate dialog, so the caller still has to call show.
 */
package com.norvinix.carmaster.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvinix.carmaster.R;

/**
 * Member level-up dialog: level name, state ("恭喜升级"), message and two buttons. It is built
 * through Builder.create and uses the Transparent theme, like PaymentDialog.
 */
public class MemberLevelDialog extends Dialog {

    public MemberLevelDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters return the same Builder so calls can be chained; every value is optional, and an
     * unset text reaches setText as null, which TextView shows as empty.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String state;
        private String message;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener positiveButtonClickListener) {
            this.positiveButtonClickListener = positiveButtonClickListener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener negativeButtonClickListener) {
            this.negativeButtonClickListener = negativeButtonClickListener;
            return this;
        }

        /**
         * A button whose listener was not set does nothing; listeners close the dialog themselves.
         */
        public MemberLevelDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the button handlers below can pass this same dialog to the
            // listeners.
            final MemberLevelDialog dialog = new MemberLevelDialog(context, R.style.Transparent);

            // Inflated without a parent, so the root's XML layout size is not applied;
            // setContentView below supplies full width and wrap-content height instead.
            View layout = inflater.inflate(R.layout.dialog_member_level, null);
            ((TextView) layout.findViewById(R.id.tvLevelTitle)).setText(title);
            ((TextView) layout.findViewById(R.id.tvLevelState)).setText(state);
            ((TextView) layout.findViewById(R.id.tvLevelMessage)).setText(message);
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the dialog and BUTTON_POSITIVE, so a single listener
                        // passed for both buttons can tell them apart by the second argument.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeButtonClickListener != null) {
                layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
