/*
 * Shows a centred dialog with a percentage label during an app update; the caller pushes values
 * through setProgress and dismisses it when done. The public constructor always applies the
 * ProgressDialog style, and the layout is set before the label lookup, so the label is ready when
 * setProgress runs.
 */
package com.norvinix.carmaster.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.norvinix.carmaster.R;

public class AppUpdateProgressDialog extends Dialog {

    private TextView mTvProgress;

    public AppUpdateProgressDialog(Context context) {
        this(context, R.style.ProgressDialog);
    }

    private AppUpdateProgressDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.app_update_dialog);

        initViews();

        setViewAttributes();
    }

    private void initViews() {
        mTvProgress = (TextView) findViewById(R.id.tvProgress);
    }

    private void setViewAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().gravity = Gravity.CENTER;
            // Dims the content behind the window by half.
            window.getAttributes().dimAmount = 0.5f;
        }

        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back-key event, so back can't close the dialog.
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int progress) {
        // The value is shown as given, e.g. 42 becomes "42%".
        mTvProgress.setText(progress + "%");
    }
}
