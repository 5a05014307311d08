/*
 * Lists the user's coupons, with an empty view when there are none. Tapping a row opens
 * CouponDetailActivity with that CouponInfo as the coupon extra. Each onResume registers a
 * CouponListListener with this fragment as source and requests the coupon list again. onPause
 * removes every listener for this source.
 */
package com.norvinix.carmaster.activity.purse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.coupons.CouponInfoManager;
import com.norvinix.cmcore.model.CouponInfo;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 卷包：我的优惠券列表，点击查看详情
 */
public class CouponFragment extends Fragment {

	/**
	 * Handed to the adapter by reference in onCreateView, so changes to this list appear once the
	 * adapter is notified. It lives on the fragment, so it survives re-creation of the view.
	 */
	List couponList = new ArrayList();

	CouponInfoAdapter couponAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon, container, false);
		ListView listView = (ListView) view.findViewById(R.id.lv_coupon);
		listView.setEmptyView(view.findViewById(R.id.tv_no_coupon));
		couponAdapter = new CouponInfoAdapter(getActivity());
		couponAdapter.setData(couponList);
		listView.setAdapter(couponAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
				intent.putExtra("coupon", (CouponInfo) couponAdapter.getItem(position));
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new listener is registered on every resume and all are removed in onPause, so only one
		// is active while the fragment is resumed.
		EventCenter.addListenerWithSource(this, new CouponListListener(this));
		((CouponInfoManager) ManagerFactory.getManager(CouponInfoManager.class)).getCouponInfoList();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}
}
