/*
 * Click handler that opens the VIN scanning screen. It starts the scanner without expecting a
 * result.
 */
package com.norvinix.carmaster.activity;

import android.content.Intent;
import android.view.View;

import com.norvinix.carmaster.activity.scan.ScanActivity;

/**
 * 扫描VIN码
 */
class ScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    ScanClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }
}
