/*
 * Extends MultiStatusView with this app's loading, error and empty layouts, installed once in the
 * constructor through the superclass setters. The loading layout carries an endlessly spinning
 * image. Callers can change the empty-state text and hook the error layout's retry control, which
 * switches the view back to loading before calling them.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;

public class NorvinixMultiStatusView extends MultiStatusView {
    public NorvinixMultiStatusView(Context context) {
        this(context, null);
    }

    public NorvinixMultiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.progress_wheel, this, false);

        ImageView ivLoadingRound = (ImageView) loadingView.findViewById(R.id.ivLoadingRound);

        ivLoadingRound.clearAnimation();
        // Rotates around the image's centre, one full turn every 1300 ms at constant speed, with
        // repeat count -1 so it never stops.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1300);
        ivLoadingRound.startAnimation(rotateAnimation);

        super.setLoadingView(loadingView, false);
        super.setErrView(R.layout.network_err, false);
        super.setEmptyView(R.layout.data_empty, false);
    }

    /**
     * Relies on init having installed the data_empty layout, which must contain tvEmptyTips.
     */
    public void setEmptyViewText(String emptyTips) {
        TextView tvEmptyTips = (TextView) getEmptyView().findViewById(R.id.tvEmptyTips);
        tvEmptyTips.setText(emptyTips);
    }

    public void setOnRetryListener(final OnRetryListener onRetryListener){
        // A null listener is ignored and leaves any earlier retry handler in place.
        if(onRetryListener != null){
            View errView = getErrView();
            View tvRetry = errView.findViewById(R.id.tvRetry);
            tvRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching to loading before the callback gives feedback at once while the
                    // caller reloads.
                    setViewStatus(ViewStatus.STATUS_LOADING);
                    onRetryListener.retryListener();
                }
            });
        }
    }

    public interface OnRetryListener{
        void retryListener();
    }
}
