package com.norvinix.carmaster.activity.purse;

import android.view.View;

import com.norvinix.carmaster.activity.MainActivity;
import com.norvinix.cmcore.event.activity.ActivityFinishEvent;

import de.greenrobot.event.EventBus;

/**
 * 立即使用：关闭券详情和卷包界面，回到主页的保养标签页预约
 */
class CouponUseNowClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;

	CouponUseNowClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new ActivityFinishEvent(CouponDetailActivity.class.getSimpleName()));
		if (MainActivity.tabHost != null) {
			MainActivity.tabHost.setCurrentTab(0);
		}
	}
}
