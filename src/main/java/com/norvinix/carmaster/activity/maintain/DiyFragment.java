/*
 * Lists do-it-yourself maintenance items for the session's car model and mileage. On the first
 * resume it sends one request through DiyItemRequester. DiyItemListener, registered with
 * EventCenter only while the fragment is resumed, passes the reply to setupAdapter. setupAdapter
 * turns each ItemInfo into a ReservationItem and shows an empty message when there are none.
 */
package com.norvinix.carmaster.activity.maintain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.item.DiyItemRequester;
import com.norvinix.cmcore.manager.item.IDiyItemEvent;
import com.norvinix.cmcore.model.ReservationItem;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.maintain.ItemInfo;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选（DIY）保养项目：按车型和里程取得
 */
public class DiyFragment extends Fragment {

	private IDiyItemEvent diyListener = new DiyItemListener(this);
	private MaintainItemAdapter adapter;
	private TextView emptyView;
	/**
	 * Limits the request to once per fragment instance; later resumes only register the listener
	 * again.
	 */
	private boolean requested;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_maintain_items, container, false);
		ListView listView = (ListView) view.findViewById(R.id.lv_items);
		emptyView = (TextView) view.findViewById(R.id.tv_items_empty);
		// The host must be an ItemSelectActivity for this cast to succeed.
		adapter = new MaintainItemAdapter((ItemSelectActivity) getActivity());
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, diyListener);
		if (!requested) {
			requested = true;
			UserSession session = UserSession.getInstance();
			((DiyItemRequester) ManagerFactory.getManager(DiyItemRequester.class))
					.reqDiyItem(String.valueOf(session.carModelId), session.mileage);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	/**
	 * Uses the adapter and the empty view directly, so it relies on onCreateView having run first.
	 */
	void setupAdapter(List<ItemInfo> list) {
		List<ReservationItem> items = new ArrayList<ReservationItem>();
		// A null list is shown the same as an empty one.
		if (list != null) {
			for (ItemInfo info : list) {
				items.add(ItemSelectActivity.toReservationItem(info));
			}
		}
		adapter.setData(items);
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
