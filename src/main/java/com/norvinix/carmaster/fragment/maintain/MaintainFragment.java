/*
 * Maintenance tab that shows the session's default car model and opens either the car management
 * screen or item selection. onResume reads the model from UserSession each time. showCarModel also
 * publishes the name through a static field on ItemSelectActivity.
 */
package com.norvinix.carmaster.fragment.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.carmaster.activity.user.MyCarStoreActivity;
import com.norvinix.cmcore.model.UserSession;

/**
 * 保养页签：显示当前的默认车型，点车型进入车家换车，“立即保养”进入保养项目选择。
 */
public class MaintainFragment extends Fragment implements View.OnClickListener {

	static final String TAG = MaintainFragment.class.getSimpleName();

	/**
	 * Null until onCreateView runs; showCarModel checks for this.
	 */
	private TextView carModelText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_maintain, container, false);
		carModelText = (TextView) view.findViewById(R.id.tv_maintain_car);
		view.findViewById(R.id.ll_maintain_car).setOnClickListener(this);
		view.findViewById(R.id.tv_maintain_now).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 车家里换了默认车型后回到本页时更新
		UserSession session = UserSession.getInstance();
		showCarModel(session.carModelId, session.carModelName);
	}

	/** 显示车型（MainActivity 取到车库后调用） */
	public void showCarModel(int modelId, String modelName) {
		// When the view does not exist yet, nothing is shown or stored.
		if (carModelText == null) return;
		// A model id of 0 or an empty name counts as no car; in that case
		// ItemSelectActivity.brandModel keeps whatever it held before.
		if (modelId == 0 || TextUtils.isEmpty(modelName)) {
			carModelText.setText("添加我的爱车");
		} else {
			carModelText.setText(modelName);
			ItemSelectActivity.brandModel = modelName;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_maintain_car:
			startActivity(new Intent(getActivity(), MyCarStoreActivity.class));
			break;
		case R.id.tv_maintain_now:
			startActivity(new Intent(getActivity(), ItemSelectActivity.class));
			break;
		default:
			break;
		}
	}
}
