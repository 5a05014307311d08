/*
 * Fragment that searches for a car model by VIN. An optional "vinCode" argument fills the input
 * box. The search button normalizes the text, sets UserSession.needSubmit from the host's carStore
 * and calls VinSearchManagerApi. Results come back through the two listeners, which are registered
 * only while the fragment is resumed.
 */
package com.norvinix.carmaster.activity.brand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.carstore.ICarStoreEvent;
import com.norvinix.cmcore.manager.vin.IVinSearchEvent;
import com.norvinix.cmcore.manager.vin.VinSearchManagerApi;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.event.EventCenter;

/**
 * 按VIN码查车型。扫描页带来的 "vinCode" 预先填入输入框。
 */
public class VINFragment extends Fragment {

	static final String TAG = VINFragment.class.getSimpleName();

	private EditText vinEdit;

	private IVinSearchEvent vinSearchListener = new VINSearchListener(this);
	private ICarStoreEvent carStoreListener = new VINStoreListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vin, container, false);
		vinEdit = (EditText) view.findViewById(R.id.et_vin);
		Bundle args = getArguments();
		// Arguments are optional; with no "vinCode" key the box stays empty.
		if (args != null && args.containsKey("vinCode")) {
			vinEdit.setText(args.getString("vinCode"));
		}
		view.findViewById(R.id.tv_vin_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchVin();
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, vinSearchListener);
		EventCenter.addListenerWithSource(this, carStoreListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	private void searchVin() {
		// The input is trimmed and upper-cased. For example, " lsv123 " is sent as "LSV123".
		String vin = vinEdit.getText().toString().trim().toUpperCase();
		// Empty input sends no request. The field's hint text is shown as the prompt instead.
		if (TextUtils.isEmpty(vin)) {
			ToastUtil.show(getActivity(), vinEdit.getHint().toString());
			return;
		}
		// 从车家进来时查到的车型要加入车家
		UserSession.getInstance().needSubmit = !TextUtils.isEmpty(((ModelSelectActivity) getActivity()).carStore);
		((VinSearchManagerApi) ManagerFactory.getManager(VinSearchManagerApi.class)).reqVinSearch(vin);
	}
}
