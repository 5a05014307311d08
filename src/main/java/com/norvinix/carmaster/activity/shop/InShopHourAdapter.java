/*
 * Hour-choice list for in-shop service that keeps a typed reference to its activity alongside what
 * HourChoiceAdapter receives.
 */
package com.norvinix.carmaster.activity.shop;

import android.content.Context;

import com.norvinix.carmaster.adapter.HourChoiceAdapter;

/**
 * 到店服务的时间段列表
 */
class InShopHourAdapter extends HourChoiceAdapter {

	final InShopServiceActivity activity;

	InShopHourAdapter(Context context, InShopServiceActivity activity) {
		super(context, activity);
		this.activity = activity;
	}
}
