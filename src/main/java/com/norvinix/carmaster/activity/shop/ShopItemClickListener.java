/*
 * Returns the tapped shop to the page that started shop selection. The result Intent carries the
 * extras shopSelected (the title) and shopId (the id as a string), and then the list closes.
 */
package com.norvinix.carmaster.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.cmcore.model.Shop;

/**
 * 选中门店：把门店名称和 id 返回给调用页面。
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopSelectActivity activity;

	ShopItemClickListener(ShopSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Shop shop = (Shop) parent.getItemAtPosition(position);
		// The target class only shapes the Intent; setResult hands it to the caller, and nothing
		// is started.
		Intent intent = new Intent(activity, ReserveThenPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("shopSelected", shop.title);
		bundle.putString("shopId", String.valueOf(shop.id));
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
