/*
 * Whenever a shop list response arrives, whatever its state, a new adapter is built from the shops
 * held by the ShopList singleton and set on the fragment's list view.
 */
package com.norvinix.carmaster.fragment.store;

import com.norvinix.carmaster.adapter.ShopListAdapter;
import com.norvinix.cmcore.model.ShopList;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.shop.IShopEvent;

class ShopEventListener implements IShopEvent {
	final StoreQueryFragment fragment;

	ShopEventListener(StoreQueryFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public void onReceiveShopList(BaseNetEvent event) {
		final ShopListAdapter mShopListAdapter = new ShopListAdapter(
				fragment.getActivity(), ShopList.getInstance().shops);
		this.fragment.listView.setAdapter(mShopListAdapter);
		mShopListAdapter.notifyDataSetChanged();
	}
}
