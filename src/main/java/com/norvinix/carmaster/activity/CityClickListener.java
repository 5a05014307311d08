/*
 * Click handler for the city label on the main screen. It opens the city selection page and sends
 * along the currently shown city name.
 */
package com.norvinix.carmaster.activity;

import android.content.Intent;
import android.view.View;

import com.norvinix.carmaster.activity.city.CitySelectActivity;

/**
 * 城市标签：打开城市选择页，结果在 onActivityResult(4096) 中处理
 */
class CityClickListener implements View.OnClickListener {
    final MainActivity activity;

    CityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CitySelectActivity.class);
        // The current label text goes to the selection page as the "city" extra.
        intent.putExtra("city", activity.cityView.getText().toString());
        // Request code 4096 must match the code MainActivity checks when the result comes back.
        activity.startActivityForResult(intent, 4096);
    }
}
