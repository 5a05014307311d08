/*
 * Hour-choice list for at-home service that keeps a typed reference to its activity alongside what
 * HourChoiceAdapter receives.
 */
package com.norvinix.carmaster.activity.shop;

import android.content.Context;

import com.norvinix.carmaster.adapter.HourChoiceAdapter;

/**
 * 上门服务的时间段列表
 */
class ToDoorHourAdapter extends HourChoiceAdapter {

	final ToDoorServiceActivity activity;

	ToDoorHourAdapter(Context context, ToDoorServiceActivity activity) {
		super(context, activity);
		this.activity = activity;
	}
}
