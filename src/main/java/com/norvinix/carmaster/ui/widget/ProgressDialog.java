/*
 * Shows a centred, dimmed, spinning loading image as a dialog. The rotation is built once and
 * reused: it starts when the dialog is constructed, is cleared and restarted on each show, and is
 * cleared on dismiss. A dialog shown again after a dismissal therefore spins again.
 */
package com.norvinix.carmaster.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.norvinix.carmaster.R;

public class ProgressDialog extends Dialog {

    private ImageView mIvLoadingRound;
    private RotateAnimation mRotateAnimation;

    public ProgressDialog(Context context) {
        this(context, R.style.ProgressDialog);
    }

    private ProgressDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.progress_wheel);

        initViews();

        setViewAttributes();

        startLoadingAnimation();
    }

    private void initViews() {
        mIvLoadingRound = (ImageView) findViewById(R.id.ivLoadingRound);
    }

    private void setViewAttributes() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().gravity = Gravity.CENTER;
            // Dims the content behind the window by half; touches outside it do not cancel it.
            window.getAttributes().dimAmount = 0.5f;
        }

        setCanceledOnTouchOutside(false);
    }

    private void startLoadingAnimation() {
        // Skips the animation when the layout has no ivLoadingRound.
        if (mIvLoadingRound == null) {
            return;
        }

        mIvLoadingRound.clearAnimation();

        // Created on the first start and reused after that; one turn every 1300 ms around the
        // centre, repeat count -1 for no end.
        if (mRotateAnimation == null) {
            mRotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setRepeatCount(-1);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
            mRotateAnimation.setDuration(1300);
        }

        mIvLoadingRound.startAnimation(mRotateAnimation);
    }

    @Override
    public void show() {
        super.show();

        // Restarts the spin after the window is shown, since an earlier dismiss cleared it.
        startLoadingAnimation();
    }

    @Override
    public void dismiss() {
        // The animation is cleared on the image before the window goes away.
        clearLoadingAnimation();

        super.dismiss();
    }

    private void clearLoadingAnimation() {
        if (mIvLoadingRound != null) {
            mIvLoadingRound.clearAnimation();
        }
    }
}
