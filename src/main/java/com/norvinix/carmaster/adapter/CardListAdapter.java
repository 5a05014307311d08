/*
 * OilCardAdapter variant that also holds the hosting Activity, which subclasses can reach through
 * the protected field.
 */
package com.norvinix.carmaster.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * 油卡首页的油卡列表
 */
public class CardListAdapter extends OilCardAdapter {

	protected Activity activity;

	public CardListAdapter(Context context, Activity activity) {
		super(context);
		this.activity = activity;
	}
}
