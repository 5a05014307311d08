/*
 * Card list adapter for the oil card home page. It keeps a typed reference to the activity that it
 * also passes to its parent adapter.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;

import com.norvinix.carmaster.adapter.CardListAdapter;

/**
 * 油卡首页的油卡列表
 */
class OilCardListAdapter extends CardListAdapter {

	final OilCardActivity oilCardActivity;

	OilCardListAdapter(Context context, OilCardActivity activity) {
		super(context, activity);
		this.oilCardActivity = activity;
	}
}
