/*
 * Click handler on the oil card list page. It opens the bind page and passes the known cards as
 * the "cardInfoList" extra.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加油卡：打开绑定页面
 */
class AddCardClickListener implements View.OnClickListener {

	final AddOilCardActivity activity;

	AddCardClickListener(AddOilCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BindOilCardActivity.class);
		// A null list is sent as an empty ArrayList, so the extra is always present. The copy is
		// an ArrayList, which is Serializable.
		ArrayList cards = activity.oilCards == null ? new ArrayList() : new ArrayList(activity.oilCards);
		intent.putExtra("cardInfoList", (Serializable) cards);
		activity.startActivity(intent);
	}
}
