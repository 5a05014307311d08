/*
 * A click on the skip button only dismisses the update dialog. Nothing is recorded, so a later
 * check can offer the same version again.
 */
package com.norvinix.carmaster.activity.user;

import android.app.Dialog;
import android.view.View;

/**
 * 跳过本次更新
 */
class IgnoreUpdateListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    IgnoreUpdateListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
