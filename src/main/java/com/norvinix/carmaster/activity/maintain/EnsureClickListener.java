/*
 * Collects the ids of the selected category layouts and returns them with RESULT_OK as the "data"
 * integer list.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * “确定”：把选中的类别 id 带回（45~54、58~62，与 clickSelectedCategories 相同）
 */
class EnsureClickListener implements View.OnClickListener {

	final SelectCategoryTypeActivity activity;

	EnsureClickListener(SelectCategoryTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinearLayout[] layouts = { activity.smallMaintainLayout, activity.bigMaintainLayout, activity.tyreLayout,
				activity.batteryLayout, activity.sparkPlugLayout, activity.waterBoxLayout, activity.gearBoxLayout,
				activity.brakeLayout, activity.fuelLayout, activity.wiperLayout, activity.allCarCheckLayout,
				activity.engineCleaningLayout, activity.odorEliminationLayout, activity.antifreezeLayout,
				activity.wiperFluidLayout };
		// Matched by position to the layouts array, so layout i maps to ids[i]; index 10, the
		// all-car check, gives 58. Both arrays must keep the same length and order.
		int[] ids = { 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 58, 59, 60, 61, 62 };
		ArrayList<Integer> selected = new ArrayList<Integer>();
		for (int i = 0; i < layouts.length; i++) {
			if (layouts[i].isSelected()) {
				selected.add(ids[i]);
			}
		}
		Intent intent = new Intent();
		// An empty list is returned when nothing is selected.
		intent.putIntegerArrayListExtra("data", selected);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
