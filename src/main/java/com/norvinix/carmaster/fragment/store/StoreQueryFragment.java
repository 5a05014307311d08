/*
 * Child list of shops. queryShops asks ShopManagerService for a city's shops, and while resumed a
 * ShopEventListener built with this fragment is registered for the replies. A row tap opens the
 * shop detail screen with the id of the shop at that position in the shared ShopList.
 */
package com.norvinix.carmaster.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.shop.ShopDetailActivity;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.shop.ShopManagerService;
import com.norvinix.cmcore.model.Shop;
import com.norvinix.cmcore.model.ShopList;
import com.norvinix.common.event.EventCenter;

/**
 * 门店查询结果列表，点击打开门店详情
 */
public class StoreQueryFragment extends Fragment {

	ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_store_query, container, false);
		listView = (ListView) view.findViewById(R.id.lv_shop);
		// The empty view shows whenever the list's adapter is empty or not set.
		listView.setEmptyView(view.findViewById(R.id.tv_no_shop));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes ShopList's shops directly, so the rows must be in that list's
				// order.
				Shop shop = ShopList.getInstance().shops.get(position);
				Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
				intent.putExtra("shopId", shop.id);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new listener is made on each resume; onPause removes it together with any others from
		// this source.
		EventCenter.addListenerWithSource(this, new ShopEventListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	/**
	 * 查询城市的门店，结果由 ShopEventListener 显示
	 */
	void queryShops(int cityId) {
		((ShopManagerService) ManagerFactory.getManager(ShopManagerService.class)).reqShopList(cityId);
	}
}
