/*
 * Store tab that hosts a StoreQueryFragment child for the list and re-queries it with the current
 * city on every resume. The intro link passes the same city id.
 */
package com.norvinix.carmaster.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.shop.ShopIntroActivity;
import com.norvinix.cmcore.model.DistrictStore;

/**
 * 主页“服务门店”标签页：当前城市的门店列表和门店介绍
 */
public class StoreFragment extends Fragment {

	private StoreQueryFragment queryFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_store, container, false);
		view.findViewById(R.id.tv_shop_intro).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ShopIntroActivity.class);
				intent.putExtra("districtId", getCityId());
				startActivity(intent);
			}
		});
		// After recreation the child manager already holds the child, so it is looked up first and
		// added only when missing, which avoids a second copy.
		queryFragment = (StoreQueryFragment) getChildFragmentManager().findFragmentById(R.id.fl_store_list);
		if (queryFragment == null) {
			queryFragment = new StoreQueryFragment();
			// commit() is asynchronous, so the child may not be attached yet when onResume first
			// calls refreshStores.
			getChildFragmentManager().beginTransaction().add(R.id.fl_store_list, queryFragment).commit();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshStores();
	}

	/**
	 * 按当前城市重新查询门店
	 */
	public void refreshStores() {
		if (queryFragment != null) {
			queryFragment.queryShops(getCityId());
		}
	}

	// 还没有定位或选择城市时按广州
	private int getCityId() {
		int cityId = DistrictStore.getInstance().getCityId();
		// DistrictStore returning 0 gives the fallback; any other value is returned unchanged.
		return cityId != 0 ? cityId : 289;
	}
}
