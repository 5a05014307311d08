/*
 * Shows short, centred toasts from a custom layout, with an icon above the text that depends on
 * the type. Both showToast overloads go through initToast, one passing the text with a zero
 * resource id and the other a resource id with null text. A new Toast and view are built on every
 * call, so nothing is shared between toasts.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvinix.carmaster.R;

public class UToast {
    /**
     * Type values pick the icon; any value other than these three sets no drawable here.
     */
    public static final int TYPE_WARMING = 1;
    public static final int TYPE_ERR = 2;
    public static final int TYPE_SUCCESS = 3;

    public static void showToast(Context context, CharSequence message, int toastType) {
        Toast toast = initToast(context, 0, message, toastType);
        toast.show();
    }

    public static void showToast(Context context, @StringRes int messageId, int toastType) {
        Toast toast = initToast(context, messageId, null, toastType);
        toast.show();
    }

    private static Toast initToast(Context context, @StringRes int messageId, CharSequence message, int toastType) {
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tvToast);
        switch (toastType) {
            case TYPE_WARMING:
                // The icon goes in the top slot, so it shows above the message.
                tvToast.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_warning, 0, 0);
                break;
            case TYPE_ERR:
                tvToast.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_error, 0, 0);
                break;
            case TYPE_SUCCESS:
                tvToast.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_success_white, 0, 0);
                break;
        }

        // An empty or null message falls back to the resource id when one was given; otherwise
        // the message text is shown as is.
        if (TextUtils.isEmpty(message) && messageId != 0) {
            tvToast.setText(messageId);
        } else {
            tvToast.setText(message);
        }

        // The custom view replaces the toast's default one, then it is centred with no offset and
        // given the short duration.
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        return toast;
    }
}
