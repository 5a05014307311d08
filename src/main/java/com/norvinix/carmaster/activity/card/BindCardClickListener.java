/*
 * Click handler on the oil card home page. It opens the bind page and passes a copy of the bound
 * cards.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 绑定油卡
 */
class BindCardClickListener implements View.OnClickListener {

	final OilCardActivity activity;

	BindCardClickListener(OilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BindOilCardActivity.class);
		// 已绑定的卡，绑定页面用来检查重复
		ArrayList cards = activity.cardList == null ? new ArrayList() : new ArrayList(activity.cardList);
		intent.putExtra("cardInfoList", (Serializable) cards);
		activity.startActivity(intent);
	}
}
