/*
 * Shows a single-choice dialog of the two genders with the current text preselected and writes the
 * chosen entry back into the same TextView.
 */
package com.norvinix.carmaster.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * 选择性别：男/女，选中后写回性别文本
 */
class GenderClickListener implements View.OnClickListener {
    static final String[] GENDERS = {"男", "女"};

    final Activity activity;
    final TextView genderText;

    GenderClickListener(Activity activity, TextView genderText) {
        this.activity = activity;
        this.genderText = genderText;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 when the trimmed text matches neither entry, for example when it is empty,
        // which leaves no item preselected.
        int checked = -1;
        for (int i = 0; i < GENDERS.length; i++) {
            if (GENDERS[i].equals(genderText.getText().toString().trim())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择性别")
                .setSingleChoiceItems(GENDERS, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes GENDERS directly: 0 gives 男 and 1 gives 女.
                        genderText.setText(GENDERS[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
