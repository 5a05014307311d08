/*
 * Back button for the reset-password page: a click finishes the activity without saving.
 */
package com.norvinix.carmaster.activity.user;

import android.view.View;

class ResetPwdBackListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdBackListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
