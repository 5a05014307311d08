/*
 * Posts an ActivityFinishEvent carrying CouponDetailActivity's simple name on the default
 * EventBus, so subscribers matching that name can close. It then starts ItemSelectActivity from
 * the detail activity.
 */
package com.norvinix.carmaster.activity.purse;

import android.content.Intent;
import android.view.View;

import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.cmcore.event.activity.ActivityFinishEvent;

import de.greenrobot.event.EventBus;

/**
 * 立即使用：关闭券详情和卷包界面，进入保养项目选择预约
 */
class CouponUseNowClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;

	CouponUseNowClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new ActivityFinishEvent(CouponDetailActivity.class.getSimpleName()));
		activity.startActivity(new Intent(activity, ItemSelectActivity.class));
	}
}
