/*
 * Shows the U-coin balance and history without holding that data; refresh reads getUcoinBalance
 * and getPurseList from the hosting PurseActivity each time. It refreshes on resume, when shown
 * again after being hidden, and after purse-info or user-profile events. Listeners are registered
 * in onResume and all removed in onPause. Events do not refresh directly; they post refreshTask to
 * the fragment's view, so refresh runs later on the UI thread, after the current dispatch.
 */
package com.norvinix.carmaster.activity.purse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.PurseHistoryAdapter;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.profile.IUserProfileEvent;
import com.norvinix.cmcore.manager.purse.IPurseEvent;
import com.norvinix.common.event.EventCenter;

/**
 * 卷包的U币页：余额和收支记录，数据由 PurseActivity 取得
 */
public class UcoinFragment extends Fragment {

	private TextView balanceView;
	private PurseHistoryAdapter historyAdapter;

	/** PurseActivity 的监听者写入数据后再刷新 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	private IPurseEvent purseListener = new IPurseEvent() {
		@Override
		public void onReceivePurseInfo(BaseNetEvent event) {
			// getView is null before onCreateView and after the view is destroyed. An event
			// arriving then is dropped, and the next onResume refreshes anyway.
			if (getView() != null) {
				getView().post(refreshTask);
			}
		}
	};

	private IUserProfileEvent profileListener = new IUserProfileEvent() {
		@Override
		public void onReceiveUserProfile(BaseNetEvent event) {
			if (getView() != null) {
				getView().post(refreshTask);
			}
		}

		// A submitted profile does not trigger a refresh.
		@Override
		public void onUserProfileSubmitted(BaseNetEvent event) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ucoin, container, false);
		balanceView = (TextView) view.findViewById(R.id.tv_ucoin_balance);
		ListView historyList = (ListView) view.findViewById(R.id.lv_ucoin_history);
		historyAdapter = new PurseHistoryAdapter(getActivity());
		historyList.setAdapter(historyAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, purseListener);
		EventCenter.addListenerWithSource(this, profileListener);
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refresh();
		}
	}

	private void refresh() {
		// The cast requires the host to be a PurseActivity.
		PurseActivity activity = (PurseActivity) getActivity();
		// With no host, or no view created yet, there is nothing to draw into.
		if (activity == null || balanceView == null) {
			return;
		}
		balanceView.setText(activity.getUcoinBalance());
		historyAdapter.setData(activity.getPurseList());
		historyAdapter.notifyDataSetChanged();
	}
}
